/*
 * Extends LoadingView with a callback that receives one Transaction.
 */
package payment.listeners

import app.presenter.view.LoadingView
import com.gartavik.android.payment.entity.Transaction

interface TransactionListener : LoadingView {
    fun onTransaction(transaction: Transaction)
}

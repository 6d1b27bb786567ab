/*
 * Narrow contract for loading one Transaction by id through a callback.
 */
package app.payment

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.Transaction

interface TransactionFetcher {
  fun fetchTransaction(id: String, callback: BaseCallback<Transaction>)
}

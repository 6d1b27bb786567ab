/*
 * Keeps the transaction for the LINE Pay process screen and hands it back to the listener when the
 * process button is clicked.
 */
package com.gartavik.android.payment.features.processlinepay

import android.content.Context
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.payment.entity.Transaction
import payment.listeners.TransactionListener

class LinePayProcessPresenter(context: Context, listener: TransactionListener) : BasePresenter<TransactionListener>(context, listener) {

    private var transaction: Transaction? = null

    fun onProcessClicked() {
        // A click before setTransaction does nothing.
        transaction?.let {
            view.onTransaction(it)
        }
    }

    fun setTransaction(transaction: Transaction) {
        this.transaction = transaction
    }
}

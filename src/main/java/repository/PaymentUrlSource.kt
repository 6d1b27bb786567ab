/*
 * Exposes bank transaction creation from a PaymentRepository through the BankTransactionCreator
 * interface.
 */
package repository

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.Transaction
import app.payment.BankTransactionCreator
import app.payment.PaymentRepository

/**
 * Payment URL provider.
 */
class PaymentUrlSource(private val mRepo: PaymentRepository) : BankTransactionCreator {

    override fun createBankTransaction(isIgnore: Boolean, amount: Int, paymentUrl: String, cancelUrl: String, notifyUrl: String?, callback: BaseCallback<Transaction>) {
        // Passes the payment URL, the cancel URL and the optional notify URL to the repository in
        // the order they were received.
        mRepo.createBankTransaction(isIgnore, amount, paymentUrl, cancelUrl, notifyUrl, callback)
    }
}

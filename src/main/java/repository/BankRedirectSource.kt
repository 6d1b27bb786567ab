/*
 * Adapts a PaymentRepository to the CardTransactionCreator interface, so callers that need only
 * card transaction creation get that single operation.
 */
package repository

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.Transaction
import app.payment.CardTransactionCreator
import app.payment.PaymentRepository

/**
 * Bank redirect provider.
 */
class BankRedirectSource(private val mRepo: PaymentRepository) : CardTransactionCreator {

    override fun createCardTransaction(bank: String, amount: Int, redirectUrl: String, accessToken: String?, callback: BaseCallback<Transaction>) {
        // Arguments and callback pass through unchanged, and the result arrives only through the
        // callback.
        mRepo.createCardTransaction(bank, amount, redirectUrl, accessToken, callback)
    }
}

/*
 * Gives callers that only create transactions the TransactionCreator view of a PaymentRepository,
 * without its other operations.
 */
package repository

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.Transaction
import app.payment.PaymentRepository
import app.payment.TransactionCreator

/**
 * Transaction creation provider.
 */
class ChargeSource(private val mRepo: PaymentRepository) : TransactionCreator {

    override fun createTransaction(isIgnore: Boolean, amount: Int, tokenId: String, accessToken: String?, callback: BaseCallback<Transaction>) {
        // All five arguments, including the isIgnore flag and the nullable access token, reach the
        // repository as given.
        mRepo.createTransaction(isIgnore, amount, tokenId, accessToken, callback)
    }
}

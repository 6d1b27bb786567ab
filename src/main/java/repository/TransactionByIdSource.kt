/*
 * Adapts a PaymentRepository to TransactionFetcher, so a single transaction can be looked up by
 * its id.
 */
package repository

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.Transaction
import app.payment.PaymentRepository
import app.payment.TransactionFetcher

/**
 * Transaction provider.
 */
class TransactionByIdSource(private val mRepo: PaymentRepository) : TransactionFetcher {

    override fun fetchTransaction(transactionId: String, callback: BaseCallback<Transaction>) {
        // Forwards the id and callback unchanged, with no caching or validation here.
        mRepo.fetchTransaction(transactionId, callback)
    }
}

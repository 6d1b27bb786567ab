/*
 * Wraps a PaymentRepository so it can be used where a PaymentFetcher is expected.
 */
package repository

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.Payment
import app.payment.PaymentFetcher
import app.payment.PaymentRepository

/**
 * Payment provider.
 */
class PaymentSource(private val mRepo: PaymentRepository) : PaymentFetcher {

    override fun fetchPayment(isIgnore: Boolean, callback: BaseCallback<Payment>) {
        // The isIgnore flag is forwarded untouched, so any handling of it happens in the
        // repository.
        mRepo.fetchPayment(isIgnore, callback)
    }
}

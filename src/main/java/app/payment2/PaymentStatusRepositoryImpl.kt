/*
 * Fetches a payment status by building the ApiService call for the transaction ID and passing it,
 * with the caller's callback, to the RequestTag's execute.
 */
package app.payment2

import app.api.model.ApiService
import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.PaymentStatus
import app.api.request.RequestTag

class PaymentStatusRepositoryImpl(
    private val mApi: ApiService,
    private val mTag: RequestTag
) : PaymentStatusRepository {
    override fun requestPaymentStatus(transactionId: String, callback: BaseCallback<PaymentStatus>) {
        mTag.execute(mApi.getPaymentStatus(transactionId), callback)
    }
}

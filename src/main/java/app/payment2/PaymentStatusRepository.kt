/*
 * Declares the same payment-status request with non-null parameter, callback and result types.
 */
package app.payment2

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.PaymentStatus

interface PaymentStatusRepository {
    fun requestPaymentStatus(param: String, callback: BaseCallback<PaymentStatus>)
}

/*
 * Declares a payment-status request that accepts a nullable parameter and a nullable callback.
 */
package app.payment2

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.PaymentStatus

interface PaymentStatusFetcher {
    fun requestPaymentStatus(param: String?, baseCallback: BaseCallback<PaymentStatus?>?)
}

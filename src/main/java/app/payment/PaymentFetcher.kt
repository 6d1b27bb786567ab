/*
 * Narrow contract for loading a Payment, chosen by the isSaved flag, through a callback.
 */
package app.payment

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.Payment

interface PaymentFetcher {
  fun fetchPayment(isSaved: Boolean, callback: BaseCallback<Payment>)
}

/*
 * Declares a view callback that also shows loading, and receives an out-of-plan charge (title,
 * subtitle, optional detail) and a payment result (code, optional message and reference).
 */
package app.charge.callback

import app.presenter.view.LoadingView
import com.gartavik.android.billing.detail.outofpackage.OutOfPlanChargeDetail

interface OutOfPlanChargeCallback : LoadingView {
    fun onOutOfPlanCharge(title: String,
                          subtitle: String,
                          detail: OutOfPlanChargeDetail?)
    fun onPaymentResult(resultCode: Int,
                        message: String?,
                        reference: String?)
}

/*
 * Callbacks through which data-control and billing-limit results, or errors with a code and
 * optional title and message, reach the screen.
 */
package app.balance

import app.mvp.BaseView
import com.gartavik.android.main.control.BillingLimit
import com.gartavik.android.main.control.DataControl

interface ControlView : BaseView {

  fun onDataControlLoaded(dataControl: DataControl)

  fun onDataControlError(
    code: Int,
    title: String?,
    message: String?
  )

  fun onBillingLimitLoaded(billingLimit: BillingLimit)

  fun onChargeControlError(
    code: Int,
    title: String?,
    message: String?
  )
}

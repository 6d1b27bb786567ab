/*
 * Callbacks a loading-capable view implements to hear about an out-of-plan charge: warnings,
 * progress counts, the charge entity, messages, and the end of the process.
 */
package app.billing.inject

import com.gartavik.android.billing.detail.outofpackage.OutOfPlanCharge
import app.presenter.view.LoadingView

interface OutOfPlanChargeCallback : LoadingView {
    fun onWarning(message: String?)

    fun onProgress(current: Int, total: Int)

    fun onStart2()

    fun onCharge(entity: OutOfPlanCharge?)

    fun onFinish()

    fun onMessage(message: String?)

    /**
     * The result, error and failure callbacks all carry an Int title and nullable message and
     * result strings.
     */
    fun onChargeResult(title: Int, message: String?, result: String?)

    fun onChargeError(title: Int, message: String?, result: String?)

    fun onChargeFailed(title: Int, message: String?, result: String?)
}

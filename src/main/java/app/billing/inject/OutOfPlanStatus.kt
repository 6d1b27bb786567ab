/*
 * Lets a loading-capable view report whether it is in the out-of-plan state.
 */
package app.billing.inject

import app.presenter.view.LoadingView

interface OutOfPlanStatus : LoadingView {

    fun isOutOfPlan(): Boolean
}

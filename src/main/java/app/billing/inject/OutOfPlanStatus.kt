package app.billing.inject

import ui.loading.LoadingView

/**
 * Implementers also inherit every LoadingView member.
 */
interface OutOfPlanStatus : LoadingView {

    fun isOutOfPlan(): Boolean
}

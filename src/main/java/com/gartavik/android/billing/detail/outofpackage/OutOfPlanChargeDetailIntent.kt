/*
 * Opens OutOfPackageChargesDetailActivity with a charge's category, type and detail passed as
 * extras.
 */
package com.gartavik.android.billing.detail.outofpackage

import android.app.Activity
import com.gartavik.android.common.intent.BaseIntent

class OutOfPlanChargeDetailIntent(activity: Activity) : BaseIntent(activity, OutOfPackageChargesDetailActivity::class.java) {

    companion object {
        /**
         * Each argument, null or not, is put under its own key: category, type and
         * out_of_plan_charge.
         */
        fun start(activity: Activity, category: String?, type: String?, detail: OutOfPlanChargeDetail?) {
            OutOfPlanChargeDetailIntent(activity).apply {
                putExtra("category", category)
                putExtra("type", type)
                putExtra("out_of_plan_charge", detail)
            }.startActivity(activity)
        }
    }
}

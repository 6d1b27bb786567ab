/*
 * Opens OutOfPackageChargesActivity from a fragment, carrying the charge as the
 * "out_of_plan_charge" extra. A null fragment, or one with no context, starts nothing.
 */
package com.gartavik.android.billing.detail.outofpackage

import android.content.Context
import androidx.fragment.app.Fragment
import com.gartavik.android.common.intent.BaseIntent

class OutOfPackageChargesIntent private constructor(context: Context)
    : BaseIntent(context, OutOfPackageChargesActivity::class.java) {

    companion object {
        fun start(fragment: Fragment?, charge: OutOfPlanCharge?) {
            fragment ?: return

            // The context check runs first because requireContext throws when the fragment is not
            // attached.
            if (fragment.context != null) {
                val intent = OutOfPackageChargesIntent(fragment.requireContext())
                // A null charge is still put as the extra.
                intent.putExtra("out_of_plan_charge", charge)
                intent.startFromFragment(fragment)
            }
        }
    }
}

/*
 * Opens the result screen in expired mode from a fragment, and only when the fragment is added. It
 * sets only the alert type, so the reference and amount fall back to their defaults.
 */
package com.gartavik.android.payment.features.promptpay.expire

import androidx.fragment.app.Fragment

import com.gartavik.android.common.intent.BaseIntent

class PromptPayProcessExpireIntent : BaseIntent() {
    companion object {
        fun start(fragment: Fragment) {
            if (fragment.isAdded) {
                val intent = PromptPayProcessFailedIntent(fragment.context!!)
                intent.putExtra("EXTRA_TYPE_ALERT", "TYPE_EXPIRED")
                intent.startFromFragment(fragment)
            }
        }
    }
}

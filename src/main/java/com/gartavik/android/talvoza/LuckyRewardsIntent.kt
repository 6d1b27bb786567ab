/*
 * Launch intent for LuckyRewardsActivity, built from the calling activity.
 */
package com.gartavik.android.talvoza

import android.app.Activity
import com.gartavik.android.common.intent.BaseIntent

class LuckyRewardsIntent(activity: Activity) : BaseIntent(
    activity, LuckyRewardsActivity::class.java
)

/*
 * Intent that opens the referral share-link screen through BaseIntent.
 */
package com.gartavik.android.referfriend

import android.content.Context

import com.gartavik.android.common.intent.BaseIntent

class FriendReferralShareLinkIntent(context: Context) : BaseIntent(context, FriendReferralShareLinkActivity::class.java)

/*
 * Loads the user's referral link from the API and turns it into display strings for the share
 * screen, which it notifies through LoadingView. Until onSuccess stores the link, every getter
 * falls back to an unavailable string, zero or null. It also holds the flag for a detected
 * Facebook share, completes the invite mission, and reads and writes the tutorial-seen preference.
 */
package com.gartavik.android.referfriend

import android.content.Context
import android.view.View

import javax.inject.Inject

import app.analytics.AnalyticsTracker
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import app.mission.MissionHandler
import app.presenter.view.LoadingView
import app.ui.support.AppPreferences

import com.gartavik.android.MissionAction
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.referfriend.entity.FriendReferralLink

import io.finnmobile.R

class FriendReferralShareLinkPresenter(context: Context) : BasePresenter<LoadingView>(context) {

    @Inject lateinit var mRockyService: ApiService
    @Inject lateinit var mMissionManager: MissionHandler
    /**
     * Set only by onSuccess; a null result keeps every fallback in place.
     */
    private var referralLink: FriendReferralLink? = null
    /**
     * Set by the activity's receiver or its saved state, and cleared in onResume just before the
     * mission completes.
     */
    var facebookShared = false

    /**
     * Must run before loadReferralLink or completeReferralMission use the injected lateinit
     * services.
     */
    init {
        // Inject dependencies
        AppComponentHolder.getInstance()!!.component!!.injectFriendReferralShareLink(this)
    }

    fun getLinkText(): String {
        return referralLink?.referralCode ?: viewContext.resources.getString(R.string.value_unavailable)
    }

    fun getDiscountText(): String {
        // The amount is in hundredths, so 1500 becomes 15.0 before it is formatted into the
        // discount string.
        val amount = referralLink?.amount?.let {
            String.format(viewContext.resources.getString(R.string.friend_referral_link_discount),
                DateNumberFormatHelper.formatAmount(it.toDouble() / 100.00))
        }
        return amount ?: viewContext.resources.getString(R.string.value_unavailable)
    }

    fun getFriendCountBadgeVisibility(): Int {
        return if (referralLink?.count ?: 0 == 0) View.GONE else View.VISIBLE
    }

    fun getFriendCountText(): String {
        val count = referralLink?.count ?: 0
        // Caps the badge at four digits, so 9999 shows as 9999 and 10000 or more shows as 9999+.
        return if (count < 10000) count.toString() else "9999+"
    }

    fun getShareText(): String? {
        return referralLink?.copyText
    }

    /**
     * Only marks the referral tutorial as seen. A failure here is logged, and the tutorial then
     * shows again on a later load.
     */
    fun refreshUserData() {
        try {
            AppPreferences.getInstance().markFriendReferralTutorialSeen()
        } catch (t: Exception) {
            AnalyticsTracker.logException(t)
        }
    }

    fun shouldShowTutorial(): Boolean {
        // A missing preferences instance counts as seen, so no tutorial appears.
        return AppPreferences.getInstance()?.let { !it.isFriendReferralTutorialSeen() } ?: false
    }

    fun completeReferralMission() {
        mMissionManager.handleAction(MissionAction.INVITE_FRIEND)
    }

    fun loadReferralLink() {
        executeRequest(mRockyService.getFriendReferralLink(),
            object : BaseCallback<FriendReferralLink>() {

                override fun onError(errorResponse: ErrorResponse?) {
                    super.onError(errorResponse)
                    view?.showFailure(errorResponse!!.code, errorResponse.error, errorResponse.errorDescription)
                }

                override fun onSuccess(result: FriendReferralLink?) {
                    // Stores the result before notifying, so the getters that onLoaded calls read
                    // the new link.
                    referralLink = result
                    view?.onLoaded()
                }
            })
    }
}

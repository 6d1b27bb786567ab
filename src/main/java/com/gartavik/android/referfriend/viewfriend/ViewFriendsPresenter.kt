/*
 * Fetches the friend list through the injected service and splits it into active and inactive
 * lists by statusType. It stores the three sizes for the tab titles and passes all three lists to
 * the view. The cached friends list is shared state for every per-position getter, so those
 * getters only have data after loadFriends succeeds or updateFriends supplies a list. Until then
 * they fall back to null or the "value unavailable" string. Exceptions are logged to analytics
 * instead of being thrown.
 */
package com.gartavik.android.referfriend.viewfriend

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.di.AppComponentHolder
import app.referfriend.ReferFriendView
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.referfriend.entity.Friend
import com.gartavik.android.referfriend.entity.Friend.Status.ACTIVE
import io.finnmobile.R
import java.util.ArrayList

class ViewFriendsPresenter : BasePresenter<ReferFriendView> {
    /**
     * Assigned by the injectViewFriends call in both constructors, and loadFriends must not run
     * before that.
     */
    lateinit var mRockyService: ApiService

    /**
     * These counts are written only in the success callback of loadFriends and stay 0 until it
     * runs. updateFriends leaves them unchanged.
     */
    private var allCount = 0
    private var activeCount = 0
    private var inactiveCount = 0

    /**
     * Null means no list yet. In that case count is 0 and the position getters return their
     * fallbacks.
     */
    private var friends: List<Friend>? = null

    constructor(activity: Activity) : super(activity) {
        AppComponentHolder.getInstance()!!.component!!.injectViewFriends(this)
    }

    constructor(fragment: Fragment) : super(fragment) {
        AppComponentHolder.getInstance()!!.component!!.injectViewFriends(this)
    }

    /**
     * Replaces the cached list without recomputing the tab counts or notifying the view.
     */
    fun updateFriends(friendList: List<Friend>?) {
        friends = friendList
    }

    fun loadFriends() {
        try {
            // The last argument is true only while no list is cached, so the first load passes a
            // different flag than later reloads.
            executeRequest(mRockyService.getFriend(), object : BaseCallback<List<Friend>?>() {
                override fun onSuccess(friendList: List<Friend>?) {
                    try {
                        friends = friendList
                        val activeFriends: MutableList<Friend> = ArrayList()
                        val inactiveFriends: MutableList<Friend> = ArrayList()

                        // A null response makes friends!! throw. The catch below logs it and the
                        // view is not updated. Any status other than ACTIVE is counted as
                        // inactive.
                        for (friend in friends!!) {
                            if (friend.statusType == ACTIVE) {
                                activeFriends.add(friend)
                            } else {
                                inactiveFriends.add(friend)
                            }
                        }

                        // Example: 5 friends with 3 ACTIVE give allCount 5, activeCount 3 and
                        // inactiveCount 2.
                        allCount = friends!!.size
                        activeCount = activeFriends.size
                        inactiveCount = inactiveFriends.size

                        view.showFriendLists(friends!!, activeFriends, inactiveFriends)
                    } catch (e: Exception) {
                        AnalyticsTracker.logException(e)
                    }
                }
            }, friends == null)
        } catch (e1: Exception) {
            AnalyticsTracker.logException(e1)
        }
    }

    /**
     * The title resource is used as a format pattern with the count as its only argument. If the
     * lookup or formatting throws, the unavailable string is returned.
     */
    val allTabTitle: String get() {
        return try {
            String.format(
                viewContext.resources.getString(
                    R.string.friend_referral_all_tab_title
                ), allCount
            )
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * Uses the same format-and-fallback pattern as allTabTitle, with activeCount.
     */
    val activeTabTitle: String get() {
        return try {
            String.format(
                viewContext.resources.getString(
                    R.string.friend_referral_active_tab_title
                ), activeCount
            )
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * Uses the same format-and-fallback pattern as allTabTitle, with inactiveCount.
     */
    val inactiveTabTitle: String get() {
        return try {
            String.format(
                viewContext.resources.getString(
                    R.string.friend_referral_inactive_tab_title
                ), inactiveCount
            )
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    val count: Int get() = friends?.size ?: 0

    fun getItemBackground(position: Int): Drawable? {
        // Only a null list gives null. A position outside a non-null list throws from get().
        val friend = friends?.get(position) ?: return null
        // The color resource is passed to getDrawable, so the background is a plain color drawable
        // chosen by isEmphasized.
        val color = (if (friend.isEmphasized) R.color.lightYellowBackground else R.color.itemWhiteBackground)
        return ContextCompat.getDrawable(viewContext, color)
    }

    /**
     * The formatted join date is compared case-insensitively with the today and yesterday labels.
     * Today yields the joined prefix with the date, yesterday yields a fixed string, and anything
     * else yields the since prefix. A null list or bad position is caught and gives the
     * unavailable string.
     */
    fun getSinceText(position: Int): String {
        return try {
            var relativeDate =
                DateNumberFormatHelper.formatRelativeDate(viewContext, friends!![position].joinDate)
            val relativeToday = viewContext.resources.getString(R.string.label_today)
            val relativeYesterday = viewContext.resources.getString(R.string.label_yesterday)
            val isToday = relativeToday.equals(relativeDate, ignoreCase = true)
            val isYesterday = relativeYesterday.equals(relativeDate, ignoreCase = true)
            if (isToday || isYesterday) {
                // Lowercasing only affects output in the today branch, because the yesterday
                // branch does not use relativeDate.
                relativeDate = relativeDate.lowercase()
            }
            if (isToday) {
                String.format(
                    viewContext.resources.getString(R.string.friend_referral_joined_prefix),
                    relativeDate
                )
            } else if (isYesterday) {
                viewContext.resources.getString(R.string.friend_referral_since_yesterday)
            } else {
                String.format(
                    viewContext.resources.getString(R.string.friend_referral_since_prefix),
                    relativeDate
                )
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    fun getFriendName(position: Int): String {
        return friends?.get(position)?.name ?: viewContext.resources.getString(R.string.value_unavailable)
    }

    fun getFriendEmail(position: Int): String {
        // Returns the friend's number field, falling back when the list or the value is null.
        return friends?.get(position)?.number ?: viewContext.resources.getString(R.string.value_unavailable)
    }

    fun getStatusText(position: Int): String {
        val friend = friends?.get(position)
        return friend?.let {
            if (it.statusType == ACTIVE) viewContext.getString(R.string.friend_referral_status_active) else viewContext.getString(
                R.string.friend_referral_status_inactive
            )
        }
            ?: viewContext.resources.getString(R.string.value_unavailable)
    }

    fun getStatusIcon(position: Int): Drawable? {
        val friend = friends?.get(position) ?: return null
        val id = if (friend.statusType == ACTIVE) R.drawable.ic_active_circle else R.drawable.ic_inactive_circle
        return ContextCompat.getDrawable(viewContext, id)
    }
}

/*
 * Builds the intent that opens TutorialActivity. Its companion holds the extra keys and defaults
 * that both sides share. The constructor is private, so callers go through startTutorial or
 * startReferralTutorial, which launch the page for a result under the given request code. The
 * referral entry sets dashboard false and friendReferral true. The other entry passes the
 * dashboard flag through with friendReferral false. If the activity is null, nothing is launched.
 */
package com.gartavik.android.main.tutorial

import android.app.Activity

import com.gartavik.android.common.intent.BaseIntent

class TutorialIntent private constructor(activity: Activity, page: Int,
                                  pageNumber: Int, totalPageNumber: Int,
                                  dashboard: Boolean, friendReferral: Boolean)
    : BaseIntent(activity, TutorialActivity::class.java) {

    companion object Launcher {

        /**
         * Entry point for the dashboard tutorial, or the control tutorial when [dashboard] is false
         */
        fun startTutorial(requestCode: Int, activity: Activity?,
                          page: Int, pageNumber: Int, totalPageNumber: Int,
                          dashboard: Boolean) {
            // The safe call skips the launch on a null activity. Inside it, activity is known to
            // be non-null for the constructor.
            activity?.startActivityForResult(TutorialIntent(activity, page,
                pageNumber, totalPageNumber, dashboard, false), requestCode)
        }

        /**
         * Entry point for friend referral tutorial
         */
        fun startReferralTutorial(requestCode: Int, activity: Activity?,
                                  page: Int, pageNumber: Int, totalPageNumber: Int) {
            activity?.startActivityForResult(TutorialIntent(activity, page,
                pageNumber, totalPageNumber, false, true), requestCode)
        }

        /**
         * These defaults are what TutorialActivity falls back to when an extra is missing.
         * INVALID_PAGE matches none of its pages.
         */
        const val INVALID_PAGE = -1
        const val DEFAULT_PAGE_NUMBER = 0
        const val DEFAULT_TOTAL_PAGE_NUMBER = 0
        const val DEFAULT_DASHBOARD = true
        const val DEFAULT_FRIEND_REFERRAL = false
        const val ARG_TUTORIAL_PAGE = "tutorial_page"
        const val ARG_TUTORIAL_DASHBOARD = "tutorial_dashboard"
        const val ARG_TUTORIAL_PAGE_NUMBER = "tutorial_page_number"
        const val ARG_TUTORIAL_TOTAL_PAGE_NUMBER = "tutorial_total_page_number"
        const val ARG_TUTORIAL_FRIEND_REFERRAL = "tutorial_friend_referral"
    }

    /**
     * Runs after the BaseIntent constructor has set the target. It writes all five extras under
     * the keys that TutorialActivity.onCreate reads.
     */
    init {
        putExtra(ARG_TUTORIAL_PAGE, page)
        putExtra(ARG_TUTORIAL_DASHBOARD, dashboard)
        putExtra(ARG_TUTORIAL_PAGE_NUMBER, pageNumber)
        putExtra(ARG_TUTORIAL_TOTAL_PAGE_NUMBER, totalPageNumber)
        putExtra(ARG_TUTORIAL_FRIEND_REFERRAL, friendReferral)
    }
}

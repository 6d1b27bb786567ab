/*
 * Shows one page of a friend-referral, dashboard or control tutorial. The choice comes from the
 * extras that TutorialIntent writes. onCreate takes the page's title, description and button text
 * from resources and logs a screen name built from the previous screen's name. It also shows a
 * page counter. The button ends the page with RESULT_OK, and back does nothing, so the button is
 * the only way out.
 */
package com.gartavik.android.main.tutorial

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.common.views.RockyTextView

import io.finnmobile.R

import app.analytics.AnalyticsTracker

class TutorialActivity : BaseActivity() {

    @BindView(R.id.tutorial_title)
    lateinit var tutorialTitle: RockyTextView
    @BindView(R.id.tutorial_description)
    lateinit var tutorialDescription: RockyTextView
    @BindView(R.id.tutorial_button_text)
    lateinit var tutorialButtonText: RockyTextView
    /**
     * Shows the "page x of y" counter. It is hidden on the last page.
     */
    @BindView(R.id.tutorial_button_page_count)
    lateinit var tutorialButtonPageCount: RockyTextView

    /** The argument of the screen-name formats below: the previous screen's name. */
    private val referralCode: String
        get() = getScreenSource()

    /** Logs the page's screen name. */
    private fun showStepText(screenName: String) = logScreen(screenName)

    /**
     * Returns RESULT_OK whatever the page, so the page number is not passed back.
     */
    @OnClick(R.id.tutorial_button)
    fun onButtonClicked() {
        setResult(Activity.RESULT_OK, null)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        // Stretches the window to fill the screen in both directions after the content is set.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        ButterKnife.bind(this)
        // Any exception while reading the extras or building the strings is logged, and the page
        // keeps whatever had been set so far.
        try {
            val intent = getIntent()
            if (intent != null) {
                // When an extra is missing, TutorialIntent's defaults apply. Page -1 matches no
                // branch, and both page numbers default to 0.
                val page = intent.getIntExtra(TutorialIntent.ARG_TUTORIAL_PAGE, TutorialIntent.INVALID_PAGE)
                val pageNumber = intent.getIntExtra(TutorialIntent.ARG_TUTORIAL_PAGE_NUMBER, TutorialIntent.DEFAULT_PAGE_NUMBER)
                val totalPageNumber = intent.getIntExtra(TutorialIntent.ARG_TUTORIAL_TOTAL_PAGE_NUMBER, TutorialIntent.DEFAULT_TOTAL_PAGE_NUMBER)
                // Dashboard defaults to true, so an intent with neither flag shows the dashboard
                // tutorial.
                val dashboard = intent.getBooleanExtra(TutorialIntent.ARG_TUTORIAL_DASHBOARD, TutorialIntent.DEFAULT_DASHBOARD)
                val friendReferral = intent.getBooleanExtra(TutorialIntent.ARG_TUTORIAL_FRIEND_REFERRAL, TutorialIntent.DEFAULT_FRIEND_REFERRAL)

                var description: String? = null
                var title: String? = null
                var buttonText: String? = null

                // The friend-referral flag is checked first, so it wins over the dashboard flag.
                if (friendReferral) {
                    // A page outside 1..2 leaves title, description and button text null, which
                    // clears those views and logs no screen.
                    when(page) {
                        1 -> {
                            title = resources.getString(R.string.tutorial_friend_referral_title_1)
                            description = resources.getString(R.string.tutorial_friend_referral_description_1)
                            buttonText = resources.getString(R.string.tutorial_next_button)
                            // Each screen-name format takes referralCode, the previous screen's
                            // name, as its only argument.
                            showStepText(String.format(getString(R.string.screen_refer_friend_tutorial_step_1),
                                referralCode))
                        }
                        2 -> {
                            title = resources.getString(R.string.tutorial_friend_referral_title_2)
                            description = resources.getString(R.string.tutorial_friend_referral_description_2)
                            // Page 2 is the last referral page, so the button reads "let's start"
                            // instead of "next".
                            buttonText = resources.getString(R.string.tutorial_lets_start_button)
                            showStepText(String.format(getString(R.string.screen_refer_friend_tutorial_start), referralCode))
                        }
                    }
                } else if (dashboard) {
                    // Pages 1 to 4 show "next", and page 5 shows "let's start". Any other page
                    // leaves the texts null.
                    when(page) {
                        1 -> {
                            title = resources.getString(R.string.tutorial_dashboard_title_1)
                            description = resources.getString(R.string.tutorial_dashboard_description_1)
                            buttonText = resources.getString(R.string.tutorial_next_button)
                            showStepText(String.format(getString(R.string.screen_dashboard_tutorial_step_1),
                                referralCode))
                        }
                        2 -> {
                            title = resources.getString(R.string.tutorial_dashboard_title_2)
                            description = resources.getString(R.string.tutorial_dashboard_description_2)
                            buttonText = resources.getString(R.string.tutorial_next_button)
                            showStepText(String.format(getString(R.string.screen_dashboard_tutorial_step_2),
                                referralCode))
                        }
                        3 -> {
                            title = resources.getString(R.string.tutorial_dashboard_title_3)
                            description = resources.getString(R.string.tutorial_dashboard_description_3)
                            buttonText = resources.getString(R.string.tutorial_next_button)
                            showStepText(String.format(getString(R.string.screen_dashboard_tutorial_step_3),
                                referralCode))
                        }
                        4 -> {
                            title = resources.getString(R.string.tutorial_dashboard_title_4)
                            description = resources.getString(R.string.tutorial_dashboard_description_4)
                            buttonText = resources.getString(R.string.tutorial_next_button)
                            showStepText(String.format(getString(R.string.screen_dashboard_tutorial_step_4),
                                referralCode))
                        }
                        5 -> {
                            // This click event is logged as soon as page 5 opens, before the user
                            // presses anything.
                            AnalyticsTracker.instance.logClickEvent("dashboard_tutorial", "let's_start")
                            title = resources.getString(R.string.tutorial_dashboard_title_5)
                            description = resources.getString(R.string.tutorial_dashboard_description_5)
                            buttonText = resources.getString(R.string.tutorial_lets_start_button)
                            showStepText(String.format(getString(R.string.screen_dashboard_tutorial_step_5),
                                referralCode))
                        }
                    }
                } else {
                    // The control tutorial is shown when both flags are false, as startTutorial
                    // sends with dashboard false.
                    when(page) {
                        1 -> {
                            title = resources.getString(R.string.tutorial_control_title_1)
                            description = resources.getString(R.string.tutorial_control_description_1)
                            buttonText = resources.getString(R.string.tutorial_next_button)
                            showStepText(String.format(getString(R.string.screen_control_tutorial_step_1),
                                referralCode))
                        }
                        2 -> {
                            title = resources.getString(R.string.tutorial_control_title_2)
                            description = resources.getString(R.string.tutorial_control_description_2)
                            buttonText = resources.getString(R.string.tutorial_lets_start_button)
                            showStepText(String.format(getString(R.string.screen_control_tutorial_step_2),
                                referralCode))
                        }
                    }
                }

                // The counter is hidden when pageNumber equals totalPageNumber. For example, page
                // 3 of 5 shows it, 5 of 5 hides it, and missing extras (0 and 0) also hide it.
                tutorialButtonPageCount.visibility = if (pageNumber == totalPageNumber)
                    View.GONE else View.VISIBLE
                tutorialTitle.text = title
                tutorialDescription.text = description
                tutorialButtonText.text = buttonText
                // The counter text is filled even when hidden. Both numbers are passed to the
                // format as strings.
                tutorialButtonPageCount.text = String.format(
                    resources.getString(R.string.tutorial_page_count),
                    pageNumber.toString(), totalPageNumber.toString())
            }
        } catch (e: Exception) {
            // After logging, the activity stays open with whatever text it already set.
            AnalyticsTracker.logException(e)
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on tutorial pages
    }
}

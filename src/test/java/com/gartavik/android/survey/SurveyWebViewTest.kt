/*
 * Checks the survey screen that ReceiptLauncher starts. The screen loads the given URL in its
 * WebView and lets ordinary survey pages load. On the thank-you page it shows a single dialog,
 * whose positive button closes the screen. The tests call the WebViewClient directly, as the
 * WebView would when a navigation starts.
 */
package com.gartavik.android.survey

import android.app.Activity
import android.webkit.WebView
import app.ui.launcher.ReceiptLauncher
import com.gartavik.android.RockyApplication
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog

/** The survey web view: opened in the app for a page, it loads that page and ends on the thank-you page. */
@RunWith(RobolectricTestRunner::class)
class SurveyWebViewTest {

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    private val survey = "https://www.surveymonkey.com/r/standin-survey"

    private fun openSurvey(): SurveyWebViewActivity {
        // A plain Activity serves as the launcher's starting context.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With these arguments the launcher starts SurveyWebViewActivity, which the next lines
        // check before building it from that intent.
        ReceiptLauncher.open(from, survey, true)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SurveyWebViewActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(SurveyWebViewActivity::class.java, next).setup().get()
    }

    @Test
    fun loadsTheSurveysUrl() {
        val screen = openSurvey()
        assertEquals(survey, shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun thankYouPageThanksOnceAndClosesTheSurvey() {
        val screen = openSurvey()
        val web = screen.findViewById<WebView>(R.id.webView)
        val client = shadowOf(web).webViewClient
        // false leaves the page to the WebView, and no dialog is shown for an ordinary page.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.surveymonkey.com/r/standin-survey/page-2"))
        assertEquals(null, ShadowDialog.getLatestDialog())

        // The thank-you URL opens the dialog.
        client.shouldOverrideUrlLoading(web, "https://www.surveymonkey.com/r/standin-survey/survey-thanks")
        val thanks = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(thanks.isShowing)
        // A later URL must not open a second dialog, so the newest dialog is still the same one.
        client.shouldOverrideUrlLoading(web, "https://www.surveymonkey.com/r/survey-taken")
        assertEquals(thanks, ShadowDialog.getLatestDialog())

        thanks.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the looper lets the click finish its work before isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}

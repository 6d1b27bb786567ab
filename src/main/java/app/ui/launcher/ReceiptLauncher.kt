package app.ui.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import com.gartavik.android.survey.SurveyWebViewActivity

/**
 * Opens web pages for the app: in the app's own web view, which reads the page back with getUrl,
 * or in the phone's browser.
 */
object ReceiptLauncher {

    private const val EXTRA_URL = "url"

    /** Opens url in the app's web view when inApp, else in the browser. A null activity does nothing. */
    @JvmStatic
    fun open(activity: Activity?, url: String, inApp: Boolean) {
        activity ?: return
        try {
            val intent = if (inApp) {
                Intent(activity, SurveyWebViewActivity::class.java).putExtra(EXTRA_URL, url)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /** Opens a web page that a payment or a mission hands on (a bank's page, a mission's link) in the browser. */
    @JvmStatic
    fun launch(activity: Activity, url: String) = open(activity, url, false)

    /** The page an in-app web view was opened for. */
    @JvmStatic
    fun getUrl(intent: Intent?): String? = intent?.getStringExtra(EXTRA_URL)
}

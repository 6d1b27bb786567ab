package app.ui.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.ui.support.HtmlUtils
import com.gartavik.android.payment.intent.ProcessIntent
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

    /**
     * Opens what a payment or a mission hands on: a web page (http or https) in the browser, or else
     * the processing screen of the payment with that transaction id, which ends on its receipt.
     */
    @JvmStatic
    fun launch(activity: Activity, target: String) {
        if (HtmlUtils.isHttpLink(target)) open(activity, target, false)
        else ProcessIntent(activity, target).startActivity(activity)
    }

    /** The page an in-app web view was opened for. */
    @JvmStatic
    fun getUrl(intent: Intent?): String? = intent?.getStringExtra(EXTRA_URL)
}

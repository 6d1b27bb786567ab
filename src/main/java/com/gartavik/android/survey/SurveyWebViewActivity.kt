/*
 * Shows a web survey in a WebView, loaded from the URL carried by the launching intent, with
 * JavaScript on and zoom off. A progress bar is visible from the start of each page load until it
 * finishes. Link navigations are checked for the survey host's completion pages. The first match
 * opens a thank-you dialog, and both its OK and cancel actions dismiss it and close the activity.
 */
package com.gartavik.android.survey

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import app.ui.support.DialogHelper
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.activities.BaseActivity
import io.finnmobile.R
import app.ui.launcher.ReceiptLauncher

class SurveyWebViewActivity : BaseActivity() {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.webview)
    lateinit var mWebView: WebView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: View

    /**
     * Makes the dialog appear at most once per activity instance, even if several completion URLs
     * are followed. It is not written to savedInstanceState.
     */
    private var surveyDone = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webview)

        ButterKnife.bind(this)

        setSupportActionBar(mToolbar)
        setHomeAsUpEnabled(true)
        supportActionBar!!.elevation = resources.getDimension(R.dimen.view_elevation)

        mWebView.settings.setSupportZoom(false)
        mWebView.settings.javaScriptEnabled = true
        // If the intent carries no URL, an empty string is loaded.
        mWebView.loadUrl(ReceiptLauncher.getUrl(intent) ?: "")

        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                mProgressBar.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mProgressBar.visibility = View.VISIBLE
            }

            // Shows a one-time thank-you dialog once the survey completion page is reached
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                if ("www.surveymonkey.com" == uri.host
                    && ("survey-thanks" == uri.lastPathSegment || "survey-taken" == uri.lastPathSegment)
                    && !surveyDone
                ) {
                    surveyDone = true

                    DialogHelper.createOkDialogWithCancel(
                        this@SurveyWebViewActivity,
                        getString(R.string.label_thank_you),
                        getString(R.string.label_you_already_take_survey),
                        { dialog, which ->
                            dialog.dismiss()
                            // Closing the activity from either dialog action ends the survey
                            // screen once the user acknowledges completion.
                            finish()
                        },
                        { dialog ->
                            dialog.dismiss()
                            finish()
                        }
                    ).show()
                }
                // Always returning false lets the WebView load every URL itself, so the completion
                // page still renders behind the dialog.
                return false
            }
        }
    }

    companion object
}

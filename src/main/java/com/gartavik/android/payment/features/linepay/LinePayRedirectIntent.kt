package com.gartavik.android.payment.features.linepay

import app.analytics.AnalyticsTracker
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.Fragment
import com.gartavik.android.common.intent.BaseIntent
import io.finnmobile.R

object LinePayRedirectIntent : BaseIntent() {

    /**
     * A null context fails at the !! on the message line, and the dialog is not shown.
     */
    private fun showInstallDialog(context: Context?, linePayUrl: String) {
        val builder = AlertDialog.Builder(context)
                .setTitle("LINE Pay")
        builder.setMessage(context!!.resources.getString(R.string.linepay_confirm))
                .setCancelable(false)
                .setPositiveButton(context.resources.getString(R.string.linepay_install)) {
                    di, i -> onInstallClicked(context, linePayUrl, di, i)
                }
                .setNegativeButton(context.resources.getString(R.string.linepay_cancel), ::onCancelClicked)
                .show()
    }

    /**
     * The positive button's handler; the dialog arguments are ignored and the URL goes through
     * openLinePay's fallbacks.
     */
    private fun onInstallClicked(context: Context?, linePayUrl: String, di: DialogInterface, i: Int) {
        openLinePay(context, linePayUrl)
    }

    /**
     * The negative button only dismisses the dialog, which AlertDialog does by itself after the
     * click.
     */
    private fun onCancelClicked(di: DialogInterface, i: Int) {

    }

    private fun openLinePay(context: Context?, linePayUrl: String) {
        try {
            val packageManager = context!!.packageManager
            val uri = Uri.parse(linePayUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // resolveActivity returns null when no installed activity handles the intent. The same
            // Intent gets new data for each fallback, and the last one is started unchecked, so if
            // nothing resolves, the ActivityNotFoundException is logged by the catch.
            if (intent.resolveActivity(packageManager) == null) {
                intent.data = Uri.parse("market://details?id=jp.naver.line.android")
                if (intent.resolveActivity(packageManager) == null) {
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=jp.naver.line.android")
                }
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun redirectToLinePay(current: Fragment, linePayUrl: String) {
        val context = current.context
        try {
            // LINE app below version code 230 gets the install dialog
            if (230 <= context!!.packageManager.getPackageInfo("jp.naver.line.android", 0).versionCode)
                openLinePay(context, linePayUrl)
            else showInstallDialog(context, linePayUrl)
        } catch (e: PackageManager.NameNotFoundException) {
            showInstallDialog(context, linePayUrl)
        }
    }

}

/*
 * Runs the support screen, whose three ButterKnife-bound buttons lead to calling support, the FAQ
 * help center or live chat. Calling shows a dialog with the presenter's formatted number.
 * Confirming either places the call at once or first asks for CALL_PHONE, and
 * onRequestPermissionsResult places the call once that is granted. The FAQ and chat buttons hand
 * off to HelpPresenter, which checks the network and calls back showHelpCenter, openLiveChat or
 * showConnectionError. Each button click also logs an analytics click event.
 */
package com.gartavik.android.help

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ba.HelpView
import butterknife.ButterKnife
import butterknife.OnClick
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.fragments.RockyAlertDialog
import io.finnmobile.R
import app.analytics.AnalyticsTracker
import zendesk.chat.ChatEngine
import zendesk.messaging.MessagingActivity
import zendesk.support.guide.HelpCenterActivity

class HelpActivity : BasePresenterActivity<HelpPresenter>(), HelpView {
    @OnClick(R.id.call_support)
    fun onCallSupportButtonClicked() {
        // The dialog's message is the formatted contact number. The positive button dials and the
        // negative one only dismisses. The dismiss listener logs the support-menu screen name
        // again, in the same way as onCreate.
        val dialog = RockyAlertDialog.newInstance()
        dialog.setTitle(resources.getString(R.string.help_call_support_title))
                .setMessage(presenter.formatContactNumber())
                .setPositiveButton(resources.getString(R.string.help_call_support_positive_button)) { v: View -> dialCallSupport(dialog, v) }
                .setNegativeButton(resources.getString(R.string.dialog_button_cancel)) { v: View -> dismissDialog(dialog, v) }
                .setOnDismissListener {
                    showSupportMenu()
                }
        dialog.show(supportFragmentManager, "")
        AnalyticsTracker.logClickEvent("get_support", "call_us")
        // The screen name is the format resource with the formatted contact number filled in. The
        // same number is formatted a second time here rather than reused from the dialog.
        val screenName = String.format(getString(R.string.screen_support_call), presenter.formatContactNumber())
        AnalyticsTracker.logScreen(this, screenName)
    }

    private fun dismissDialog(dialog: RockyAlertDialog, v: View) {
        dialog.dismiss()
    }

    /**
     * The dialog is dismissed before dialing. If CALL_PHONE is not granted, only a permission
     * request with request code 1 is made, and the call waits for onRequestPermissionsResult. Any
     * exception from building or starting the call intent is logged instead of being rethrown.
     */
    private fun dialCallSupport(dialog: RockyAlertDialog, v: View) {
        dialog.dismiss()
        try {
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + resources.getString(
                    R.string.help_contact_no)))
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.CALL_PHONE),
                        1)
            } else {
                startActivity(intent)
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    private fun showSupportMenu() {
        val screenName = String.format(getString(R.string.screen_support_menu), presenter.formatContactNumber())
        AnalyticsTracker.logScreen(this, screenName)
    }

    /**
     * Only the first entry is checked. The call starts when at least one result came back, that
     * result is granted, and it is for CALL_PHONE. A denial does nothing further.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    permissions[0] == Manifest.permission.CALL_PHONE) {
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + resources.getString(
                        R.string.help_contact_no))))
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    @OnClick(R.id.faq)
    fun onFaqButtonClicked() {
        AnalyticsTracker.logClickEvent("get_support", "faq")
        presenter.startHelpCenter()
    }

    @OnClick(R.id.chat)
    fun onChatButtonClicked() {
        AnalyticsTracker.logClickEvent("get_support", "live_chat")
        presenter.startLiveChat()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        ButterKnife.bind(this)
        supportActionBar!!.elevation = resources.getDimension(R.dimen.view_elevation)
        setHomeAsUpEnabled(true)
        setTitle(resources.getString(R.string.help_activity_title))
        val subtitle = String.format(getString(R.string.screen_support_menu), presenter.formatContactNumber())
        logScreen(subtitle)
    }

    /**
     * The presenter receives this activity as its context. HelpPresenter then calls back into it
     * through the HelpView methods below.
     */
    override fun createPresenter(): HelpPresenter {
        return HelpPresenter(this)
    }

    override fun setLoadingVisible(visible: Boolean) {
        showLoading(visible, null)
    }

    override fun showConnectionError() {
        Toast.makeText(this, getString(R.string.error_generic_no_connection),
                Toast.LENGTH_LONG).show()
    }

    /**
     * Opens the help center with the contact-us button and the conversations menu button both
     * hidden.
     */
    override fun showHelpCenter() {
        HelpCenterActivity.builder()
                .withContactUsButtonVisible(false)
                .withShowConversationsMenuButton(false)
                .show(this)
    }

    /**
     * Opens the messaging UI on the chat engine. HelpPresenter.startLiveChat sets the visitor
     * details just before calling this.
     */
    override fun openLiveChat() {
        MessagingActivity.builder()
                .withEngines(ChatEngine.engine())
                .show(this)
    }
}

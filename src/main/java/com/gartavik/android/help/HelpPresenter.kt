/*
 * Backs HelpActivity. It formats the support contact number, and it gates the help center and live
 * chat on connectivity. Both start methods check isNetworkAvailable and pass the stored user's
 * details to the support SDK. They then call the view back, or call showConnectionError when
 * offline. Every public method catches its exceptions and logs them, so the activity never sees a
 * failure.
 */
package com.gartavik.android.help

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.PhoneNumberUtils
import androidx.core.content.ContextCompat
import ba.HelpView
import com.gartavik.android.common.presenter.BasePresenter
import io.finnmobile.R
import app.analytics.AnalyticsTracker
import java.util.Locale
import app.ui.support.AppPreferences
import app.ui.support.NetworkChecker
import zendesk.chat.Chat
import zendesk.chat.VisitorInfo
import zendesk.core.AnonymousIdentity
import zendesk.core.Identity
import zendesk.core.Zendesk

class HelpPresenter(context: Context) : BasePresenter<HelpView>(context) {
    /**
     * Takes the base class's view once, when the presenter is built.
     */
    private val helpView = view
    /**
     * On API 21 and later, the region-aware formatter is used with the default locale's country,
     * or TH for numbers starting with 66. Older versions use the one-argument formatter. Any
     * exception yields an empty string.
     */
    fun formatContactNumber(): String {
        return try {
            val contactNo = viewContext.getString(R.string.help_contact_no)
            val formattedNumber: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val localeCountryCode = Locale.getDefault().country
                // Thai numbers are always formatted with the TH region
                PhoneNumberUtils.formatNumber(contactNo,
                        if (contactNo.startsWith("+66") || contactNo.startsWith("66")) "TH" else localeCountryCode)
            } else {
                PhoneNumberUtils.formatNumber(contactNo)
            }
            formattedNumber
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            ""
        }
    }

    fun startLiveChat() {
        try {
            if (isNetworkAvailable) {
                // When no user is stored, the !! throws, and the catch below logs it. In that case
                // neither the chat nor the connection error is shown.
                val user = AppPreferences.getInstance().user!!
                val profileProvider = Chat.INSTANCE.providers()?.profileProvider()
                val visitorInfo = VisitorInfo.builder()
                        .withName(user.displayName)
                        .withEmail(user.email)
                        .withPhoneNumber(user.phoneNumber)
                        .build()
                // A null provider means the visitor info is skipped, but the chat still opens.
                profileProvider?.setVisitorInfo(visitorInfo, null)
                helpView.openLiveChat()
            } else {
                helpView.showConnectionError()
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * True only when NetworkChecker reports a connection and the INTERNET permission is granted.
     * Both start methods check this first.
     */
    private val isNetworkAvailable: Boolean
        get() {
            val context = viewContext
            return NetworkChecker.isConnected(context) && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
        }

    fun startHelpCenter() {
        try {
            if (isNetworkAvailable) {
                // Same user requirement as startLiveChat. Here the name and email form an
                // anonymous identity instead of chat visitor info.
                val user = AppPreferences.getInstance().user!!
                val identity: Identity = AnonymousIdentity.Builder()
                        .withNameIdentifier(user.displayName)
                        .withEmailIdentifier(user.email)
                        .build()
                Zendesk.INSTANCE.setIdentity(identity)
                helpView.showHelpCenter()
            } else {
                helpView.showConnectionError()
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }
}

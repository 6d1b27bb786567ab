/*
 * Loads one notification message by id through the injected ApiService, keeps it in mMessage, and
 * derives what a detail screen binds: text, a relative sent date, View visibility constants and
 * the action button label. Every getter reads mMessage, which stays null until the loadMessage
 * callback succeeds, so before then most getters fall back to GONE, empty text or a default
 * string. User actions use the same state: openAction picks a shortcut or a URL, loadPackage and
 * deleteMessage send further requests, and each callback passes its result or error to the
 * NotificationView.
 */
package com.gartavik.android.notification.detail

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import app.ui.support.AppPreferences
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.notification.entity.NotificationMessage
import com.gartavik.android.notification.entity.NotificationMessageShortcut
import com.gartavik.android.packages.entity.Package
import io.finnmobile.R
import javax.inject.Inject
import notifications.NotificationView
import org.joda.time.DateTime

class NotificationDetailPresenter(fragment: Fragment) : BasePresenter<NotificationView>(fragment) {

    @Inject
    lateinit var mRockyService: ApiService
    /**
     * Set only by a successful loadMessage; copyCouponCode force-unwraps it and needs that load
     * first.
     */
    private var mMessage: NotificationMessage? = null

    /**
     * Inject the dependencies of this presenter
     */
    init {
        // Fills the lateinit mRockyService, so reading it before this runs would throw.
        AppComponentHolder.getInstance()!!.component!!.injectNotificationDetail(this)
    }

    private val notificationView: NotificationView = view

    private fun isThaiLocale(): Boolean {
        // Only the exact setting "th" counts as Thai; every other value picks the English shortcut
        // texts in getActionButtonText.
        return AppPreferences.getInstance().currentLanguageSetting == "th"
    }

    val content: String?
        get() = mMessage?.content


    fun formatSentDate(): String? {
        return try {
            // A null mMessage makes the force-unwrap throw; that, like any formatting failure, is
            // logged and turned into null.
            DateNumberFormatHelper.formatDateTimeRelative(viewContext, mMessage!!.sentDate)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            null
        }

    }

    val header: String?
        get() = mMessage?.header

    val messageId: String?
        get() = mMessage?.id

    fun getMessageVisibility(): Int {
        return if (mMessage == null) View.GONE else View.VISIBLE
    }

    fun getCouponVisibility(): Int {
        // GONE for no message, a null code or an empty code; getCouponCopyText returns "" in
        // exactly these cases.
        return if (mMessage == null || mMessage!!.couponCode == null || mMessage!!.couponCode!!.isEmpty()) View.GONE else View.VISIBLE
    }

    fun hasShortcut(): Boolean {
        return mMessage?.shortcut != null
    }

    val isShortcutActive: Boolean
        get() = !hasShortcut() || (mMessage != null && mMessage!!.shortcut != null
                && mMessage!!.shortcut!!.metaData != null
                && mMessage!!.shortcut!!.metaData!!.getExpiryDateTime() != null
                && mMessage!!.shortcut!!.metaData!!.getExpiryDateTime()!!.isAfter(DateTime.now()))

    fun loadPackage(metaData: NotificationMessageShortcut.MetaData) {
        // The package id comes from the given shortcut metadata; errors go to showNotification
        // with code, error and description.
        executeRequest(mRockyService.changePackage(metaData.packageId), object : BaseCallback<Package>() {

            override fun onSuccess(pkg: Package?) {
                notificationView.showPackage(pkg!!)
            }

            override fun onError(errorResponse: ErrorResponse?) {
                super.onError(errorResponse)
                notificationView.showNotification(errorResponse!!.code, errorResponse.error, errorResponse.errorDescription)
            }
        })
    }

    fun copyCouponCode() {
        // Needs a loaded message with a non-null coupon; getCouponVisibility is VISIBLE only when
        // the code is also non-empty.
        notificationView.showLink(mMessage!!.couponCode!!)
    }

    /**
     * A shortcut takes precedence over the action URL. A missing or empty URL does nothing. URLs
     * that start with "sampleapp" go to showMessage2, and all others go to
     * showTitle.
     */
    fun openAction() {
        val shortcut = if (mMessage == null) null else mMessage!!.shortcut
        val actionUrl = mMessage?.action?.url ?: ""
        when {
            shortcut != null -> notificationView.showShortcut(shortcut)
            actionUrl.isNotEmpty() ->
                if (actionUrl.startsWith("sampleapp")) {
                    notificationView.showMessage2(actionUrl)
                } else {
                    notificationView.showTitle(actionUrl)
                }
        }
    }

    fun hasMessage(): Boolean {
        return mMessage != null
    }

    fun loadMessage(messageId: String?) {
        // A null id throws here before any request is sent. On success mMessage is replaced before
        // the view is told, so anything it reads afterwards sees the new message.
        executeRequest(mRockyService.getNotification(messageId!!), object : BaseCallback<NotificationMessage>() {

            override fun onSuccess(notificationMessage: NotificationMessage?) {
                mMessage = notificationMessage
                notificationView.showEmpty()
            }

            override fun onError(errorResponse: ErrorResponse?) {
                super.onError(errorResponse)
                notificationView.showNotification(errorResponse!!.code, errorResponse.error, errorResponse.errorDescription)
            }
        })
    }

    fun deleteMessage() {
        if (mMessage == null) {
            return
        }

        // TextUtils.isEmpty treats null and "" alike, so no request goes out without an id.
        if (TextUtils.isEmpty(mMessage!!.id)) {
            return
        }

        executeRequest(mRockyService.deleteNotification(mMessage!!.id), object : BaseCallback<Void>() {

            override fun onSuccess(v: Void?) {
                notificationView.hideLoading()

            }

            override fun onError(errorResponse: ErrorResponse?) {
                super.onError(errorResponse)
                notificationView.showProgress(errorResponse!!.code, errorResponse.error, errorResponse.errorDescription)
            }
        })
    }

    fun getCouponCopyText(): String {
        return if (mMessage == null || mMessage!!.couponCode == null || mMessage!!.couponCode!!.isEmpty()) ""
        else viewContext.getString(R.string.notification_copy_coupon_action, mMessage?.couponCode)
    }

    fun getActionButtonText(): String? {
        return when {
            // An active shortcut uses buttonAction, an expired one buttonExpired, and anything
            // else the action label; each falls back to its own string resource when that text is
            // null. With no message, hasShortcut is false and the general action string is used.
            hasShortcut() -> when {
                isShortcutActive -> {
                    val actionText = when {
                        isThaiLocale() -> mMessage?.shortcut?.buttonAction?.th
                        else -> mMessage?.shortcut?.buttonAction?.en
                    }
                    actionText ?: viewContext.getString(R.string.notification_shortcut_action)
                }
                else -> {
                    val actionText = when {
                        isThaiLocale() -> mMessage?.shortcut?.buttonExpired?.th
                        else -> mMessage?.shortcut?.buttonExpired?.en
                    }
                    actionText ?: viewContext.getString(R.string.notification_shortcut_expired)
                }
            }
            else -> mMessage?.action?.label ?: viewContext.getString(R.string.notification_general_action)
        }
    }

    fun getButtonVisibility(): Int {
        val packageId = if (mMessage == null || mMessage!!.shortcut?.metaData == null) 0 else mMessage!!.shortcut?.metaData?.packageId
        return if (packageId!! <= 0 && ((mMessage != null && mMessage!!.action != null && mMessage!!.action!!.url != null && mMessage!!.action!!.url!!.isEmpty())
                        || (mMessage != null && mMessage!!.action != null && mMessage!!.action!!.label != null && mMessage!!.action!!.label!!.isEmpty())
                        || mMessage?.action?.url == "sampleapp://")) View.GONE else View.VISIBLE
    }

    fun getActionUrl(): String? {
        return mMessage?.action?.url
    }

}

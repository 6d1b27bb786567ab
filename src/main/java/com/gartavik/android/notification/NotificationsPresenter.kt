/*
 * Keeps the paged list of notification messages behind a NotificationsListView and answers row
 * queries by index. loadMessages requests one page from the API at a time, appends the results and
 * advances page. A page with fewer than 10 items, or with none, stops paging until a refresh
 * resets page to 1 and clears the list. The row getters catch any exception, including an index
 * out of range, log it and return null. removeMessage, markAsRead and clearAll change the local
 * list and tell the view which rows changed; clearAll does so only after the server confirms it
 * deleted "all".
 */
package com.gartavik.android.notification

import app.analytics.AnalyticsTracker
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.notification.entity.NotificationMessage
import contract.NotificationsListView
import app.di.AppComponentHolder
import io.finnmobile.R
import javax.inject.Inject

class NotificationsPresenter(fragment: Fragment) : BasePresenter<NotificationsListView>(fragment) {
    @Inject
    lateinit var mRockyService: ApiService
    /**
     * Every loaded page in the order it arrived; the row indexes the view passes in are positions
     * in this list.
     */
    private val messages = ArrayList<NotificationMessage>()
    /**
     * Next page number to request. It starts at 1 and is incremented only after a non-empty page
     * arrives.
     */
    private var page = 1
    /**
     * Set to false by a short or empty page; only a refresh sets it back to true.
     */
    private var hasMore = true

    val itemCount: Int
        get() = messages.size

    init {
        // Injection must run before mRockyService is used.
        AppComponentHolder.getInstance()!!.component!!.injectNotifications(this)
    }

    /**
     * Formats the message's sentDate as relative time using DateNumberFormatHelper and the
     * presenter's context.
     */
    fun getFormattedDate(index: Int): String? {
        return try {
            DateNumberFormatHelper.formatDateTimeRelative(context, messages[index].sentDate)
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            null
        }
    }

    fun getMessageText(index: Int): String? {
        return try {
            val msg = messages[index]
            msg.header
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            null
        }
    }

    /**
     * Picks the read or unread drawable from the message's isRead flag, which markAsRead sets.
     */
    fun getReadIcon(index: Int): Drawable? {
        return try {
            val msg = messages[index]
            ContextCompat.getDrawable(context, if (msg.isRead)
                R.drawable.ic_message_read
            else
                R.drawable.ic_message_unread)
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            null
        }
    }

    /**
     * Finds the first message with this id, removes it and reports its former position to the
     * view.
     */
    fun removeMessage(messageId: String) {
        try {
            val index = this.messages
                    .indices
                    .firstOrNull { this.messages[it].id == messageId }
                    ?: -1

            messages.removeAt(index)
            view.onMessageRemoved(index)
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
    }

    /**
     * Marks every message with a matching id, so each duplicate gets its own onMessageUpdated call
     * with its position in the list.
     */
    fun markAsRead(messageId: String) {
        try {
            messages
                    .withIndex()
                    .filter { it.value.id == messageId }
                    .forEach { (index, msg) ->
                        msg.isRead = true
                        view.onMessageUpdated(index)
                    }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
    }

    /**
     * Indexes outside 0 until size are ignored, so a click on a row that no longer exists does
     * nothing.
     */
    fun onMessageClicked(index: Int) {
        if (index < 0 || index >= messages.size) return
        AnalyticsTracker.logEvent("notifications", "read", messages[index].header)
        view.openMessage(messages[index].id)
    }

    fun hasMessages(): Boolean {
        return messages.isNotEmpty()
    }

    /**
     * Sends a single delete request for "all". The local list is cleared only in onSuccess, so
     * after a failure the rows stay and the view shows the delete error.
     */
    fun clearAll() {
        if (messages.isEmpty()) return
        executeRequest(mRockyService.deleteNotification("all"),
                object : BaseCallback<Void>() {
                    override fun onError(errorResponse: ErrorResponse?) {
                        super.onError(errorResponse)
                        view.showDeleteError(
                                errorResponse!!.code,
                                errorResponse.error,
                                errorResponse.errorDescription)
                    }

                    override fun onSuccess(p: Void?) {
                        messages.clear()
                        view.onMessagesCleared()
                    }
                })
    }

    fun loadMessages(refresh: Boolean) {
        // Once a short or empty page has been seen, further non-refresh calls only hide the
        // loading indicator.
        if (!hasMore && !refresh) {
            view.showLoading(false)
            return
        }
        // A refresh restarts at page 1 and empties the list before the request, without turning on
        // the loading indicator here. A next-page load turns it on.
        if (refresh) {
            page = 1
            hasMore = true
            messages.clear()
        } else {
            view.showLoading(true)
        }
        executeRequest(mRockyService.getNotifications(page), object : BaseCallback<List<NotificationMessage>>() {
            override fun onError(errorResponse: ErrorResponse?) {
                super.onError(errorResponse)
                view.showLoadError(
                        errorResponse!!.code,
                        errorResponse.error,
                        errorResponse.errorDescription)
                view.showLoading(false)
            }

            override fun onSuccess(list: List<NotificationMessage>?) {
                // A null or empty page ends paging and leaves both page and the list as they were.
                if (list == null || list.isEmpty()) {
                    hasMore = false
                    view.showLoading(false)
                    return
                }
                messages.addAll(list)
                page++
                hasMore = list.size >= 10
                view.onMessagesLoaded()
                view.showLoading(false)
            }
        }, refresh)
    }
}

/*
 * Shows the notification list in a RecyclerView and relays list actions between a
 * NotificationsPresenter and the host activity, which must implement NotificationsCallbacks. The
 * presenter owns the messages, and the fragment's NotificationsListView methods only refresh the
 * adapter, toggle the progress bar or forward errors. Selection state lives in the host: onResume
 * reads the selected and current notification ids and asks the presenter to mark one as read or
 * remove one, and the matching onMessageUpdated and onMessageRemoved callbacks clear those ids
 * again. More messages are requested when scrolling reaches the last fully visible item, and a
 * notification id passed through newInstance is opened once when the view is created.
 */
package com.gartavik.android.notification.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.ui.support.AppPreferences
import app.ui.support.UiUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.notification.NotificationService
import com.gartavik.android.notification.NotificationsPresenter
import decoration.SpacingItemDecoration
import callbacks.NotificationsCallbacks
import contract.NotificationsListView
import io.finnmobile.R
import view.BasePresenterFragment

class NotificationsFragment : BasePresenterFragment<NotificationsPresenter>(), NotificationsListView {
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.progess)
    lateinit var progressBar: ProgressBar
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var adapter: NotificationAdapter
    /**
     * Assigned in onAttach from the host context; every later use relies on that cast having
     * succeeded.
     */
    private lateinit var callback: NotificationsCallbacks
    /**
     * Holds the id from the arguments only during onCreateView; onResume loads messages only while
     * it is empty.
     */
    private var notificationId: String? = null

    /**
     * True only when the list is non-empty and the last adapter position is fully on screen. With
     * 20 items, a last completely visible position of 19 returns true and 18 returns false, and -1
     * (no item fully visible) returns false. It queries the fragment's layoutManager field, not
     * the view's own.
     */
    private fun isLastItemVisible(view: RecyclerView): Boolean {
        val adapter = view.adapter
        if (adapter!!.itemCount == 0) {
            return false
        }
        val layoutManager = layoutManager
        if (layoutManager == null) {
            return false
        }
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        return if (lastVisibleItemPosition == -1) {
            false
        } else lastVisibleItemPosition == adapter.itemCount - 1
    }

    private fun setupRecyclerView() {
        // Kept in a field so isLastItemVisible can query visible positions.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.setLayoutManager(layoutManager)

        // add spacing item decoration to RecyclerView
        recyclerView.addItemDecoration(SpacingItemDecoration(UiUtils.dpToPx(2.0f, requireContext())))
        // The adapter is built on the presenter, which holds the message data.
        adapter = NotificationAdapter(presenter)
        recyclerView.setAdapter(adapter)
        recyclerView.addOnScrollListener(scrollListener)
        // The bar starts hidden, and showLoading toggles it afterwards.
        progressBar.setVisibility(View.GONE)
    }

    private fun showDeleteAllDialog() {
        val dialog = RockyAlertDialog.newInstance()
        // Yes dismisses the dialog and asks the presenter to clear all messages, while No only
        // dismisses it.
        dialog.setTitle(getString(R.string.notification_delete_all_confirm_title))
                .setMessage(getString(R.string.notification_delete_all_confirm_message))
                .setPositiveButton(getString(R.string.dialog_button_yes)) { v: View? -> onDeleteAllConfirmed(dialog, this, v) }
                .setNegativeButton(resources.getString(R.string.dialog_button_no)) { v: View? -> onDeleteAllCancelled(dialog, v) }
        dialog.show(requireFragmentManager(), "")
    }

    private fun onDeleteAllConfirmed(dialog: RockyAlertDialog, fragment: NotificationsFragment, v: View?) {
        dialog.dismiss()
        fragment.presenter.clearAll()
    }

    private fun onDeleteAllCancelled(dialog: RockyAlertDialog, v: View?) {
        dialog.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement NotificationsCallbacks, the cast exception is logged
            // and callback stays unassigned.
            callback = context as NotificationsCallbacks
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so that onOptionsItemSelected receives the delete action.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_notifications, container, false)
        // Binds recyclerView and progressBar, which setupRecyclerView uses right after.
        ButterKnife.bind(this, view)
        setupRecyclerView()
        val args = arguments
        if (args != null) {
            notificationId = args.getString("notification_id")
            if (!TextUtils.isEmpty(notificationId)) {
                callback.openNotification(notificationId)
            }
            // Clearing the arguments and the field means the notification is opened only once and
            // not again if the view is recreated. It also leaves notificationId empty for
            // onResume's load check.
            args.clear()
            notificationId = null
        }

        val notificationService = NotificationService.instance
        // Calls logout on the service singleton whenever it exists, each time the view is created.
        notificationService?.logout()
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            // The confirmation dialog appears only if the presenter reports messages, but the menu
            // item is consumed either way.
            if (presenter.hasMessages()) {
                showDeleteAllDialog()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.notification_activity_title))
        val messageIdToRemove = callback.getSelectedNotificationId()
        val messageIdToDelete = callback.getCurrentNotificationId()
        // Marks the host's selected notification as read and removes its current one when either
        // id is non-empty. The presenter reports back through onMessageUpdated or
        // onMessageRemoved, which reset those ids.
        if (messageIdToRemove != null && messageIdToRemove.length > 0) {
            presenter.markAsRead(messageIdToRemove)
        }
        if (messageIdToDelete != null && messageIdToDelete.length > 0) {
            presenter.removeMessage(messageIdToDelete)
        }
        if (TextUtils.isEmpty(notificationId)) {
            // Passes true here, whereas the scroll listener passes false.
            presenter.loadMessages(true)
        }
        if (activity != null) {
            // The screen name is a format string filled with the current language setting.
            val screenName = String.format(getString(R.string.screen_notifications), AppPreferences.getInstance().currentLanguageSetting)
            AnalyticsTracker.logScreen(requireActivity(), screenName)
        }
    }

    override fun onMessagesCleared() {
        adapter.notifyDataSetChanged()
    }

    override fun onMessagesLoaded() {
        adapter.notifyDataSetChanged()
        // isAdded guards requireActivity, which would throw once the fragment is detached.
        if (isAdded) {
            (requireActivity().application as RockyApplication)
                    .setEmailVerified(true)
        }
    }

    override fun createPresenter(context: Context): NotificationsPresenter {
        return NotificationsPresenter(this)
    }

    override fun showLoading(show: Boolean) {
        progressBar.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    override fun showDeleteError(requestId: Int, message: String?, code: String?) {
        super.handleError(requestId, message, code)
    }

    override fun showLoadError(requestId: Int, message: String?, code: String?) {
        super.handleError(requestId, message, code)
    }

    override fun onMessageUpdated(position: Int) {
        try {
            adapter.notifyItemChanged(position)
            // Clearing the selected id stops the next onResume from marking it as read again, and
            // failures are logged rather than thrown.
            callback.setSelectedNotificationId(null)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    override fun onMessageRemoved(position: Int) {
        try {
            adapter.notifyItemRemoved(position)
            // Clears the current id in the same way so that the next onResume does not remove it
            // again.
            callback.setCurrentNotificationId(null)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    override fun openMessage(messageId: String?) {
        if (isAdded) {
            callback.openNotification(messageId)
            (requireActivity().application as RockyApplication)
                    .setEmailVerified(true)
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Fires on every scroll event while the last item stays fully visible.
            if (isLastItemVisible(recyclerView)) {
                presenter.loadMessages(false)
            }
        }
    }

    companion object {
        fun newInstance(notificationId: String?): NotificationsFragment {
            val fragment = NotificationsFragment()
            // With a null or empty id no arguments are set, so onCreateView skips opening a
            // notification.
            if (!TextUtils.isEmpty(notificationId)) {
                val args = Bundle()
                args.putString("notification_id", notificationId)
                fragment.arguments = args
            }
            return fragment
        }
    }
}

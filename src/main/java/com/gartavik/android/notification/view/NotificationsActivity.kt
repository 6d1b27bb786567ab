/*
 * Hosts the notification list and detail fragments in one container and picks which one to show
 * from the "notification_id" extra on the launching intent or a later one. A detail screen
 * replaces the list on the back stack, and back navigation pops it, or opens the dashboard when
 * this activity is alone in its task. Fragments reach the activity through NotificationsCallbacks,
 * which stores notification ids and forwards URL and receipt requests. The Custom Tabs helper
 * follows the lifecycle: its callback is set in onCreate and cleared in onDestroy, and it connects
 * in onStart and disconnects in onStop.
 */
package com.gartavik.android.notification.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import butterknife.ButterKnife
import callbacks.NotificationsCallbacks
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.main.container.DashboardActivity
import com.gartavik.android.notification.detail.NotificationDetailFragment
import io.finnmobile.R
import app.ui.launcher.ReceiptLauncher
import tabs.CustomTabsHelper

class NotificationsActivity : BaseActivity(), NotificationsCallbacks, CustomTabsHelper.CustomTabsCallback {

    /**
     * Created in onCreate, so the !! uses in later lifecycle methods depend on onCreate having run
     * first.
     */
    private var customTabsHelper: CustomTabsHelper? = null
    /**
     * Fragments set and read this id and the selected one through NotificationsCallbacks, and the
     * activity does not act on either itself.
     */
    private var currentNotificationId: String? = null
    private var selectedNotificationId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        ButterKnife.bind(this)
        customTabsHelper = CustomTabsHelper()
        customTabsHelper!!.setCallback(this)
        setHomeAsUpEnabled(true)
        supportActionBar?.run {
            elevation = resources.getDimension(R.dimen.view_elevation)
            this@NotificationsActivity.title = getString(R.string.notification_activity_title)
        }
        // On recreation the fragment manager restores the earlier fragments, and replacing them
        // here would throw away the restored screen.
        if (savedInstanceState == null) {
            showNotificationFragment(true, intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notifications, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        customTabsHelper!!.setCallback(null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showNotificationFragment(false, intent)
    }

    override fun onStart() {
        super.onStart()
        customTabsHelper!!.connect(this)
    }

    override fun onStop() {
        super.onStop()
        customTabsHelper!!.disconnect(this)
    }

    /**
     * With a non-empty id, a fresh start puts a list fragment created with that id into the
     * container. A later intent with an id reloads an open detail fragment in place, or pushes a
     * new detail through openNotification. With no id or no intent, the list is shown without an
     * id. For example, a second notification that arrives while the detail screen is up goes to
     * loadNotification instead of stacking a second detail.
     */
    private fun showNotificationFragment(startFresh: Boolean, intent: Intent?) {
        if (intent != null) {
            val notificationId = intent.getStringExtra("notification_id")
            if (!TextUtils.isEmpty(notificationId)) {
                if (startFresh) {
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, NotificationsFragment.newInstance(notificationId), LIST_FRAGMENT_TAG)
                            .commit()
                } else {
                    // The cast holds because DETAIL_FRAGMENT_TAG is only given to
                    // NotificationDetailFragment, in openNotification.
                    val detailFragment = supportFragmentManager.findFragmentByTag(DETAIL_FRAGMENT_TAG)
                    if (detailFragment != null) {
                        (detailFragment as NotificationDetailFragment).loadNotification(notificationId)
                    } else {
                        openNotification(notificationId)
                    }
                }
            } else {
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, NotificationsFragment.newInstance(null), LIST_FRAGMENT_TAG)
                        .commit()
            }
        } else {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, NotificationsFragment.newInstance(null), LIST_FRAGMENT_TAG)
                    .commit()
        }
    }

    override fun onConnected() {
        Log.d("NotificationActivtiy", "Custom tabs connected")
    }

    override fun onDisconnected() {
        Log.d("NotificationActivtiy", "Custom tabs disconnected")
    }

    override fun openUrl(couponId: String?) {
        // The !! makes a null couponId throw here rather than reach ReceiptLauncher.
        ReceiptLauncher.open(this, couponId!!, false)
    }

    override fun openNotification(notificationId: String?) {
        supportActionBar?.run {
            title = ""
        }
        // Added to the back stack so that back, through onBackPressed, returns to the list. The
        // four animations cover both the push and the pop.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right)
                .replace(R.id.fragment_container, NotificationDetailFragment.newInstance(notificationId), DETAIL_FRAGMENT_TAG)
                .addToBackStack(null)
                .commit()
    }

    override fun setSelectedNotificationId(notificationId: String?) {
        selectedNotificationId = notificationId
    }

    override fun setCurrentNotificationId(notificationId: String?) {
        currentNotificationId = notificationId
    }

    override fun getCurrentNotificationId(): String? {
        return currentNotificationId
    }

    override fun getSelectedNotificationId(): String? {
        return selectedNotificationId
    }

    override fun mayLaunchUrl(url: String?) {
        // A null url returns before the helper is called.
        val parsedUrl = Uri.parse(url ?: return)
        val accepted = customTabsHelper!!.mayLaunchUrl(parsedUrl, null, null)
        if (accepted) {
            Log.d("NotificationActivtiy", "Custom tab mayLaunchUrl accepted")
        } else {
            Log.d("NotificationActivtiy", "Custom tab mayLaunchUrl not accepted")
        }
    }

    override fun onBackPressed() {
        // Pops the detail screen first, so back leaves the activity only when the back stack is
        // empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            // When nothing lies beneath this activity in its task, back starts DashboardActivity
            // and finishes this activity instead of ending the task.
            if (isTaskRoot) {
                startActivity(Intent(this, DashboardActivity::class.java))
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    companion object {
        const val LIST_FRAGMENT_TAG = "list"
        const val DETAIL_FRAGMENT_TAG = "detail"
    }
}

package tabs

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import app.analytics.AnalyticsTracker

/**
 * Keeps a connection to the Custom Tabs service of the browser that opens web links, while the
 * activity that called connect is visible. With no such browser, connect does nothing and the
 * callback hears nothing.
 */
class CustomTabsHelper {

    /**
     * Hears when the browser's service is bound and when it is lost.
     */
    interface CustomTabsCallback {
        fun onConnected()

        fun onDisconnected()
    }

    private var callback: CustomTabsCallback? = null
    private var connection: ServiceConnection? = null
    private var service: IBinder? = null

    fun setCallback(callback: CustomTabsCallback?) {
        this.callback = callback
    }

    /**
     * Binds the Custom Tabs service of the browser that handles http links. A second call while
     * bound does nothing.
     */
    fun connect(activity: Activity) {
        if (connection != null) return
        val packageName = getPackageNameToUse(activity) ?: return
        val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                service = binder
                callback?.onConnected()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                service = null
                callback?.onDisconnected()
            }
        }
        val intent = Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName)
        try {
            if (activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE or Context.BIND_WAIVE_PRIORITY)) {
                connection = serviceConnection
            }
        } catch (e: SecurityException) {
            AnalyticsTracker.logException(e)
        }
    }

    fun disconnect(activity: Activity) {
        val serviceConnection = connection ?: return
        activity.unbindService(serviceConnection)
        connection = null
        service = null
        callback?.onDisconnected()
    }

    /**
     * A hint that url may be opened soon. The helper only holds the service binding and starts
     * no session with it, so the hint is not passed on and false is returned.
     */
    @Suppress("UNUSED_PARAMETER")
    fun mayLaunchUrl(url: Uri?, extras: Bundle?, otherLikelyBundles: List<Bundle>?): Boolean {
        return false
    }

    companion object {
        private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"

        /**
         * The browser that opens http links by default, when it offers a Custom Tabs service, else
         * the first browser that does; null when none does.
         */
        fun getPackageNameToUse(context: Context): String? {
            val pm = context.packageManager
            val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
            val defaultHandler = pm.resolveActivity(viewIntent, 0)?.activityInfo?.packageName
            val supporting = pm.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL)
                    .map { it.activityInfo.packageName }
                    .filter { packageName ->
                        val serviceIntent = Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName)
                        pm.resolveService(serviceIntent, 0) != null
                    }
            return if (defaultHandler != null && supporting.contains(defaultHandler)) defaultHandler else supporting.firstOrNull()
        }
    }
}

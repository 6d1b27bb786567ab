/*
 * Hosts the blocking fragment in a full-screen, back-disabled screen and reruns its preflight
 * check when connectivity broadcasts arrive. The receiver is registered only between onStart and
 * onStop, so changes while the activity is stopped are missed. It reaches the fragment through the
 * fragment manager by container id.
 */
package com.gartavik.android.authentication.preflight

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.gartavik.android.common.activities.BaseActivity
import io.finnmobile.R
import app.presenter.view.LoadingView

class BlockingActivity : BaseActivity(), LoadingView {

    private var connectivityFilter: IntentFilter? = null
    /**
     * Starts true and is only ever set to false, so the skip happens once per activity instance:
     * three broadcasts give two retries.
     */
    private var networkAvailable = true

    private val connectivityReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The first broadcast is skipped; later ones retry the preflight check
            if (!networkAvailable) {
                retryFragment()
            }

            networkAvailable = false
        }
    }

    /**
     * Private methods
     */

    private fun retryFragment() {
        // If the container holds no fragment, the cast yields null and the retry is skipped.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_blocking) as BlockingFragment?
        fragment?.retry()
    }

    override fun onLoading(b: Boolean) {
        showLoading(b, null)
    }

    /**
     * Activity overwrite methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocking)
        connectivityFilter = IntentFilter()
        connectivityFilter!!.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        setBackDisabled(true)
        setFullScreen(true)
    }

    override fun onStart() {
        super.onStart()
        registerReceiver(connectivityReceiver, connectivityFilter)
    }

    override fun onStop() {
        unregisterReceiver(connectivityReceiver)
        super.onStop()
    }
}

/*
 * Starts BlockingActivity while the StandInApi server is in maintenance and sends connectivity
 * broadcasts to make it run the preflight again. The first retry must show the maintenance dialog.
 * With maintenance off, one more broadcast must lead to sign-in.
 */
package com.gartavik.android.authentication.preflight

import android.content.Intent
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.signin.SignInActivity
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The blocking screen runs the preflight again when the connection comes back. */
@RunWith(RobolectricTestRunner::class)
class BlockingTest {

    @get:Rule
    val api = StandInApi()

    private val app = RuntimeEnvironment.getApplication() as RockyApplication

    /**
     * Sends the system's connectivity-change action as an ordinary app broadcast; times of 0 sends
     * nothing.
     */
    private fun connectivityChanges(times: Int) = repeat(times) {
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    @Test
    fun maintenanceShowsItsDialogThenTheServiceComesBack() {
        api.server.state.maintenance = true
        val blocking = Robolectric.buildActivity(BlockingActivity::class.java, BlockingIntent(app)).setup().get()
        // The first broadcast after the screen shows is skipped; the next one retries.
        connectivityChanges(2)
        // The retry's answer arrives asynchronously, so the test waits until the dialog fragment
        // is added.
        idleUntil { blocking.supportFragmentManager.fragments.any { it is RockyAlertDialog } }
        val dialog = blocking.supportFragmentManager.fragments.filterIsInstance<RockyAlertDialog>().first()
        assertEquals(app.getString(R.string.system_mantainance_title), dialog.titleTextView.text.toString())

        api.server.state.maintenance = false
        // One broadcast is enough here because the skipped first one was already spent.
        connectivityChanges(1)
        var next: String? = null
        // Reading the intent removes it from the queue, so the class name is kept in next.
        idleUntil { next = shadowOf(app).nextStartedActivity?.component?.className; next != null }
        assertEquals(SignInActivity::class.java.name, next)
    }
}

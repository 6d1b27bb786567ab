package com.gartavik.android.packages

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.packages.changepackage.ChangePackageIntent
import com.gartavik.android.packages.changepackage.view.ChangePackageActivity
import com.gartavik.android.packages.detail.PackageDetailActivity
import com.gartavik.android.packages.detail.PackageDetailIntent
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.signInSubscriber
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Packages (job 6): the package detail, change package, its completion and cancelling a pending change. */
@RunWith(RobolectricTestRunner::class)
class PackagesTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() {
        answerOnMainThread()
        signInSubscriber()
    }

    @Test
    fun packageDetailShowsTheCurrentPackage() {
        val screen = Robolectric.buildActivity(PackageDetailActivity::class.java, PackageDetailIntent(app)).setup().get()
        val name = screen.findViewById<TextView>(R.id.packageNameTextView)
        idleUntil { name.text.isNotEmpty() }
        assertEquals("Smart 299", name.text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.changeCurrentPackageButton).visibility)
    }

    @Test
    fun changingPackageReachesTheCompleteScreenAndTheStandInHoldsTheChange() {
        val screen = Robolectric.buildActivity(ChangePackageActivity::class.java, ChangePackageIntent(app)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.availablePackageRecyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, list.adapter!!.itemCount)
        screen.findViewById<View>(R.id.changePackageButton).performClick()
        var confirm: RockyAlertDialog? = null
        idleUntil { confirm = screen.supportFragmentManager.fragments.filterIsInstance<RockyAlertDialog>().firstOrNull(); confirm?.view != null }
        confirm!!.positiveButton.performClick()
        var next: android.content.Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(PackageChangeCompleteActivity::class.java.name, next!!.component!!.className)
        assertEquals(2, api.server.state.upcomingPackageId)
        val complete = Robolectric.buildActivity(PackageChangeCompleteActivity::class.java, next).setup().get()
        assertEquals("Smart 499", complete.packageNameTextView.text.toString())
    }

    @Test
    fun cancellingThePendingChangeRemovesIt() {
        api.server.state.changePackage(2)
        val screen = Robolectric.buildActivity(PackageDetailActivity::class.java, PackageDetailIntent(app)).setup().get()
        val cancel = screen.findViewById<View>(R.id.cancelChangePackageView)
        idleUntil { cancel.visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.cancelPackageButton).performClick()
        idleUntil { api.server.log.count { it.startsWith("GET /current_package") } == 2 }
        assertNull(api.server.state.upcomingPackageId)
        idleUntil { cancel.visibility == View.GONE }
    }
}

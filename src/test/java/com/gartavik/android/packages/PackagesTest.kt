/*
 * Exercises the package screens under Robolectric against the StandInApi rule's server, after
 * signing in. It covers the current package's detail, choosing a new package, the completion
 * screen, a refused change and cancelling a pending change. openChangePackage waits until the
 * third row of the available-package list has a view holder, so rows 0 to 2 can be clicked or
 * bound again. confirmChange taps change and accepts the RockyAlertDialog. The server state's
 * upcomingPackageId holds the package id a change sent, or null when none is pending.
 */
package com.gartavik.android.packages

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.packages.changepackage.ChangePackageIntent
import com.gartavik.android.packages.changepackage.view.AvailablePackageAdapter
import com.gartavik.android.packages.changepackage.view.ChangePackageActivity
import com.gartavik.android.packages.detail.PackageDetailActivity
import com.gartavik.android.packages.detail.PackageDetailIntent
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.nextStartedActivity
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
import org.robolectric.shadows.ShadowToast

/** Packages (job 6): the package detail, change package, its completion and cancelling a pending change. */
@RunWith(RobolectricTestRunner::class)
class PackagesTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() {
        signInSubscriber()
    }

    @Test
    fun packageDetailShowsTheCurrentPackage() {
        val screen = Robolectric.buildActivity(PackageDetailActivity::class.java, PackageDetailIntent(app)).setup().get()
        val name = screen.findViewById<TextView>(R.id.packageNameTextView)
        // The name fills in only once the current package has loaded, so non-empty text marks the
        // end of loading.
        idleUntil { name.text.isNotEmpty() }
        assertEquals("Smart 299", name.text.toString())
        screen.findViewById<View>(R.id.changeCurrentPackageButton).performClick()
        // The ?. chain turns a screen that was never started into a failed equality rather than an
        // exception.
        assertEquals(ChangePackageActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    private fun openChangePackage(): ChangePackageActivity {
        val screen = Robolectric.buildActivity(ChangePackageActivity::class.java, ChangePackageIntent(app)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.availablePackageRecyclerView)
        // A holder at position 2 means all three rows are bound. The tests below click or rebind
        // rows 0 and 2.
        idleUntil { list.findViewHolderForAdapterPosition(2) != null }
        return screen
    }

    /** Taps the change button and accepts the stand-in's confirmation. */
    private fun confirmChange(screen: ChangePackageActivity) {
        screen.findViewById<View>(R.id.changePackageButton).performClick()
        var confirm: RockyAlertDialog? = null
        // The dialog's views exist only after its fragment has created its view, hence the poll on
        // confirm?.view before the title is read or the button clicked.
        idleUntil { confirm = screen.supportFragmentManager.fragments.filterIsInstance<RockyAlertDialog>().firstOrNull(); confirm?.view != null }
        assertEquals("Change package?", confirm!!.titleTextView.text.toString())
        confirm!!.positiveButton.performClick()
    }

    @Test
    fun changingPackageReachesTheCompleteScreenAndTheStandInHoldsTheChange() {
        val screen = openChangePackage()
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.availablePackageRecyclerView).adapter!!.itemCount)
        confirmChange(screen)
        val next = nextStartedActivity()
        assertEquals(PackageChangeCompleteActivity::class.java.name, next.component!!.className)
        // Accepting the preselected row, index 1, sends package id 2. Choosing row 2 in the next
        // test sends id 3.
        assertEquals(2, api.server.state.upcomingPackageId)
        val complete = Robolectric.buildActivity(PackageChangeCompleteActivity::class.java, next).setup().get()
        assertEquals("Smart 499", complete.packageNameTextView.text.toString())
        assertEquals(View.VISIBLE, complete.relevantEffectiveDateTextView.visibility) // the stand-in's effective date
    }

    @Test
    fun theCurrentPackageCannotBeChosenAndAnotherChoiceIsTheOneSent() {
        val screen = openChangePackage()
        val list = screen.findViewById<RecyclerView>(R.id.availablePackageRecyclerView)
        val adapter = list.adapter as AvailablePackageAdapter
        // Row 0 is the current package: clicking it leaves the selection on row 1. Row 2 can be
        // chosen, and its id is the one sent.
        assertEquals(1, adapter.selectedIndex) // the recommended package
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1, adapter.selectedIndex)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        confirmChange(screen)
        // No screen start marks the end of this change, so the test polls the server state until
        // the id arrives.
        idleUntil { api.server.state.upcomingPackageId != null }
        assertEquals(3, api.server.state.upcomingPackageId)
    }

    @Test
    fun aRowBoundAgainForAnotherPackageLooksAsThatPackagesRow() {
        val list = openChangePackage().findViewById<RecyclerView>(R.id.availablePackageRecyclerView)
        val current = list.findViewHolderForAdapterPosition(0)!!
        val other = list.findViewHolderForAdapterPosition(2)!!
        // The name strip's colour (none for the current package's drawable) and the name's text colour.
        fun looks(row: RecyclerView.ViewHolder) = (row.itemView.findViewById<View>(R.id.packageNameContainer).background as? ColorDrawable)?.color to
            row.itemView.findViewById<TextView>(R.id.tvName).currentTextColor
        // Each looks pair holds the name strip's colour, null when its background is not a
        // ColorDrawable, and the name's text colour.
        val (currentLooks, otherLooks) = looks(current) to looks(other)
        // The two rows swap packages, as when the list recycles them.
        list.adapter!!.onBindViewHolder(current, 2)
        list.adapter!!.onBindViewHolder(other, 0)
        // The two holders are bound to each other's packages, and each must then look exactly as
        // the other did. A bind must therefore set both colours for every package, not only for
        // the current one.
        assertEquals(otherLooks, looks(current))
        assertEquals(currentLooks, looks(other))
    }

    @Test
    fun aRefusedChangeShowsTheStandInsMessageAndStaysOnTheScreen() {
        val screen = openChangePackage()
        // The 422 is armed after the list has loaded, so only the change POST is refused, with
        // error package_unchanged and this description.
        api.server.failNext("POST", "change_package", 422, error = "package_unchanged", description = "This is already your package.")
        confirmChange(screen)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This is already your package.", ShadowToast.getTextOfLatestToast())
        // A refused change must start no screen and leave upcomingPackageId null.
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(api.server.state.upcomingPackageId)
    }

    @Test
    fun cancellingThePendingChangeRemovesIt() {
        // The server holds a pending change to package 2 before the screen opens, which is what
        // makes the cancel view appear.
        api.server.state.changePackage(2)
        val screen = Robolectric.buildActivity(PackageDetailActivity::class.java, PackageDetailIntent(app)).setup().get()
        val cancel = screen.findViewById<View>(R.id.cancelChangePackageView)
        idleUntil { cancel.visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.cancelPackageButton).performClick()
        // Cancelling reloads the current package, so a second GET /current_package in the log
        // marks the cancel as done.
        idleUntil { api.server.log.count { it.startsWith("GET /current_package") } == 2 }
        assertNull(api.server.state.upcomingPackageId)
        idleUntil { cancel.visibility == View.GONE }
    }
}

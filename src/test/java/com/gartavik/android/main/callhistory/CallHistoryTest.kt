/*
 * Walks call history from billing periods, to the days of one period, to the calls of one day.
 * CallHistoryActivity serves both list levels. The period list is built from CallHistoryIntent,
 * and the day list from the intent that a period row's click starts. Clicking a day row starts
 * CallHistoryDetailActivity. Every level loads asynchronously, so each step waits until its list
 * or content view is visible before reading rows. Other tests switch a day's call type to one with
 * no calls, and answer the period request with an empty array to show the empty view.
 */
package com.gartavik.android.main.callhistory

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.gartavik.android.testing.clickRow
import com.gartavik.android.testing.row
import com.gartavik.android.RockyApplication
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.signInSubscriber
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 15: call history by billing period, the days of a period and a day's calls by type. */
@RunWith(RobolectricTestRunner::class)
class CallHistoryTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() {
        signInSubscriber()
    }

    /**
     * This removes the queued intent, so call it once per click.
     */
    private fun nextActivity() = shadowOf(app).nextStartedActivity

    @Test
    fun periodsThenDaysThenCallsOfADay() {
        val periods = Robolectric.buildActivity(CallHistoryActivity::class.java, CallHistoryIntent(app)).setup().get()
        idleUntil { periods.mCallHistoryRecyclerView.visibility == View.VISIBLE }
        // The server data has two periods, and each step below opens the first row.
        assertEquals(2, periods.mCallHistoryRecyclerView.adapter!!.itemCount)

        periods.mCallHistoryRecyclerView.clickRow(0, R.id.main_section)
        val days = Robolectric.buildActivity(CallHistoryActivity::class.java, nextActivity()).setup().get()
        idleUntil { days.mCallHistoryRecyclerView.visibility == View.VISIBLE }
        assertEquals(2, days.mCallHistoryRecyclerView.adapter!!.itemCount)

        days.mCallHistoryRecyclerView.clickRow(0, R.id.main_section)
        val day = Robolectric.buildActivity(CallHistoryDetailActivity::class.java, nextActivity()).setup().get()
        idleUntil { day.contentView.visibility == View.VISIBLE }
        assertEquals(2, day.recyclerView.adapter!!.itemCount)
        // row() binds the row at that position so its views can be read.
        val call = day.recyclerView.row(0)
        assertEquals("0898765432", call.findViewById<android.widget.TextView>(R.id.number_text).text.toString())
        // The call's info text shows under its number.
        val info = call.findViewById<android.widget.TextView>(R.id.country_text)
        // Visibility and text are compared as one pair, so a failure reports both.
        assertEquals(View.VISIBLE to "Outgoing", info.visibility to info.text.toString())
    }

    @Test
    fun aTypeWithoutCallsShowsItsEmptyLabel() {
        val periods = Robolectric.buildActivity(CallHistoryActivity::class.java, CallHistoryIntent(app)).setup().get()
        idleUntil { periods.mCallHistoryRecyclerView.visibility == View.VISIBLE }
        periods.mCallHistoryRecyclerView.clickRow(0, R.id.main_section)
        val days = Robolectric.buildActivity(CallHistoryActivity::class.java, nextActivity()).setup().get()
        idleUntil { days.mCallHistoryRecyclerView.visibility == View.VISIBLE }
        days.mCallHistoryRecyclerView.clickRow(0, R.id.main_section)
        val day = Robolectric.buildActivity(CallHistoryDetailActivity::class.java, nextActivity()).setup().get()
        idleUntil { day.contentView.visibility == View.VISIBLE }

        // This opens the call-type picker dialog. Picking position 3 selects a type with no calls
        // that day, whose empty view shows the roaming empty label.
        day.findViewById<View>(R.id.section_dropdown).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
        idleUntil { day.emptyView.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.call_history_roaming_empty_label), day.emptyText.text.toString())
        // While the empty view shows, the content view is hidden.
        assertEquals(View.GONE, day.contentView.visibility)
    }

    @Test
    fun noPeriodsShowsTheEmptyView() {
        // Status 200 with the body [] makes the next call_histories answer succeed with no
        // periods.
        api.server.failNext("GET", "call_histories", 200, errorJson = "[]")
        val periods = Robolectric.buildActivity(CallHistoryActivity::class.java, CallHistoryIntent(app)).setup().get()
        idleUntil { periods.mCallHistoryEmptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, periods.mCallHistoryRecyclerView.visibility)
    }
}

/*
 * Drives the data-history screens under Robolectric against the StandInApi rule's server, with a
 * subscriber signed in before each test. openCurrentPeriod builds the period list and waits until
 * it is visible. It checks that the list holds two periods, taps the first row's main section and
 * builds the detail screen from the intent that tap started. Two tests start from that detail
 * screen. The third makes the list request fail and checks what the period screen shows instead.
 */
package com.gartavik.android.main.datahistory

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.gartavik.android.testing.clickRow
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
import org.robolectric.shadows.ShadowToast

/** Job 16: data usage history by billing period and a period's usage by type. */
@RunWith(RobolectricTestRunner::class)
class DataHistoryTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() {
        signInSubscriber()
    }

    private fun openCurrentPeriod(): DataHistoryDetailActivity {
        val periods = Robolectric.buildActivity(DataHistoryActivity::class.java, DataUsageHistoryIntent(app)).setup().get()
        idleUntil { periods.mRecyclerView.visibility == View.VISIBLE }
        assertEquals(2, periods.mRecyclerView.adapter!!.itemCount)
        // Robolectric only records the activity the tap starts, so the intent is taken from the
        // application's shadow and the detail screen is built from it by hand.
        periods.mRecyclerView.clickRow(0, R.id.main_section)
        val detail = Robolectric.buildActivity(DataHistoryDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { detail.contentView.visibility == View.VISIBLE }
        return detail
    }

    @Test
    fun periodsThenUsageOfAPeriod() {
        val detail = openCurrentPeriod()
        assertEquals(app.getString(R.string.data_history_current_billing), detail.title.toString())
        // The first period's usage list has three rows, and while it has rows the empty view stays
        // gone.
        assertEquals(3, detail.recyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, detail.emptyView.visibility)
    }

    @Test
    fun aTypeWithoutUsageShowsItsEmptyLabel() {
        val detail = openCurrentPeriod()
        // The dropdown opens an AlertDialog list. Position 3 with id 3 picks its fourth entry, a
        // type the test expects to have no usage, so the roaming empty label shows and the content
        // view hides.
        detail.findViewById<View>(R.id.section_dropdown).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
        idleUntil { detail.emptyView.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.data_history_roaming_empty_label), detail.emptyText.text.toString())
        assertEquals(View.GONE, detail.contentView.visibility)
    }

    @Test
    fun failedListShowsTheServersMessageAndNoList() {
        // failNext arms a 500 with this description for the data_histories GET, and it is set
        // before the screen is built. The activity must then show that description as a toast.
        api.server.failNext("GET", "data_histories", 500, description = "Usage is not available now.")
        val periods = Robolectric.buildActivity(DataHistoryActivity::class.java, DataUsageHistoryIntent(app)).setup().get()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Usage is not available now.", ShadowToast.getTextOfLatestToast())
        // On failure both the list and the empty view stay gone, so the screen shows neither rows
        // nor an empty state.
        assertEquals(View.GONE, periods.mRecyclerView.visibility)
        assertEquals(View.GONE, periods.mEmptyView.visibility)
    }
}

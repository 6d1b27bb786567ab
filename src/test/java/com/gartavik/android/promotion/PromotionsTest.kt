/*
 * Checks that the promotions screen fills its list from the server and opens a promotion's link,
 * and that a failed load shows the empty view instead of the list. One test taps a row's detail
 * button and reads the VIEW intent that starts; the other makes the server fail the next
 * promotions request before the screen opens.
 */
package com.gartavik.android.promotion

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartavik.android.RockyApplication
import com.gartavik.android.promotion.view.PromotionsActivity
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

/** Job 19: the promotions screen lists the stand-in's promotions and opens one's details. */
@RunWith(RobolectricTestRunner::class)
class PromotionsTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() = signInSubscriber()

    @Test
    fun listsThePromotionsAndOpensTheDetails() {
        val activity = Robolectric.buildActivity(PromotionsActivity::class.java, PromotionsIntent(app)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.promotion_recyclerview)
        // The server offers two promotions; waiting for the adapter count keeps the test from
        // reading rows before the answer arrives.
        idleUntil { list.adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, list.visibility)
        // A RecyclerView only creates row views during layout. measure(0, 0) passes UNSPECIFIED
        // specs, and the 1080 × 1920 layout leaves room for both rows, so position 1 has a view
        // holder.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Refer a friend", row.findViewById<TextView>(R.id.promotion_title).text.toString())

        row.findViewById<View>(R.id.goto_detail_url).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://standin.invalid/promotions/refer", opened.dataString)
    }

    @Test
    fun failedLoadShowsTheEmptyView() {
        // The next GET to promotions is answered with 500, so the screen's load fails.
        api.server.failNext("GET", "promotions", 500)
        val activity = Robolectric.buildActivity(PromotionsActivity::class.java, PromotionsIntent(app)).setup().get()
        // Waiting for the request first makes sure the failure has been served before visibility
        // is checked.
        idleUntil { api.server.log.any { it.startsWith("GET /promotions") } }
        idleUntil { activity.findViewById<View>(R.id.promotion_empty_view).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.promotion_recyclerview).visibility)
    }
}

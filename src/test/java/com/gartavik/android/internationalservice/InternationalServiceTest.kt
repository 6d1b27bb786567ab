/*
 * Exercises the international service screen's two tabs, roaming and long-distance, against the
 * StandInApi server. open() builds the screen and waits until the chosen tab has filled in its
 * calling-from country. pickCountry and the provider step walk the search activities the way the
 * user does, then hand each result intent back to the screen with receiveResult, because
 * Robolectric does not deliver activity results by itself. Other tests cover an unmatched or empty
 * search, the ETag saved after a fetch with the 304 answer on the next request, and the no-data
 * toast when fetching fails with nothing saved.
 */
package com.gartavik.android.internationalservice

import android.app.Activity
import android.content.Intent
import com.gartavik.android.testing.clickRow
import com.gartavik.android.testing.row
import android.view.View
import android.widget.TextView
import app.ui.support.AppPreferences
import com.gartavik.android.RockyApplication
import com.gartavik.android.internationalservice.provider.ProviderDetailActivity
import com.gartavik.android.main.container.DashboardActivity
import com.gartavik.android.internationalservice.search.SearchCountryActivity
import com.gartavik.android.internationalservice.search.SearchProviderActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.signInSubscriber
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 14: roaming info from the stand-in (cached by its ETag), country and provider search, provider detail. */
@RunWith(RobolectricTestRunner::class)
class InternationalServiceTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() {
        signInSubscriber()
    }

    /** Opens the screen as the side menu does and waits until the chosen tab shows its calling-from country. */
    private fun open(longDistance: Boolean = false): Pair<InternationalServiceActivity, InternationalServiceFragment> {
        val activity = Robolectric.buildActivity(InternationalServiceActivity::class.java, InternationalServiceIntent(app)).setup().get()
        var tab: InternationalServiceFragment? = null
        // Both tabs are fragments of the same class, told apart by the is_long_distance_calls
        // argument. A tab counts as ready only once its view exists and its calling-from name is
        // non-empty, which happens after the data has loaded.
        idleUntil {
            tab = activity.supportFragmentManager.fragments.filterIsInstance<InternationalServiceFragment>()
                .firstOrNull { it.arguments!!.getBoolean("is_long_distance_calls") == longDistance && it.view != null }
            tab?.callingFromCountryName?.text?.isNotEmpty() == true
        }
        return activity to tab!!
    }

    /** Picks the country named [name] in the country search that [picker] opens, as the user does. */
    private fun pickCountry(activity: Activity, picker: View, query: String, name: String) {
        picker.performClick()
        // The request intent is kept so the result can be delivered against the same intent.
        val searchIntent = started()
        val search = Robolectric.buildActivity(SearchCountryActivity::class.java, searchIntent).setup().get()
        search.searchView.setText(query)
        // The query must narrow the list to exactly one row, the expected country.
        assertEquals(listOf(name), (0 until search.recyclerView.adapter!!.itemCount).map {
            search.recyclerView.row(it).findViewById<TextView>(R.id.region_name).text.toString()
        })
        // Clicking the row sets the search's result and finishes it. receiveResult then passes
        // that result intent to the screen that opened the search.
        search.recyclerView.clickRow(0, R.id.region_layout)
        assertTrue(search.isFinishing)
        shadowOf(activity).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).resultIntent)
    }

    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun roamingInfoSearchCountryAndProviderThenDetail() {
        val (activity, roaming) = open()
        // The roaming tab starts from Japan, showing its operator.
        assertEquals("Japan", roaming.callingFromCountryName.text.toString())
        assertEquals("NTT Docomo", roaming.roamingNetworkOperatorName.text.toString())

        // Calling from: search "sing" among the roaming countries and pick Singapore.
        pickCountry(activity, roaming.callingFromCountry, "sing", "Singapore")
        // Choosing Singapore switches the shown operator to Singapore's.
        assertEquals("Singtel", roaming.roamingNetworkOperatorName.text.toString())

        // The provider list of Singapore, then the provider's detail and the roaming instructions.
        roaming.roamingOperatorLayout.performClick()
        val providersIntent = started()
        val providers = Robolectric.buildActivity(SearchProviderActivity::class.java, providersIntent).setup().get()
        // The server data lists exactly one provider for Singapore, and the row click picks it.
        assertEquals(1, providers.recyclerView.adapter!!.itemCount)
        providers.recyclerView.clickRow(0, R.id.provider_layout)
        shadowOf(activity).receiveResult(providersIntent, Activity.RESULT_OK, shadowOf(providers).resultIntent)

        // Row 6 of the roaming detail list is the one that starts ProviderDetailActivity.
        roaming.roamingDetailList.clickRow(6, R.id.content_layout)
        val detail = Robolectric.buildActivity(ProviderDetailActivity::class.java, started()).setup().get()
        assertEquals("Singtel", detail.networkNameText.text.toString())
        assertEquals("Singapore", detail.countryNameText.text.toString())
        // Feature rows (call forwarding, holding, conference, barring): "A" marks a feature available.
        val marks = detail.recyclerView.run {
            (5..8).map { row(it); shadowOf((findViewHolderForAdapterPosition(it) as RoamingDetailAdapter.RoamingDetailViewHolder).iconCheckmark.background).createdFromResId }
        }
        // Positions 5 to 8 are each bound with row() first, so their view holders exist.
        // createdFromResId then reveals which drawable each checkmark background came from. The
        // expected pattern is available, available, disabled, available.
        assertEquals(listOf(R.drawable.ic_check_active, R.drawable.ic_check_active, R.drawable.ic_check_disabled, R.drawable.ic_check_active), marks)

        roaming.infoText3.performClick()
        // The third info text opens the roaming instruction screen.
        assertEquals(RoamingInstructionActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun longDistanceTabShowsTheRatesOfTheCountryCalled() {
        val (activity, calls) = open(longDistance = true)
        assertEquals("Thailand", calls.callingFromCountryName.text.toString())
        // The long-distance tab starts from Thailand and hides the rate block until a destination
        // is picked.
        assertEquals(View.GONE, calls.callRateLayout.visibility)

        pickCountry(activity, calls.callingToCountry, "king", "United Kingdom")
        assertEquals(View.VISIBLE, calls.callRateLayout.visibility)
        // Once the United Kingdom is picked, the rate block shows code +44.
        assertEquals("+44", calls.callRateCountryCode.text.toString())
        // The fixed-line, mobile and SMS values must read 7, 12 and 9, in that order.
        assertEquals(listOf("7", "12", "9"), listOf(calls.callRateFixedLineBoldValue, calls.callRateMobileBoldValue,
            calls.callRateSmsBoldValue).map { it.text.toString() })
    }

    @Test
    fun countrySearchWithoutMatchListsNothingAndAnEmptyQueryListsAll() {
        val (_, roaming) = open()
        roaming.callingFromCountry.performClick()
        val search = Robolectric.buildActivity(SearchCountryActivity::class.java, started()).setup().get()
        search.searchView.setText("atlantis")
        // The list filters on every text change, so an unmatched query empties it at once.
        assertEquals(0, search.recyclerView.adapter!!.itemCount)
        search.searchView.setText("")
        // Clearing the query restores the full list, which holds two countries.
        assertEquals(2, search.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun secondVisitUsesTheCopyCachedUnderItsEtag() {
        open().first.finish()
        // After the first fetch the preferences hold the ETag the server sent, which is the second
        // element of internationalServicesBody().
        assertEquals(api.server.state.internationalServicesBody().second, AppPreferences.requireInstance().internationalServiceEtag)

        // Back on the dashboard the app asks again with the ETag; the unchanged info answers 304.
        Robolectric.buildActivity(DashboardActivity::class.java).setup()
        idleUntil { "GET /international_services -> 304" in api.server.log }

        // The second visit reads the cached copy and fetches nothing new.
        val asked = api.server.log.count { "international_services" in it }
        // asked was counted before this open, so any new fetch during it would make the final
        // count differ.
        val (_, roaming) = open()
        assertEquals("NTT Docomo", roaming.roamingNetworkOperatorName.text.toString())
        assertEquals(asked, api.server.log.count { "international_services" in it })
    }

    @Test
    fun failedFetchWithNothingCachedSaysThereIsNoInformation() {
        // The next two GETs of international_services fail with 500, so nothing is fetched and the
        // preferences hold no copy.
        api.server.failNext("GET", "international_services", 500, times = 2)
        val activity = Robolectric.buildActivity(InternationalServiceActivity::class.java, InternationalServiceIntent(app)).setup().get()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.error_no_data), ShadowToast.getTextOfLatestToast())
        // The operator name stays empty because nothing was loaded into the tab.
        assertEquals("", activity.supportFragmentManager.fragments.filterIsInstance<InternationalServiceFragment>()
            .first().roamingNetworkOperatorName.text.toString())
    }
}

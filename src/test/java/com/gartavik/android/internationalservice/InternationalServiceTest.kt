package com.gartavik.android.internationalservice

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.gartavik.android.RockyApplication
import com.gartavik.android.internationalservice.provider.ProviderDetailActivity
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

/** Job 14: roaming info from the stand-in (cached by its ETag), country and provider search, provider detail. */
@RunWith(RobolectricTestRunner::class)
class InternationalServiceTest {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    @Before
    fun signIn() = signInSubscriber()

    /** Opens the screen as the side menu does and waits for the roaming tab to show a provider. */
    private fun open(provider: String = "NTT Docomo"): Pair<InternationalServiceActivity, InternationalServiceFragment> {
        val activity = Robolectric.buildActivity(InternationalServiceActivity::class.java, InternationalServiceIntent(app)).setup().get()
        var roaming: InternationalServiceFragment? = null
        idleUntil {
            roaming = activity.supportFragmentManager.fragments.filterIsInstance<InternationalServiceFragment>()
                .firstOrNull { !it.arguments!!.getBoolean("is_long_distance_calls") }
            roaming?.roamingNetworkOperatorName?.text?.toString() == provider
        }
        return activity to roaming!!
    }

    private fun started(): Intent = shadowOf(app).nextStartedActivity

    private fun RecyclerView.clickRow(position: Int, id: Int) {
        measure(0, 0); layout(0, 0, 1000, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.let { it.findViewById(id) ?: it }.performClick()
    }

    @Test
    fun roamingInfoSearchCountryAndProviderThenDetail() {
        val (activity, roaming) = open()
        assertEquals("Japan", roaming.callingFromCountryName.text.toString())

        // Calling from: search "sing" among the roaming countries and pick Singapore.
        roaming.callingFromCountry.performClick()
        val searchIntent = started()
        val search = Robolectric.buildActivity(SearchCountryActivity::class.java, searchIntent).setup().get()
        search.searchView.setText("sing")
        assertEquals(1, search.recyclerView.adapter!!.itemCount)
        search.recyclerView.clickRow(0, R.id.region_layout)
        assertTrue(search.isFinishing)
        shadowOf(activity).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        assertEquals("Singtel", roaming.roamingNetworkOperatorName.text.toString())

        // The provider list of Singapore, then the provider's detail and the roaming instructions.
        roaming.roamingOperatorLayout.performClick()
        val providersIntent = started()
        val providers = Robolectric.buildActivity(SearchProviderActivity::class.java, providersIntent).setup().get()
        assertEquals(1, providers.recyclerView.adapter!!.itemCount)
        providers.recyclerView.clickRow(0, R.id.provider_layout)
        shadowOf(activity).receiveResult(providersIntent, Activity.RESULT_OK, shadowOf(providers).resultIntent)

        roaming.roamingDetailList.clickRow(6, R.id.content_layout)
        val detail = Robolectric.buildActivity(ProviderDetailActivity::class.java, started()).setup().get()
        assertEquals("Singtel", detail.networkNameText.text.toString())
        assertEquals("Singapore", detail.countryNameText.text.toString())

        roaming.infoText3.performClick()
        assertEquals(RoamingInstructionActivity::class.java.name, started().component!!.className)
        println(api.server.log)
    }
}

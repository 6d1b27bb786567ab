/*
 * Shows one network's roaming details in a country, read from the "provider" and "country" extras
 * that ProviderDetailIntent puts. Setup builds a presenter holding the selected network and hands
 * it to a non-reversed RoamingDetailAdapter, which reads every row from it. As a
 * CountryNetworkView it ignores all callbacks except setLoading, which forwards to BaseActivity's
 * loading display. Any exception during setup is logged and the remaining steps are skipped,
 * leaving a partly filled screen.
 */
package com.gartavik.android.internationalservice.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import app.billing.view.CountryNetworkView

import com.heetch.countrypicker.Utils
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.internationalservice.Country
import com.gartavik.android.internationalservice.InternationalServicePresenter
import com.gartavik.android.internationalservice.Network
import com.gartavik.android.internationalservice.RoamingDetailAdapter

import io.finnmobile.R

import app.analytics.AnalyticsTracker
import app.ui.support.LastItemSpacingDecoration

/**
 * Activity showing details of a provider in the selected country.
 */
class ProviderDetailActivity : BaseActivity(), CountryNetworkView {

    @BindView(R.id.country_flag)
    lateinit var countryFlag: RockyImageView

    @BindView(R.id.country_name)
    lateinit var countryNameText: RockyTextView

    @BindView(R.id.network_name)
    lateinit var networkNameText: RockyTextView

    @BindView(R.id.provider_detail_list)
    lateinit var recyclerView: RecyclerView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_provider_detail)
        ButterKnife.bind(this)

        supportActionBar!!.setElevation(resources.getDimension(R.dimen.view_elevation))
        setHomeAsUpEnabled(true)

        val intent = getIntent()
        // Without an intent there are no extras to show, so the screen closes at once.
        if (intent == null) {
            finish()
            return
        }
        try {
            // A missing extra makes !! throw, which the catch below logs; the title, texts and
            // list are then never set.
            val network = intent.getParcelableExtra<Network>("provider")!!

            val country = intent.getParcelableExtra<Country>("country")!!
            title = network.networkName

            // selectedNetwork is set before the adapter is attached, so the first bind already
            // sees it.
            val presenter = InternationalServicePresenter(this)
            presenter.selectedNetwork = network

            networkNameText.text = network.networkName

            countryNameText.text = country.name

            // With reversed false, rows start at presenter index getRoamingMode(true) - 1.
            val adapter = RoamingDetailAdapter(presenter, false)
            recyclerView.setHasFixedSize(true)
            recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
            recyclerView.addItemDecoration(LastItemSpacingDecoration(this, 1, true))
            recyclerView.setAdapter(adapter)
            recyclerView.setNestedScrollingEnabled(false)

            // The flag is a mipmap named from the country code, for example an alpha2 of "fr"
            // resolves "fr_flag"; a null or empty code hides the flag.
            if (!TextUtils.isEmpty(country.alpha2)) {
                countryFlag.setImageResource(Utils.getMipmapResId(this, "${country.alpha2}_flag"))

            } else {
                countryFlag.visibility = View.GONE
            }

            val pageName = String.format(getString(R.string.screen_idd_roaming_provider_details), getScreenSource())
            setScreenName(pageName)

        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    override fun onCountrySelected(country: Country?) {}

    override fun showEmpty() {}

    override fun showError(type: Int, title: String, message: String) {}

    override fun showCountries(countries: ArrayList<Country>?, plan: Boolean) {}

    override fun showLoading() {}

    override fun showNetworks(networks: ArrayList<Network>?, countryName: String?) {}

    override fun hideLoading() {}

    override fun onComplete() {}

    override fun onRetry() {}

    override fun showMessage(type: Int, title: String?, message: String?) {}

    override fun onBack() {}

    /**
     * This is the only callback with a body; it passes the flag on to BaseActivity.showLoading
     * with null as the second argument.
     */
    override fun setLoading(refresh: Boolean) {
        super<BaseActivity>.showLoading(refresh, null)
    }

}

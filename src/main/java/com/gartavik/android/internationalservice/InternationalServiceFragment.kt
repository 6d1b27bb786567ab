/*
 * Shows international calling and roaming details: the user picks a calling-from country, a
 * calling-to country and a network through search screens, and the chosen values are handed to
 * InternationalServicePresenter in onActivityResult. The presenter then calls back through view
 * methods such as showLoading, hideLoading, onComplete and onRetry, and each one reads state from
 * the presenter and applies it to the views for one part of the screen. onCreateView must bind the
 * views, set mViewModel and build mAdapter before calling initDefaultCountry, because those
 * callbacks use all three. The info section's top margin switches between 0 and 322 dp depending
 * on whether infoText1 is visible.
 */
package com.gartavik.android.internationalservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsTracker
import app.billing.view.CountryNetworkView
import app.ui.support.LastItemSpacingDecoration
import app.ui.support.UiUtils

import butterknife.BindView
import butterknife.ButterKnife

import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.help.HelpActivity
import com.gartavik.android.internationalservice.provider.ProviderDetailIntent
import com.gartavik.android.internationalservice.search.SearchCountryIntent
import com.gartavik.android.internationalservice.search.SearchProviderIntent

import io.finnmobile.R

import app.ui.launcher.ReceiptLauncher

import view.BasePresenterFragment

class InternationalServiceFragment : BasePresenterFragment<InternationalServicePresenter>(), CountryNetworkView {

    companion object Factory {
        /**
         * The mode flag is stored in the arguments Bundle, which survives fragment recreation;
         * onCreateView reads it back under the same "is_long_distance_calls" key.
         */
        fun newInstance(longDistanceCalls: Boolean): InternationalServiceFragment {
            return InternationalServiceFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_long_distance_calls", longDistanceCalls)
                }
            }
        }
    }

    @BindView(R.id.call_rate_country_code)
    lateinit var callRateCountryCode: RockyTextView

    @BindView(R.id.call_rate_fixed_line_layout)
    lateinit var callRateFixedLineLayout: RelativeLayout

    @BindView(R.id.call_rate_layout)
    lateinit var callRateLayout: LinearLayout

    @BindView(R.id.call_rate_mobile_layout)
    lateinit var callRateMobileLayout: RelativeLayout

    @BindView(R.id.call_rate_sms_layout)
    lateinit var callRateSmsLayout: RelativeLayout

    @BindView(R.id.calling_from_country)
    lateinit var callingFromCountry: RelativeLayout

    @BindView(R.id.calling_from_country_code)
    lateinit var callingFromCountryCode: RockyTextView

    @BindView(R.id.calling_from_country_flag)
    lateinit var callingFromCountryFlag: RockyImageView

    @BindView(R.id.calling_from_country_name)
    lateinit var callingFromCountryName: RockyTextView

    @BindView(R.id.calling_from_dropdown)
    lateinit var callingFromDropdown: RockyImageView

    @BindView(R.id.calling_to_country)
    lateinit var callingToCountry: RelativeLayout

    @BindView(R.id.calling_to_country_code)
    lateinit var callingToCountryCode: RockyTextView

    @BindView(R.id.calling_to_country_flag)
    lateinit var callingToCountryFlag: RockyImageView

    @BindView(R.id.calling_to_country_name)
    lateinit var callingToCountryName: RockyTextView

    @BindView(R.id.info_line_divider)
    lateinit var infoLineDivider: View

    @BindView(R.id.info_section)
    lateinit var infoSection: RelativeLayout

    @BindView(R.id.info_text_1)
    lateinit var infoText1: RockyTextView

    @BindView(R.id.info_text_2)
    lateinit var infoText2: RockyTextView

    @BindView(R.id.info_text_3)
    lateinit var infoText3: RockyTextView

    @BindView(R.id.info_text_roam_charged)
    lateinit var infoTextRoamChargedView: RockyTextView

    /**
     * The unannotated RockyTextView fields are not bound by ButterKnife. onCreateView fills them
     * with findViewById inside each rate row, because the three rows share the same child ids.
     */
    lateinit var callRateFixedLineKey: RockyTextView

    @BindView(R.id.roaming_detail_layout)
    lateinit var roamingDetailLayout: LinearLayout

    @BindView(R.id.roaming_detail_list)
    lateinit var roamingDetailList: RecyclerView

    @BindView(R.id.roaming_network_operator_name)
    lateinit var roamingNetworkOperatorName: RockyTextView

    @BindView(R.id.roaming_provider_layout)
    lateinit var roamingOperatorLayout: RelativeLayout

    /**
     * Created in onCreateView; showLoading calls refresh on it, so it must be set before the
     * presenter triggers that callback.
     */
    private lateinit var mAdapter: RoamingDetailAdapter
    /**
     * Copied from the arguments in onCreateView. When true, the calling-from code and dropdown are
     * hidden and the calling-from row gets no click listener in onRetry.
     */
    private var longDistanceCalls: Boolean = false

    lateinit var callRateFixedLineBoldValue: RockyTextView

    lateinit var callRateFixedLineRegularValue: RockyTextView

    lateinit var callRateMobileBoldValue: RockyTextView

    lateinit var callRateMobileKey: RockyTextView

    lateinit var callRateMobileRegularValue: RockyTextView

    lateinit var callRateSmsBoldValue: RockyTextView

    lateinit var callRateSmsKey: RockyTextView

    lateinit var callRateSmsRegularValue: RockyTextView

    /**
     * Holds the same presenter instance the base class creates through createPresenter; it is
     * assigned in onCreateView.
     */
    private lateinit var mViewModel: InternationalServicePresenter

    override fun createPresenter(context: Context): InternationalServicePresenter = InternationalServicePresenter(this)

    /**
     * Updates the calling-to side of the screen. The flag image is loaded only when the presenter
     * reports it as visible, so a hidden flag triggers no load.
     */
    override fun hideLoading() {
        callingToCountryFlag.visibility = mViewModel.getRoamingIsoVisibility()
        if (callingToCountryFlag.visibility == View.VISIBLE) {
            mViewModel.loadRoamingFlag(callingToCountryFlag)
        }
        callingToCountryName.visibility = mViewModel.roamingPickerVisibility
        callingToCountryName.text = mViewModel.roamingCountryName
        callingToCountryCode.text = mViewModel.getRoamingCodeLabel()
    }

    override fun showCountries(countries: ArrayList<Country>?, isCallingFrom: Boolean) {
        // Request code 1000 links this launch to the first branch of onActivityResult, which reads
        // "is_calling_from" from the result to decide which side gets the country.
        startActivityForResult(SearchCountryIntent(requireContext(), countries, isCallingFrom), 1000)
    }

    /**
     * Opens provider details for the chosen network and country; both must be non-null here, or
     * the !! operators throw.
     */
    override fun showEmpty() {
        AnalyticsTracker.logClickEvent("international_service_roaming", "more_information")
        ProviderDetailIntent(requireContext(), mViewModel.selectedNetwork!!, mViewModel.selectedCountry!!)
                .startFromFragment(this)
    }

    override fun showError(code: Int, title: String, message: String) {
        // Errors and messages both go to the base class handleError.
        super.handleError(code, title, message)
    }

    override fun showLoading() {
        // Visibility of the default-country sections comes from the presenter. The margin rule
        // then applies: a visible infoText1 gives a top margin of 0, a hidden one pushes the
        // section down by 322 dp.
        infoText1.visibility = mViewModel.getDefaultCountryVisibility()
        infoLineDivider.visibility = mViewModel.getDefaultCountryVisibility()

        val lp = infoSection.layoutParams as MarginLayoutParams
        lp.topMargin = if (infoText1.visibility == View.VISIBLE) 0 else UiUtils.dpToPx(322f, requireContext())
        infoSection.layoutParams = lp

        roamingDetailLayout.visibility = mViewModel.getDefaultCountryVisibility()
        // A fresh listener is installed each time; setOnClickListener replaces any previous one.
        roamingOperatorLayout.setOnClickListener(mViewModel.createNetworkListListener())
        roamingNetworkOperatorName.text = mViewModel.getSelectedNetworkName()
        // The adapter was built with the presenter, so refresh redraws the roaming detail rows
        // from its current state.
        mAdapter.refresh()
    }

    override fun showMessage(code: Int, title: String?, message: String?) {
        super.handleError(code, title, message)
    }

    override fun showNetworks(networks: ArrayList<Network>?, networkName: String?) {
        startActivityForResult(SearchProviderIntent(requireContext(), networks, networkName), 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results are handled, and only when data is non-null; cancelled searches
        // change nothing.
        when {
            requestCode == 1000 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    // The !! requires the result to carry a "country" parcelable. A true
                    // "is_calling_from" extra sets the calling-from country; false or missing sets
                    // the roaming (calling-to) country.
                    val country = data.getParcelableExtra<Country>("country")!!

                    if (data.getBooleanExtra("is_calling_from", false)) {
                        AnalyticsTracker.logEvent("international_service_roaming", "call_from_select", country.name)
                        mViewModel.selectCountry(country)
                    } else {
                        AnalyticsTracker.logEvent("international_service_long_distance_calls", "calling_to_select", country.name)
                        mViewModel.setRoamingCountry(country)
                    }
                }
            }
            // Request code 1001 matches showNetworks. The picked network goes to the presenter
            // before the analytics event is logged.
            requestCode == 1001 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    val network = data.getParcelableExtra<Network>("provider")!!
                    mViewModel.selectNetwork(network)
                    AnalyticsTracker.logEvent(
                            "international_service_roaming",
                            "roaming_provider_select",
                            network.networkName
                    )
                }
            }
        }
    }

    override fun onBack() {
        /* Ignore */
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val fragmentView = inflater.inflate(R.layout.fragment_international_service, container, false)
        ButterKnife.bind(this, fragmentView)

        mViewModel = presenter
        // The !! assumes the fragment was created through newInstance, which always sets
        // arguments.
        longDistanceCalls = arguments!!.getBoolean("is_long_distance_calls", false)
        mViewModel.setUseDefaultCountry(longDistanceCalls)

        if (longDistanceCalls) {
            callingFromCountryCode.visibility = View.GONE
            callingFromDropdown.visibility = View.GONE
        }

        // The adapter shares the presenter as its data source, so presenter state changes show up
        // after mAdapter.refresh().
        mAdapter = RoamingDetailAdapter(mViewModel, true)
        roamingDetailList.setHasFixedSize(true)
        roamingDetailList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        roamingDetailList.addItemDecoration(LastItemSpacingDecoration(requireContext(), RecyclerView.VERTICAL, true))
        roamingDetailList.adapter = mAdapter
        // Nested scrolling is disabled so the list scrolls together with its parent and does not
        // scroll on its own.
        roamingDetailList.isNestedScrollingEnabled = false

        // Starting state: the info text and divider are hidden, and the section is pushed down by
        // 322 dp, the same layout the callbacks use for the hidden case.
        infoText1.visibility = View.GONE
        infoLineDivider.visibility = View.GONE

        val lp = infoSection.layoutParams as MarginLayoutParams
        lp.topMargin = UiUtils.dpToPx(322f, requireContext())
        infoSection.layoutParams = lp

        // Each rate row contains the same child ids, so the lookup is scoped to the row: fixed
        // line, mobile and SMS each get their own key, bold value and regular value views.
        callRateFixedLineKey = callRateFixedLineLayout.findViewById(R.id.detail_key_regular)
        callRateMobileKey = callRateMobileLayout.findViewById(R.id.detail_key_regular)
        callRateSmsKey = callRateSmsLayout.findViewById(R.id.detail_key_regular)

        callRateFixedLineBoldValue = callRateFixedLineLayout.findViewById(R.id.detail_value_bold)
        callRateMobileBoldValue = callRateMobileLayout.findViewById(R.id.detail_value_bold)
        callRateSmsBoldValue = callRateSmsLayout.findViewById(R.id.detail_value_bold)

        callRateFixedLineRegularValue = callRateFixedLineLayout.findViewById(R.id.detail_value_regular)
        callRateMobileRegularValue = callRateMobileLayout.findViewById(R.id.detail_value_regular)
        callRateSmsRegularValue = callRateSmsLayout.findViewById(R.id.detail_value_regular)

        // The lambdas forward to private handlers; the view parameter is passed on but the
        // handlers do not use it.
        infoText3.setOnClickListener { view: View -> onInfoText3Clicked(view) }
        infoText2.setOnClickListener { view: View -> onInfoText2Clicked(view) }
        infoTextRoamChargedView.setOnClickListener { view: View -> onInfoTextRoamChargedClicked(view) }

        // Called last, after every view, mViewModel and mAdapter are set, so the presenter's
        // callbacks find everything they touch already initialized.
        mViewModel.initDefaultCountry()
        return fragmentView
    }

    override fun onComplete() {
        // Fills the rate table. Index 0 is the fixed-line row, 1 the mobile row and 2 the SMS row,
        // matching the order in which the rows were looked up in onCreateView.
        callRateLayout.visibility = mViewModel.getRoamingVisibility()
        callRateFixedLineKey.text = mViewModel.getCallingKeyLabel(0)
        callRateMobileKey.text = mViewModel.getCallingKeyLabel(1)
        callRateSmsKey.text = mViewModel.getCallingKeyLabel(2)

        callRateFixedLineBoldValue.text = mViewModel.getRoamingRate(0)
        callRateMobileBoldValue.text = mViewModel.getRoamingRate(1)
        callRateSmsBoldValue.text = mViewModel.getRoamingRate(2)
        callRateFixedLineRegularValue.text = mViewModel.getRoamingRateLabel(0)
        callRateMobileRegularValue.text = mViewModel.getRoamingRateLabel(1)
        callRateSmsRegularValue.text = mViewModel.getRoamingRateLabel(2)
        callRateCountryCode.text = mViewModel.getRoamingDialCode()

        // The info text and divider follow the roaming visibility, and the margin is recomputed
        // from the new infoText1 state, for example 0 when roaming is visible.
        infoText1.visibility = mViewModel.getRoamingVisibility()
        infoLineDivider.visibility = mViewModel.getRoamingVisibility()

        val lp = infoSection.layoutParams as MarginLayoutParams
        lp.topMargin = if (infoText1.visibility == View.VISIBLE) 0 else UiUtils.dpToPx(322f, requireContext())
        infoSection.layoutParams = lp
    }

    override fun onCountrySelected(country: Country?) {
    }

    /**
     * Updates the calling-from side: flag, name and code. The flag image is loaded only when it is
     * visible.
     */
    override fun onRetry() {
        callingFromCountryFlag.visibility = mViewModel.getSelectedIsoVisibility()
        callingFromCountryName.visibility = mViewModel.getSelectedCountryVisibility()

        if (callingFromCountryFlag.visibility == View.VISIBLE) {
            mViewModel.loadSelectedFlag(callingFromCountryFlag)
        }

        callingFromCountryName.text = mViewModel.selectedCountryName
        callingFromCountryCode.text = mViewModel.getSelectedCountryCodeText()

        // In long-distance mode the calling-from row has no listener, so the country picker cannot
        // be opened from it.
        if (!longDistanceCalls) {
            callingFromCountry.setOnClickListener(mViewModel.createShowCountriesListener())
        }

        callingToCountry.setOnClickListener(mViewModel.createHideCountriesListener())
        // The presenter adjusts the row's layout weight and the name's maximum width, presumably
        // to fit the newly chosen country's text.
        mViewModel.updateLayoutWeight(callingFromCountry)
        mViewModel.updateNameMaxWidth(callingFromCountryName)

        // This check can only hide a visible detail section. If the section is already hidden it
        // stays hidden here, and showLoading is where it can be shown again.
        if (roamingDetailLayout.visibility == View.VISIBLE) {
            roamingDetailLayout.visibility = mViewModel.getDefaultCountryVisibility()
        }

        // The margin is recomputed only when infoText1 was visible, since the hidden state already
        // carries the 322 dp margin.
        if (infoText1.visibility == View.VISIBLE) {
            infoText1.visibility = mViewModel.getDefaultCountryVisibility()
            infoLineDivider.visibility = mViewModel.getDefaultCountryVisibility()

            val lp = infoSection.layoutParams as MarginLayoutParams
            lp.topMargin = if (infoText1.visibility == View.VISIBLE) 0 else UiUtils.dpToPx(322f, requireContext())
            infoSection.layoutParams = lp
        }

        callRateLayout.visibility = mViewModel.getRoamingVisibility()
    }

    /**
     * Replaces infoText2's text with the HTML remarks string before opening the help screen.
     */
    private fun onInfoText2Clicked(view: View) {
        infoText2.setHtmlText(resources.getString(R.string.idd_roaming_remarks_2))
        startActivity(Intent(context, HelpActivity::class.java))
    }

    /**
     * Recolors the tapped text to colorPrimary, then opens the roaming instruction screen.
     */
    private fun onInfoText3Clicked(view: View) {
        infoText3.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        startActivity(Intent(context, RoamingInstructionActivity::class.java))
    }

    /**
     * Opens the roaming-charges link stored in string resources through ReceiptLauncher, passing
     * the hosting activity.
     */
    private fun onInfoTextRoamChargedClicked(view: View) {
        ReceiptLauncher.open(
                activity,
                resources.getString(R.string.link_url_roaming_charged),
                false
        )
    }
}

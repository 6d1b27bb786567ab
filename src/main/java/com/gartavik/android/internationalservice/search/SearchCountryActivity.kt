/*
 * Lets the user pick a country from a filterable list and returns the choice to the caller as an
 * activity result. In onCreate the presenter either receives the countries passed in the intent,
 * when the "is_calling_from" flag is set, or is asked to load them itself. A CountryAdapter built
 * on that presenter then fills the RecyclerView, and the activity registers itself as the search
 * field's TextWatcher. Each edit reaches the presenter's filter through afterTextChanged. A
 * selection comes back through onCountrySelected, which sets RESULT_OK with the country and the
 * same flag and then finishes.
 */
package com.gartavik.android.internationalservice.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.billing.view.CountryNetworkView
import app.ui.support.LastItemSpacingDecoration
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.views.RockyEditText
import com.gartavik.android.internationalservice.Country
import com.gartavik.android.internationalservice.CountryAdapter
import com.gartavik.android.internationalservice.InternationalServicePresenter
import com.gartavik.android.internationalservice.Network
import io.finnmobile.R

class SearchCountryActivity :
  BasePresenterActivity<InternationalServicePresenter>(), CountryNetworkView, TextWatcher {

  @BindView(R.id.country_list) lateinit var recyclerView: RecyclerView
  @BindView(R.id.search_text) lateinit var searchView: RockyEditText

  /**
   * Copy of presenter made in onCreate. It stays null if onCreate finishes early, so the !! uses
   * below depend on setup having run.
   */
  private var countryPresenter: InternationalServicePresenter? = null
  /**
   * Read from the "is_calling_from" extra in onCreate, where it chooses the country source, the
   * analytics subtitle and the title; it is also copied into the result intent unchanged.
   */
  private var callingFrom: Boolean = false
  /**
   * Stays null until onCreate builds the adapter, so the safe call in onBack does nothing before
   * then.
   */
  private var countryAdapter: CountryAdapter? = null

  override fun createPresenter(): InternationalServicePresenter {
    return InternationalServicePresenter(this)
  }

  override fun setLoading(loading: Boolean) {
    // Calls the base activity's two-argument showLoading with null, because this class overrides
    // the no-argument showLoading as empty.
    super<BasePresenterActivity>.showLoading(loading, null)
  }

  override fun afterTextChanged(s: Editable) {
    // Runs after every edit in the search field and hands the whole current text to the
    // presenter's filter, not just the changed part.
    countryPresenter!!.filterCountries(s)
  }

  override fun showCountries(
    items: ArrayList<Country>?,
    animate: Boolean
  ) {
  }

  override fun showNetworks(
    items: ArrayList<Network>?,
    country: String?
  ) {
  }

  override fun showLoading() {}

  override fun hideLoading() {}

  override fun showError(
    code: Int,
    title: String,
    message: String
  ) {
  }

  override fun showMessage(
    code: Int,
    title: String?,
    message: String?
  ) {
  }

  override fun showEmpty() {}

  override fun beforeTextChanged(
    s: CharSequence,
    start: Int,
    count: Int,
    after: Int
  ) {
  }

  override fun onBack() {
    // Redraws every visible row without changing the list data.
    countryAdapter?.notifyDataSetChanged()
  }

  override fun onTextChanged(
    s: CharSequence,
    start: Int,
    before: Int,
    count: Int
  ) {
  }

  /**
   * Returns the chosen country under "country" along with the flag this screen was opened with; a
   * null country is put into the result as is.
   */
  override fun onCountrySelected(country: Country?) {
    val resultIntent = Intent()
    resultIntent.putExtra("country", country)
    resultIntent.putExtra("is_calling_from", callingFrom)
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
  }

  override fun onRetry() {
  }

  override fun onComplete() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_search_country)
    ButterKnife.bind(this)

    supportActionBar!!.elevation = resources.getDimension(R.dimen.view_elevation)
    setHomeAsUpEnabled(true)

    // With no intent there is nothing to configure, so the screen closes at once.
    if (intent == null) {
      finish()
    } else {
      try {
        countryPresenter = presenter
        callingFrom = intent.getBooleanExtra(
            "is_calling_from", false
        )
        val subtitle: String
        if (callingFrom) {
          // A missing "countries" extra becomes an empty list, so the presenter gets an empty list
          // instead of null.
          val countries = intent.getParcelableArrayListExtra<Country>("countries") ?: emptyList()

          countryPresenter!!.setAllCountries(countries)
          subtitle = String.format(
              getString(R.string.screen_idd_roaming_search), getScreenSource()
          )
        } else {
          // In this mode the presenter fetches the list itself, and any "countries" extra is
          // ignored.
          countryPresenter!!.loadCountries()
          subtitle = String.format(
              getString(R.string.screen_idd_long_distance_calls_search), getScreenSource()
          )
        }
        logScreen(subtitle)
        title = if (callingFrom) resources.getString(R.string.idd_activity_calling_from) else resources.getString(
            R.string.idd_activity_calling_to
        )

        // The adapter shares the presenter that was just given the country list and will receive
        // the filter text.
        countryAdapter = CountryAdapter(countryPresenter!!)
        recyclerView.setHasFixedSize(true)
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        recyclerView.layoutManager = mLayoutManager
        recyclerView.addItemDecoration(
            LastItemSpacingDecoration(
                recyclerView.context, DividerItemDecoration.VERTICAL, true
            )
        )
        recyclerView.adapter = countryAdapter
        // The listener is registered last, so no filter call reaches the presenter before its list
        // source is set.
        searchView.addTextChangedListener(this)
      } catch (e: Exception) {
        // A failure anywhere in setup is reported to analytics, and the activity stays open in
        // whatever state setup had reached.
        AnalyticsTracker.logException(e)
      }
    }
  }
}

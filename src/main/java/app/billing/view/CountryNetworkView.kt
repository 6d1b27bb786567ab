/*
 * A screen implements this so a presenter can drive a country-then-network picker. It covers
 * loading state, messages, errors, the country list, an empty state and a chosen country's
 * networks, plus the user actions that flow back: retry, selection, back and complete.
 */
package app.billing.view

import com.gartavik.android.internationalservice.Country
import com.gartavik.android.internationalservice.Network
import java.util.ArrayList
import app.presenter.view.LoadingView

/**
 * The view for managing countries and networks
 */
interface CountryNetworkView : LoadingView {

    fun showLoading()

    fun hideLoading()

    fun showMessage(code: Int,
                    header: String?,
                    subHeader: String?)

    fun showCountries(countries: ArrayList<Country>?,
                      hasParcelableWorkaround: Boolean)

    fun showEmpty()

    fun showNetworks(networks: ArrayList<Network>?,
                     countryName: String?)

    fun showError(code: Int,
                  header: String,
                  subHeader: String)

    fun onRetry()

    fun onCountrySelected(country: Country?)

    fun onBack()

    fun onComplete()

}

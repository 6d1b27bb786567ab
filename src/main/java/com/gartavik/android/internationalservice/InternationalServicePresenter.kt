/*
 * Drives a screen of countries, their mobile networks and call, SMS and data rates, and keeps all
 * the selection state that screen needs. The constructors read cached service info from
 * preferences. initDefaultCountry then picks a country, or fetches the info and comes back to
 * itself once the fetch returns data. selectCountry clears the roaming choice and loads the chosen
 * country's networks. From then on the view's rows call the position-indexed getters, which read
 * selectedCountry, roamingCountry, selectedNetwork and displayedCountries. Most getters catch
 * their own exceptions, log them, and return unavailableText or a hidden visibility, so a missing
 * selection shows up as placeholder text rather than a crash.
 */
package com.gartavik.android.internationalservice

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.model.ApiService
import app.billing.view.CountryNetworkView
import app.di.AppComponentHolder
import app.ui.support.AppPreferences
import com.heetch.countrypicker.Utils
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import io.finnmobile.R
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import javax.inject.Inject

/**
 * Works against CountryNetworkView and can be hosted by either a fragment or an activity.
 */
class InternationalServicePresenter : BasePresenter<CountryNetworkView> {
    /**
     * Injection has to come first so that mRockyService is set before any fetch. viewContext must
     * be usable here because the fallback text is read from resources.
     */
    constructor(fragment: Fragment) : super(fragment) {
        AppComponentHolder.getInstance()!!.component!!.injectInternationalService(this)
        unavailableText = viewContext.resources.getString(R.string.value_unavailable)
        serviceInfo = AppPreferences.getInstance().internationalService
    }

    /**
     * Does the same three steps as the fragment constructor; a change to one constructor must be
     * made in the other as well.
     */
    constructor(activity: Activity) : super(activity) {
        AppComponentHolder.getInstance()!!.component!!.injectInternationalService(this)
        unavailableText = viewContext.resources.getString(R.string.value_unavailable)
        serviceInfo = AppPreferences.getInstance().internationalService
    }

    /**
     * Being lateinit, it throws if read before the injection done in the constructors.
     */
    @Inject
    lateinit var mRockyService: ApiService
    /**
     * Set only by initDefaultCountry and selectCountry. Many getters dereference it with !!, so
     * before it is set they fall through to their catch blocks.
     */
    var selectedCountry: Country? = null
        private set
    /**
     * A fresh instance is built on every initDefaultCountry call. Most checks compare it by name,
     * but updateNameMaxWidth compares it by reference.
     */
    private var defaultCountry: Country? = null
    /**
     * The calling-from list, handed to the view when the show-countries listener fires.
     */
    private var countries: List<Country>? = null
    /**
     * The unfiltered source for filterCountries. It is filled either by setAllCountries or from
     * callingToCountries in loadCountries.
     */
    private var allCountries: List<Country>? = null
    /**
     * A filtered, mutable copy of allCountries; row positions in the country getters index into
     * this list.
     */
    private var displayedCountries: MutableList<Country>? = null
    /**
     * Refreshed only when the selected country differs by name from the default country.
     */
    private var networks: List<Network>? = null
    var selectedNetwork: Network? = null
    /**
     * Cleared by every selectCountry. While it is null, the roaming getters return the
     * choose-country prompt, null or GONE.
     */
    private var roamingCountry: Country? = null
    /**
     * Read only inside initDefaultCountry, so it must be set before that call to have any effect.
     */
    private var useDefaultCountry = false
    /**
     * Loaded once in the constructor and returned by the catch blocks in place of real text.
     */
    private var unavailableText: String? = null
    /**
     * Replaced with a fresh read from preferences whenever a fetch gets a response.
     */
    private var serviceInfo: InternationalServiceInfo? = null

    /**
     * Each of the three guards starts a fetch and returns early. The fetch's response callback
     * calls this method again only once the info holds a non-empty calling-from list, so the
     * second pass gets past all three guards.
     */
    fun initDefaultCountry() {
        try {
            if (serviceInfo == null) {
                fetchServiceInfo()
                return
            }
            if (serviceInfo!!.callingFromCountries == null) {
                fetchServiceInfo()
                return
            }
            if (serviceInfo!!.callingFromCountries!!.isEmpty()) {
                fetchServiceInfo()
                return
            }
            // The empty-list branch of the when below can't fire, because the guard above already
            // returned on an empty list. The choice therefore comes down to useDefaultCountry
            // versus the first entry.
            countries = serviceInfo!!.callingFromCountries
            // A new Country is built on each call, so a reference check against defaultCountry
            // matches only when the default itself was chosen on this pass.
            val country = Country(null, "Thailand", "th")
            defaultCountry = country
            selectedCountry = when {
                useDefaultCountry -> country
                countries!!.isEmpty() -> country
                else -> countries!![0]
            }
            // selectCountry compares names with the default, so choosing the default skips network
            // loading.
            selectCountry(selectedCountry)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * Returns 0 until setAllCountries or loadCountries has filled the list.
     */
    fun getCountryCount(): Int {
        return try {
            if (displayedCountries != null) displayedCountries!!.size else 0
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            0
        }
    }

    /**
     * A position out of range, or a list not yet loaded, throws inside the try and yields
     * unavailableText.
     */
    fun getCountryName(position: Int): String? {
        return try {
            displayedCountries!![position].name
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            unavailableText
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the row keeps the space of the missing ISO code.
     */
    fun getIsoCodeVisibility(position: Int): Int {
        return try {
            if (!TextUtils.isEmpty(displayedCountries!![position].alpha2)) View.VISIBLE else View.INVISIBLE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.INVISIBLE
        }
    }

    /**
     * The idd_country_code resource is used as a format pattern, and the row's countryCode fills
     * its placeholder.
     */
    fun getDialCodeText(position: Int): String? {
        return try {
            val format: String = viewContext.resources.getString(R.string.idd_country_code)
            String.format(format, displayedCountries!![position].countryCode)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            unavailableText
        }
    }

    fun getDialCodeVisibility(position: Int): Int {
        return try {
            if (!TextUtils.isEmpty(displayedCountries!![position].countryCode)) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    /**
     * Positions 0 to 5 match the six rate fields that getNetworkRate reads in the same order. A
     * non-zero rate picks a unit label: per minute for 0 to 3, per message for 4 and per MB for 5.
     * A zero rate gives the no-service text. For example, smsRate 250 at position 4 gives the
     * per-message label. Positions 6 and 7 return raw network fields, other positions give null,
     * and a null selectedNetwork gives unavailableText.
     */
    fun getRoamingValueText(position: Int): String? {
        var roamingValue: String? = null
        try {
            // Every branch of the when below assigns a new value, so this first value only stands
            // until then.
            roamingValue = viewContext.resources.getString(R.string.idd_value_no_service)
            when (position) {
                0 -> {
                    roamingValue = if (selectedNetwork!!.callToThailandRate != 0) {
                        viewContext.resources.getString(R.string.idd_roaming_value_per_minute)
                    } else {
                        viewContext.resources.getString(R.string.idd_value_no_service)
                    }
                }
                1 -> roamingValue = if (selectedNetwork!!.callWithinCountryRate != 0) {
                    viewContext.resources.getString(R.string.idd_roaming_value_per_minute)
                } else {
                    viewContext.resources.getString(R.string.idd_value_no_service)
                }
                2 -> roamingValue = if (selectedNetwork!!.callToOtherCountryRate != 0) {
                    viewContext.resources.getString(R.string.idd_roaming_value_per_minute)
                } else {
                    viewContext.resources.getString(R.string.idd_value_no_service)
                }
                3 -> roamingValue = if (selectedNetwork!!.incomingCallRate != 0) {
                    viewContext.resources.getString(R.string.idd_roaming_value_per_minute)
                } else {
                    viewContext.resources.getString(R.string.idd_value_no_service)
                }
                4 -> roamingValue = if (selectedNetwork!!.smsRate != 0) {
                    viewContext.resources.getString(R.string.idd_roaming_value_per_message)
                } else {
                    viewContext.resources.getString(R.string.idd_value_no_service)
                }
                5 -> roamingValue = if (selectedNetwork!!.dataRoamingRate != 0) {
                    viewContext.resources.getString(R.string.idd_roaming_value_per_mb)
                } else {
                    viewContext.resources.getString(R.string.idd_value_no_service)
                }
                6 -> roamingValue = selectedNetwork!!.displayCode
                7 -> roamingValue = selectedNetwork!!.handsetSupport
                else -> roamingValue = null
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            roamingValue = unavailableText
        }
        return roamingValue
    }

    /**
     * With no roaming country it returns the choose-country prompt. A roaming country with an
     * empty code gives null, and otherwise the code is formatted the same way as a dial code.
     */
    fun getRoamingCodeLabel(): String? {
        return try {
            if (roamingCountry != null) {
                if (!TextUtils.isEmpty(roamingCountry!!.countryCode)) {
                    val format: String = viewContext.resources.getString(R.string.idd_country_code)
                    String.format(format, roamingCountry!!.countryCode)
                } else {
                    null
                }
            } else {
                viewContext.resources.getString(R.string.idd_label_choose_country)
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            unavailableText
        }
    }

    /**
     * A null roamingCountry throws and gives unavailableText. A null countryCode is turned into
     * text by Kotlin string concatenation and does not throw.
     */
    fun getRoamingDialCode(): String? {
        return try {
            "+" + roamingCountry!!.countryCode
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            unavailableText
        }
    }

    /**
     * Null is accepted and returns the roaming getters to their choose-country state. The view is
     * then told to hide loading and to complete.
     */
    fun setRoamingCountry(roamingCountry: Country?) {
        try {
            this.roamingCountry = roamingCountry
            if (view != null) {
                view!!.hideLoading()
                view!!.onComplete()
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * Keys 0 to 14 make up one row layout. Keys 0 to 7 are answered by getRoamingValueText or
     * getNetworkRate, keys 8 to 10 by getNetworkInfo, and keys 11 to 14 by isNetworkAvailable.
     */
    fun getRoamingKeyLabel(position: Int): String? {
        return try {
            when (position) {
                0 -> viewContext.resources.getString(R.string.idd_roaming_key_0)
                1 -> viewContext.resources.getString(R.string.idd_roaming_key_1)
                2 -> viewContext.resources.getString(R.string.idd_roaming_key_2)
                3 -> viewContext.resources.getString(R.string.idd_roaming_key_3)
                4 -> viewContext.resources.getString(R.string.idd_roaming_key_4)
                5 -> viewContext.resources.getString(R.string.idd_roaming_key_5)
                6 -> viewContext.resources.getString(R.string.idd_roaming_key_6)
                7 -> viewContext.resources.getString(R.string.idd_roaming_key_7)
                8 -> viewContext.resources.getString(R.string.idd_roaming_key_8)
                9 -> viewContext.resources.getString(R.string.idd_roaming_key_9)
                10 -> viewContext.resources.getString(R.string.idd_roaming_key_10)
                11 -> viewContext.resources.getString(R.string.idd_roaming_key_11)
                12 -> viewContext.resources.getString(R.string.idd_roaming_key_12)
                13 -> viewContext.resources.getString(R.string.idd_roaming_key_13)
                14 -> viewContext.resources.getString(R.string.idd_roaming_key_14)
                else -> null
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            unavailableText
        }
    }

    /**
     * Is GONE both when no roaming country is set and when its alpha2 is empty.
     */
    fun getRoamingIsoVisibility(): Int {
        return try {
            if (roamingCountry != null) {
                if (!TextUtils.isEmpty(roamingCountry!!.alpha2)) View.VISIBLE else View.GONE
            } else View.GONE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    /**
     * Returns null rather than unavailableText while no roaming country is set.
     */
    val roamingCountryName: String?
        get() {
            return try {
                if (roamingCountry != null) roamingCountry!!.name else null
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
                unavailableText
            }
        }
    /**
     * Gives the same result as getRoamingVisibility; both depend only on whether roamingCountry is
     * set.
     */
    val roamingPickerVisibility: Int
        get() {
            return try {
                if (roamingCountry != null) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
                View.GONE
            }
        }

    fun getRoamingVisibility(): Int {
        return try {
            if (roamingCountry != null) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    fun getRoamingMode(selectCountry: Boolean): Int {
        return if (selectCountry) 7 else 9
    }

    /**
     * Gives the same checks as getRoamingIsoVisibility, applied to the selected country.
     */
    fun getSelectedIsoVisibility(): Int {
        return try {
            if (selectedCountry != null) {
                if (!TextUtils.isEmpty(selectedCountry!!.alpha2)) View.VISIBLE else View.GONE
            } else View.GONE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    fun getSelectedCountryVisibility(): Int {
        return try {
            if (selectedCountry != null) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    /**
     * Before a country is selected, the !! throws and the getter returns unavailableText.
     */
    val selectedCountryName: String?
        get() {
            return try {
                selectedCountry!!.name
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
                unavailableText
            }
        }

    /**
     * loadFlag throws on a null country; the exception is logged here and the image is left
     * unchanged.
     */
    fun loadSelectedFlag(image: ImageView) {
        try {
            loadFlag(image, selectedCountry)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * Same as loadSelectedFlag, but for the roaming country.
     */
    fun loadRoamingFlag(image: ImageView) {
        try {
            loadFlag(image, roamingCountry)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * The else branch returns from the whole function, so unknown positions never reach
     * formatRate. A zero rate comes back from formatRate as an empty string.
     */
    fun getNetworkRate(position: Int): String? {
        return try {
            val rate = when (position) {
                0 -> selectedNetwork!!.callToThailandRate
                1 -> selectedNetwork!!.callWithinCountryRate
                2 -> selectedNetwork!!.callToOtherCountryRate
                3 -> selectedNetwork!!.incomingCallRate
                4 -> selectedNetwork!!.smsRate
                5 -> selectedNetwork!!.dataRoamingRate
                else -> return null
            }
            formatRate(rate)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            unavailableText
        }
    }

    /**
     * Only keys 8, 9 and 10 carry text here; every other key gives null.
     */
    fun getNetworkInfo(position: Int): String? {
        return try {
            when (position) {
                8 -> selectedNetwork!!.customerCare
                9 -> selectedNetwork!!.emergencyCall
                10 -> selectedNetwork!!.website
                else -> null
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            unavailableText
        }
    }

    /**
     * These four keys show an availability flag instead of text, and isNetworkAvailable resolves
     * them.
     */
    fun isNetworkFlagKey(position: Int): Boolean {
        return when (position) {
            11, 12, 13, 14 -> true
            else -> false
        }
    }

    /**
     * The field is compared with "A", ignoring case. A null field compares as false without
     * throwing, so only a null selectedNetwork reaches the catch.
     */
    fun isNetworkAvailable(key: Int): Boolean {
        return try {
            when (key) {
                11 -> "A".equals(selectedNetwork!!.callForwarding, true)
                12 -> "A".equals(selectedNetwork!!.callHolding, true)
                13 -> "A".equals(selectedNetwork!!.callConference, true)
                14 -> "A".equals(selectedNetwork!!.callBarring, true)
                else -> false
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            false
        }
    }

    /**
     * With no selection it returns the choose-country prompt. A selection with an empty code gives
     * null.
     */
    fun getSelectedCountryCodeText(): String? {
        return try {
            var codeText: String? = null
            if (selectedCountry != null) {
                if (!TextUtils.isEmpty(selectedCountry!!.countryCode)) {
                    val format: String = viewContext.resources.getString(R.string.idd_country_code)
                    codeText = String.format(format, selectedCountry!!.countryCode)
                }
            } else {
                codeText = viewContext.resources.getString(R.string.idd_label_choose_country)
            }
            codeText
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            unavailableText
        }
    }

    /**
     * Reads the roaming country's three satang fields. Positions 0 and 1 get the per-minute label,
     * position 2 gets the per-message label, and a zero amount gets the no-service text.
     */
    fun getRoamingRateLabel(position: Int): String? {
        return try {
            var roamingValue: String? = viewContext.resources.getString(R.string.idd_value_no_service)
            when (position) {
                0 -> roamingValue = if (roamingCountry!!.fixedLineSatangs != 0) {
                    viewContext.resources.getString(R.string.idd_roaming_value_per_minute)
                } else {
                    viewContext.resources.getString(R.string.idd_value_no_service)
                }
                1 -> roamingValue = if (roamingCountry!!.mobileSatangs != 0) {
                    viewContext.resources.getString(R.string.idd_roaming_value_per_minute)
                } else {
                    viewContext.resources.getString(R.string.idd_value_no_service)
                }
                2 -> roamingValue = if (roamingCountry!!.ismsSatangs != 0) {
                    viewContext.resources.getString(R.string.idd_roaming_value_per_message)
                } else {
                    viewContext.resources.getString(R.string.idd_value_no_service)
                }
                else -> roamingValue = null
            }
            roamingValue
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            unavailableText
        }
    }

    /**
     * A zero amount gives null here, checked before formatRate, which would otherwise return an
     * empty string. For example, mobileSatangs 1250 at position 1 goes through formatRate as 12.5.
     */
    fun getRoamingRate(position: Int): String? {
        return try {
            when (position) {
                0 -> if (roamingCountry!!.fixedLineSatangs == 0) null else formatRate(roamingCountry!!.fixedLineSatangs)
                1 -> if (roamingCountry!!.mobileSatangs == 0) null else formatRate(roamingCountry!!.mobileSatangs)
                2 -> if (roamingCountry!!.ismsSatangs == 0) null else formatRate(roamingCountry!!.ismsSatangs)
                else -> null
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            unavailableText
        }
    }

    /**
     * With selectCountry false every key is allowed.
     */
    fun isKeyAllowed(position: Int, selectCountry: Boolean): Boolean {
        return if (selectCountry) {
            // Key 6 is left out while a country is being selected
            position != 6
        } else true
    }

    fun getCallingKeyLabel(position: Int): String? {
        return try {
            when (position) {
                0 -> viewContext.resources.getString(R.string.idd_calling_key_0)
                1 -> viewContext.resources.getString(R.string.idd_calling_key_1)
                2 -> viewContext.resources.getString(R.string.idd_calling_key_2)
                3 -> viewContext.resources.getString(R.string.idd_calling_key_3)
                else -> null
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            unavailableText
        }
    }

    /**
     * Position 0 shows the default country. A default named "thailand" in any letter case is
     * swapped for the localized R.string.thailand text. Position 1 shows the selected country's
     * name.
     */
    fun getCallingCountryName(position: Int): String? {
        return try {
            when (position) {
                0 -> if (defaultCountry!!.name.equals("thailand", true)) {
                    viewContext.getString(R.string.thailand)
                } else {
                    defaultCountry!!.name
                }
                1 -> selectedCountry!!.name
                else -> null
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            unavailableText
        }
    }

    /**
     * Is GONE when the selected and default countries have the same name, ignoring case. It is
     * also GONE if either one is null, through the catch.
     */
    fun getDefaultCountryVisibility(): Int {
        return try {
            if (defaultCountry!!.name.equals(
                    selectedCountry!!.name,
                    true
                )
            ) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            View.GONE
        }
    }

    /**
     * countries is read when the click happens, not when the listener is built, so a later
     * initDefaultCountry is reflected.
     */
    fun createShowCountriesListener(): View.OnClickListener {
        return View.OnClickListener { v ->
            if (view != null) {
                view!!.showCountries(countries as ArrayList<Country>?, true)
            }
        }
    }

    /**
     * Passes null and false to the same view call that shows the list.
     */
    fun createHideCountriesListener(): View.OnClickListener {
        return View.OnClickListener { v ->
            if (view != null) {
                view!!.showCountries(null, false)
            }
        }
    }

    /**
     * Only asks the view to show its empty state; no fetch is started.
     */
    fun createReloadListener(): View.OnClickListener {
        return View.OnClickListener { v ->
            if (view != null) {
                view!!.showEmpty()
            }
        }
    }

    /**
     * networks and the selected country's name are read at click time, so they match the selection
     * current at that moment.
     */
    fun createNetworkListListener(): View.OnClickListener {
        return View.OnClickListener { v ->
            if (view != null) {
                view!!.showNetworks(networks as ArrayList<Network>?, selectedCountry!!.name)
            }
        }
    }

    /**
     * The country is captured when the listener is built, so later filtering does not change which
     * country this row reports.
     */
    fun createCountryClickListener(position: Int): View.OnClickListener? {
        return try {
            val country = displayedCountries!![position]
            View.OnClickListener { v ->
                if (view != null) {
                    view!!.onCountrySelected(country)
                }
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            null
        }
    }

    /**
     * An out-of-range position or a null alpha2 lookup is logged, and the image stays as it was.
     */
    fun loadFlagAt(position: Int, image: ImageView) {
        try {
            loadFlag(image, displayedCountries!![position])
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * Compares by reference. The width cap applies only when the selected country is the very
     * instance built by initDefaultCountry; any other selection is left unbounded.
     */
    fun updateNameMaxWidth(name: TextView) {
        try {
            name.setMaxWidth(if (selectedCountry === defaultCountry) viewContext.resources.getDimensionPixelSize(
                R.dimen.idd_country_name_max_width
            ) else Integer.MAX_VALUE)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * Needs LinearLayout layout params because of the cast. A weight of 0.36 applies when the
     * names match ignoring case, and 1 applies otherwise.
     */
    fun updateLayoutWeight(layout: ViewGroup) {
        try {
            val param: LinearLayout.LayoutParams = layout.getLayoutParams() as LinearLayout.LayoutParams
            param.weight = if (selectedCountry!!.name.equals(
                    defaultCountry!!.name,
                    true
                )
            ) 0.36f else 1f
            layout.setLayoutParams(param)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * The loop does not break, so if several names match, ignoring case, the last match wins. If
     * none match, selectedNetwork keeps its value. Loading is shown in either case.
     */
    fun selectNetwork(provider: Network) {
        try {
            for (network in networks!!) {
                if (network.networkName.equals(
                        provider.networkName,
                        true
                    )
                ) {
                    selectedNetwork = network
                }
            }
            if (view != null) {
                view!!.showLoading()
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * Rates are stored in hundredths and divided by 100.0 before formatting. For example, 350
     * becomes 3.5, which goes through formatAmount into the idd_roaming_value_rate pattern. Zero
     * gives an empty string.
     */
    private fun formatRate(rate: Int): String {
        return if (rate == 0) "" else String.format(
            viewContext.resources.getString(R.string.idd_roaming_value_rate),
            DateNumberFormatHelper.formatAmount(rate / 100.0)
        )
    }

    /**
     * The resource name is built from alpha2 plus "_flag", so an alpha2 of "th" looks up
     * "th_flag". A null country throws to the caller.
     */
    private fun loadFlag(image: ImageView, country: Country?) {
        image.setImageResource(
            Utils.getMipmapResId(
                viewContext,
                country!!.alpha2 + "_flag"
            )
        )
    }

    /**
     * The stored etag goes with the request, and the view shows loading until one of the two
     * callbacks clears it.
     */
    private fun fetchServiceInfo() {
        val etag = AppPreferences.getInstance().internationalServiceEtag
        if (view != null) {
            view!!.setLoading(true)
        }
        enqueueWithEtag(mRockyService.getInternationalServices(etag),
            object : Callback<ResponseBody?> {
                // The response body is not read here; serviceInfo is reloaded from preferences
                // instead.
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    serviceInfo = AppPreferences.getInstance().internationalService
                    if (view != null) {
                        view!!.setLoading(false)
                        // initDefaultCountry is called only when the list is non-empty, which is
                        // the same condition under which it skips fetching, so the two methods
                        // cannot loop. If the view is gone, the reloaded info is kept but no
                        // country is chosen.
                        if (serviceInfo != null && serviceInfo!!.callingFromCountries != null && !serviceInfo!!.callingFromCountries!!.isEmpty()) {
                            // Service info avaiable, get default country
                            initDefaultCountry()
                        } else {
                            view!!.showError(
                                -1,
                                "",
                                viewContext.resources.getString(R.string.error_no_data)
                            )
                        }
                    }
                }

                // A failure changes no state; it only ends loading and shows the no-data error.
                override fun onFailure(
                    call: Call<ResponseBody?>,
                    t: Throwable
                ) {
                    if (view != null) {
                        view!!.setLoading(false)
                        view!!.showError(
                            -1,
                            "",
                            viewContext.resources.getString(R.string.error_no_data)
                        )
                    }
                }
            })
    }

    /**
     * Copies the list, so later filtering never changes the list that was passed in. This method
     * has no try, so a null list throws to the caller.
     */
    fun setAllCountries(countries: List<Country>?) {
        allCountries = countries
        displayedCountries = ArrayList()
        displayedCountries!!.addAll(countries!!)
    }

    /**
     * Clears the list and refills it from allCountries. An empty query restores every country.
     * Otherwise names are matched by case-insensitive substring under Locale.ROOT, so "lan"
     * matches "Thailand" and "Finland". Countries with empty names never match a non-empty query.
     */
    fun filterCountries(s: Editable) {
        try {
            displayedCountries!!.clear()
            if (TextUtils.isEmpty(s)) {
                displayedCountries!!.addAll(allCountries!!)
            } else {
                val query = s.toString().lowercase(Locale.ROOT)
                for (country in allCountries!!) {
                    if (!TextUtils.isEmpty(country.name)) {
                        if (country.name!!.lowercase(Locale.ROOT).contains(query)) {
                            displayedCountries!!.add(country)
                        }
                    }
                }
            }
            if (view != null) {
                view!!.onBack()
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * Has effect only if it is set before initDefaultCountry runs.
     */
    fun setUseDefaultCountry(enable: Boolean) {
        useDefaultCountry = enable
    }

    /**
     * Uses callingToCountries, whereas the calling-from list goes into countries. serviceInfo must
     * already be loaded, because this method has no try.
     */
    fun loadCountries() {
        allCountries = serviceInfo!!.callingToCountries
        displayedCountries = ArrayList()
        displayedCountries!!.addAll(allCountries!!)
        if (view != null) {
            view!!.onBack()
        }
    }

    fun getSelectedNetworkName(): String? {
        return try {
            selectedNetwork!!.networkName
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            unavailableText
        }
    }

    /**
     * Clears the roaming choice and resets the view first. The network step runs only when the new
     * country's name differs from the default's, ignoring case. In that case the first network is
     * chosen, or a not-found message is shown if the country has none. Choosing the default leaves
     * networks and selectedNetwork as the previous selection set them.
     */
    fun selectCountry(country: Country?) {
        try {
            selectedCountry = country
            roamingCountry = null
            if (view != null) {
                view!!.onRetry()
                view!!.hideLoading()
            }
            if (!defaultCountry!!.name.equals(
                    selectedCountry!!.name,
                    true
                )
            ) {
                // Not default country
                networks = selectedCountry!!.networks
                if (networks != null && !networks!!.isEmpty()) {
                    selectedNetwork = networks!![0]
                    if (view != null) {
                        view!!.showLoading()
                    }
                } else {
                    // No networks
                    if (view != null) {
                        view!!.showMessage(
                            0,
                            null,
                            viewContext.resources.getString(R.string.idd_roaming_not_found)
                        )
                    }
                }
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    companion object
}

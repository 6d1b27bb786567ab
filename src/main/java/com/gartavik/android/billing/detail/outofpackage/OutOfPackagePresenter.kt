/*
 * Holds out-of-plan charge data taken from launching intents and turns it into display strings for
 * a summary list and a per-category detail list. The summary path fills planCharge through
 * readChargeIntent and feeds the getCharge getters. The detail path fills planChargeDetail and
 * category through parseIntent and feeds the entry and detail getters. Tapping a summary row calls
 * the API service for that row's category and type, then hands the result or error to the view.
 * Every getter catches any exception, logs it to AnalyticsTracker and returns 0 or the unavailable
 * string, so calling one before its intent is read still returns a value.
 */
package com.gartavik.android.billing.detail.outofpackage

import android.content.Context
import android.content.Intent
import android.view.View
import app.analytics.AnalyticsTracker
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.charge.callback.OutOfPlanChargeCallback
import app.di.AppComponentHolder
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import io.finnmobile.R
import javax.inject.Inject

class OutOfPackagePresenter(context: Context) : BasePresenter<OutOfPlanChargeCallback>(context) {

    /**
     * Set by the injection call in init; onChargeClick needs it to build the detail request.
     */
    @Inject
    lateinit var mRockyService: ApiService

    /**
     * Summary charge for the list screen; stays null until readChargeIntent stores a parcel.
     */
    private var planCharge: OutOfPlanCharge? = null
    /**
     * Detail for the entry screen; the entry getters index its entries with adapter positions.
     */
    private var planChargeDetail: OutOfPlanChargeDetail? = null
    /**
     * Written only by parseIntent; while null, the category-dependent getters fall to their else
     * branches.
     */
    var category: Category? = null
        private set

    init {
        // The double !! means a missing holder or component throws during construction, outside
        // any catch here.
        AppComponentHolder.getInstance()!!.component!!.injectOutOfPackage(this)
    }

    // View captured once the component has injected this presenter
    private val presenterView: OutOfPlanChargeCallback? = view

    /**
     * A null charge or null details list raises an NPE that is caught here, so the list simply
     * shows zero rows.
     */
    fun getChargeCount(): Int {
        return try {
            planCharge!!.details!!.size
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            0
        }
    }

    fun getChargeName(position: Int): String {
        return try {
            planCharge!!.details!![position].title!!
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * Amounts are divided by 100.0 before formatting; an amount of 12345 becomes 123.45, which is
     * then put into the oop_price format. A position past the end is caught and yields the
     * unavailable string.
     */
    fun getChargePriceAt(position: Int): String {
        return try {
            String.format(
                viewContext.resources.getString(R.string.oop_price),
                DateNumberFormatHelper.formatNumberPlain(planCharge!!.details!![position].amount.toDouble() / 100.0)
            )
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * Same conversion as getChargePriceAt, applied to the summary's overall amount instead of one
     * row.
     */
    fun getChargePrice(): String {
        return try {
            String.format(
                viewContext.resources.getString(R.string.oop_price),
                DateNumberFormatHelper.formatNumberPlain(planCharge!!.amount.toDouble() / 100.0)
            )
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * A missing extra stores null, not an error. parseIntent reads the same key but expects the
     * detail type.
     */
    fun readChargeIntent(intent: Intent) {
        try {
            val charge = intent.getParcelableExtra<OutOfPlanCharge>("out_of_plan_charge")
            planCharge = charge
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
    }

    /**
     * Returns zero when parseIntent has not run or the detail has no entries.
     */
    fun getDetailCount(): Int {
        return try {
            planChargeDetail!!.entries!!.size
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            0
        }
    }

    /**
     * Same divide-by-100.0 conversion as the summary prices, taken from one detail entry.
     */
    fun getEntryPrice(position: Int): String {
        return try {
            String.format(
                viewContext.resources.getString(R.string.oop_price),
                DateNumberFormatHelper.formatNumberPlain(planChargeDetail!!.entries!![position]
                    .amount.toDouble() / 100.0)
            )
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * Only the three call categories yield a formatted duration; any other category, including
     * null, returns null. A failure returns the unavailable string instead, so the caller must
     * handle both cases.
     */
    fun getDetailValue(position: Int): String? {
        return try {
            when (category) {
                Category.ROAMING_CALL, Category.OUT_OF_PACKAGE_CALL, Category.INTERNATIONAL_CALL -> {
                    DateNumberFormatHelper.formatOopCallDuration(viewContext,
                            planChargeDetail!!.entries!![position].duration)
                }
                else -> {
                    null
                }
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * The date field depends on the category: usedDate for toppings and roaming data, callDate for
     * the three call kinds, sentDate for SMS. Roaming and international entries put that date and
     * the entry's infoText into oop_with_country. Roaming data formats its date with
     * formatBuddhistDate rather than formatOopDate.
     */
    fun getEntrySubtitle(position: Int): String {
        try {
            return when (category) {
                Category.DATA_TOPPING -> {
                    DateNumberFormatHelper.formatOopDate(viewContext,
                            planChargeDetail!!.entries!![position].usedDate)
                }
                Category.OUT_OF_PACKAGE_CALL -> {
                    DateNumberFormatHelper.formatOopDate(viewContext,
                            planChargeDetail!!.entries!![position].callDate)
                }
                Category.ROAMING_CALL -> {
                    String.format(viewContext.resources.getString(R.string.oop_with_country),
                            DateNumberFormatHelper.formatOopDate(viewContext,
                                    planChargeDetail!!.entries!![position].callDate),
                            planChargeDetail!!.entries!![position].infoText)
                }
                Category.INTERNATIONAL_CALL -> {
                    String.format(viewContext.resources.getString(R.string.oop_with_country),
                            DateNumberFormatHelper.formatOopDate(viewContext,
                                    planChargeDetail!!.entries!![position].callDate),
                            planChargeDetail!!.entries!![position].infoText)
                }
                Category.ROAMING_DATA -> {
                    String.format(viewContext.resources.getString(R.string.oop_with_country),
                            DateNumberFormatHelper.formatBuddhistDate(
                                    planChargeDetail!!.entries!![position].usedDate),
                            planChargeDetail!!.entries!![position].infoText)
                }
                Category.INTERNATIONAL_SMS -> {
                    String.format(viewContext.resources.getString(R.string.oop_with_country),
                            DateNumberFormatHelper.formatOopDate(viewContext,
                                    planChargeDetail!!.entries!![position].sentDate),
                            planChargeDetail!!.entries!![position].infoText)
                }
                else -> {
                    viewContext.resources.getString(R.string.value_unavailable)
                }
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            return viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * Roaming data shows its data amount and toppings show their description. The call and SMS
     * categories show the number, and a null number fails the !! and falls through to the
     * unavailable string.
     */
    fun getEntryLabel(position: Int): String {
        try {
            return when (category) {
                Category.ROAMING_DATA -> {
                    DateNumberFormatHelper.formatGigabytesLong(
                            planChargeDetail!!.entries!![position].data)
                }
                Category.ROAMING_CALL -> {
                    planChargeDetail!!.entries!![position].number!!
                }
                Category.OUT_OF_PACKAGE_CALL -> {
                    planChargeDetail!!.entries!![position].number!!
                }
                Category.INTERNATIONAL_CALL -> {
                    planChargeDetail!!.entries!![position].number!!
                }
                Category.DATA_TOPPING -> {
                    planChargeDetail!!.entries!![position].description!!
                }
                Category.INTERNATIONAL_SMS -> {
                    planChargeDetail!!.entries!![position].number!!
                }
                else -> {
                    viewContext.resources.getString(R.string.value_unavailable)
                }
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            return viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * The position is fixed when the listener is made, so a reused row needs a new listener after
     * rebinding.
     */
    fun createItemClickListener(position: Int): View.OnClickListener {
        return View.OnClickListener { view -> onChargeClick(this, position, view) }
    }

    /**
     * Fills the detail state used by every entry getter and sets category.
     */
    fun parseIntent(intent: Intent) {
        try {
            val chargeDetail = intent.getParcelableExtra<OutOfPlanChargeDetail>("out_of_plan_charge")
            planChargeDetail = chargeDetail
            val category = intent.getStringExtra("category")
            val type = intent.getStringExtra("type")
            // For example, category "calls" with type "domestic" maps to OUT_OF_PACKAGE_CALL.
            // "calls" with any other type, including null, maps to ROAMING_CALL. Any unknown or
            // missing category maps to INTERNATIONAL_SMS. If reading the parcel throws, category
            // keeps its previous value.
            this.category = when (category) {
                "calls" -> when (type) {
                    "domestic" -> Category.OUT_OF_PACKAGE_CALL
                    "international" -> Category.INTERNATIONAL_CALL
                    else -> Category.ROAMING_CALL
                }
                "data" -> Category.ROAMING_DATA
                "toppings" -> Category.DATA_TOPPING
                else -> Category.INTERNATIONAL_SMS
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun getDetailSubtitle(): String {
        return try {
            planChargeDetail!!.title!!
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    fun getDetailTitle(): String {
        return try {
            planChargeDetail!!.subtitle!!
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * Total of the detail screen, converted with the same divide-by-100.0 step as the entry
     * prices.
     */
    fun getDetailPrice(): String {
        return try {
            String.format(
                viewContext.resources.getString(R.string.oop_price),
                DateNumberFormatHelper.formatNumberPlain(planChargeDetail!!.total.toDouble() / 100.0)
            )
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    enum class Category {
        ROAMING_CALL, OUT_OF_PACKAGE_CALL, INTERNATIONAL_CALL, DATA_TOPPING, ROAMING_DATA, INTERNATIONAL_SMS
    }

    companion object {
        /**
         * Lives in the companion, so it receives the presenter explicitly. It reads the clicked
         * summary row's category and type, both required by !!, and runs the request through the
         * base class's executeRequest. Failures while building the request are logged rather than
         * thrown into the click handler.
         */
        private fun onChargeClick(presenter: OutOfPackagePresenter, position: Int, view: View) {
            try {
                val category = presenter.planCharge!!.details!![position].category!!
                val type = presenter.planCharge!!.details!![position].type!!
                presenter.executeRequest(presenter.mRockyService.getOutOfPlanChargeDetail(category, type),
                        object : BaseCallback<OutOfPlanChargeDetail>() {
                            override fun onSuccess(response: OutOfPlanChargeDetail?) {
                                // presenterView was captured at construction and may be null, so
                                // the success result is delivered only when a view exists.
                                if (presenter.presenterView != null) {
                                    // Passes the same category and type back with the response, so
                                    // the view can open the detail screen with them.
                                    presenter.presenterView.onOutOfPlanCharge(category,
                                            type, response)
                                }
                            }

                            override fun onError(errorResponse: ErrorResponse?) {
                                // Base error handling runs first; after that the view receives the
                                // code, error and description through onPaymentResult.
                                super.onError(errorResponse)
                                if (presenter.presenterView != null) {
                                    presenter.presenterView.onPaymentResult(errorResponse!!.code,
                                            errorResponse.error,
                                            errorResponse.errorDescription)
                                }
                            }
                        })
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
            }
        }
    }
}

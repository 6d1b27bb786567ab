/*
 * Loads a user's list of data-usage histories and, for one history handed over by intent, fetches
 * and caches its breakdown by type (all, full speed, free speed, roaming). loadHistory fills the
 * top-level list and tells the view to show data or an empty state. loadFromIntent must run before
 * selectType, because the per-type request is keyed by the intent history's id. selectType either
 * reports an already cached type to the view or sends a request whose TypeHistoryCallback stores
 * the result in that type's field and then calls onTypeSelected. The view then reads the many
 * getters, which pick the cached history for the type, log any exception to AnalyticsTracker and
 * fall back to a default such as GONE, 0 or the "value unavailable" string.
 */
package com.gartavik.android.main.datahistory

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.analytics.AnalyticsTracker
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import io.finnmobile.R
import presentation.DataHistoryView
import java.util.Date
import javax.inject.Inject

class DataHistoryPresenter(activity: Activity) : BasePresenter<DataHistoryView>(activity) {

    /**
     * Set by injectDataHistory in init; reading it before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mRockyService: ApiService

    /**
     * Top-level list from loadHistory, read by position in the getHistoryCount,
     * getFormattedHistoryTotal, getBillingLabelAt and click-listener methods; stays null until the
     * first successful load.
     */
    private var histories: List<DataHistory>? = null

    /**
     * History taken from the launching intent; its id is the first argument of every per-type
     * request.
     */
    private var intentHistory: DataHistory? = null
    /**
     * One cache slot per HistoryType, filled only by TypeHistoryCallback; null means "not loaded",
     * so selectType will request that type again.
     */
    private var allHistory: DataHistory? = null
    private var fullSpeedHistory: DataHistory? = null
    private var freeSpeedHistory: DataHistory? = null
    private var roamingHistory: DataHistory? = null

    /**
     * Copies of the intent history's date and isCurrent flag, used only by currentBillingLabel.
     */
    private var billingDate: Date? = null
    private var currentBilling: Boolean = false

    /**
     * apiName is the string sent as the second argument of getDataHistory for the chosen
     * breakdown.
     */
    enum class HistoryType(val apiName: String) {
        ALL("all"),
        FULL_SPEED("full_speed"),
        FREE_SPEED("free_speed"),
        ROAMING("roaming")
    }

    companion object {}

    init {
        // Both `!!` operators throw outside any try, so constructing the presenter fails if the
        // holder or its component is null.
        AppComponentHolder.getInstance()!!.component!!.injectDataHistory(this)
    }

    fun loadHistory() {
        executeRequest(mRockyService.dataHistories, object : BaseCallback<List<DataHistory>>() {
            public override fun onError(error: ErrorResponse?) {
                super.onError(error)
                view?.onErrorMessage(error!!.code, error.error, error.errorDescription)
            }

            public override fun onSuccess(histories: List<DataHistory>?) {
                // Stored even when null or empty, so getHistoryCount reports 0 and the view gets
                // the empty state.
                this@DataHistoryPresenter.histories = histories
                if (this@DataHistoryPresenter.histories != null && !this@DataHistoryPresenter.histories!!.isEmpty()) {
                    view?.showData()
                } else {
                    view?.showEmptyView()
                }
            }
        })
    }

    fun selectType(type: HistoryType) {
        try {
            // Types that were already loaded are shown without a new request
            if (type == HistoryType.ALL && allHistory != null) {
                view?.onTypeSelected(HistoryType.ALL)
                return
            } else if (type == HistoryType.FULL_SPEED && fullSpeedHistory != null) {
                view?.onTypeSelected(HistoryType.FULL_SPEED)
                return
            } else if (type == HistoryType.FREE_SPEED && freeSpeedHistory != null) {
                view?.onTypeSelected(HistoryType.FREE_SPEED)
                return
            } else if (type == HistoryType.ROAMING && roamingHistory != null) {
                view?.onTypeSelected(HistoryType.ROAMING)
                return
            }

            // Cache miss path; if loadFromIntent failed or was never called, intentHistory is
            // null, the `!!` throws before any request is sent, and the catch below only logs it.
            executeRequest(mRockyService.getDataHistory(intentHistory!!.id!!, type.apiName),
                TypeHistoryCallback(type, this))
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

    }

    /**
     * A null type falls through to the general empty label, and the same label is returned if
     * reading resources throws.
     */
    fun getEmptyLabel(type: HistoryType?): String {
        try {
            return when (type) {
                HistoryType.ALL -> viewContext.resources.getString(R.string.data_history_empty_label)
                HistoryType.FULL_SPEED -> viewContext.resources
                    .getString(R.string.data_history_full_speed_empty_label)

                HistoryType.FREE_SPEED -> viewContext.resources
                    .getString(R.string.data_history_free_speed_empty_label)

                HistoryType.ROAMING -> viewContext.resources
                    .getString(R.string.data_history_roaming_empty_label)

                else -> viewContext.resources.getString(R.string.data_history_empty_label)
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return viewContext.resources.getString(R.string.data_history_empty_label)
    }

    /**
     * The inverse of getContentVisibility for the four types: the empty view shows when the cached
     * history is missing, has null entries or has none. For example, a loaded fullSpeedHistory
     * with 0 entries gives VISIBLE, and 3 entries gives GONE; a null type gives GONE.
     */
    fun getEmptyVisibility(type: HistoryType?): Int {
        try {
            when (type) {
                HistoryType.ALL -> return if (allHistory != null && allHistory!!
                        .entries != null && !allHistory!!.entries!!.isEmpty()) View.GONE else View.VISIBLE
                HistoryType.FULL_SPEED -> return if (fullSpeedHistory != null && fullSpeedHistory!!
                        .entries != null && !fullSpeedHistory!!.entries!!.isEmpty()
                ) View.GONE else View.VISIBLE
                HistoryType.FREE_SPEED -> return if (freeSpeedHistory != null && freeSpeedHistory!!
                        .entries != null && !freeSpeedHistory!!.entries!!.isEmpty()
                ) View.GONE else View.VISIBLE
                HistoryType.ROAMING -> return if (roamingHistory != null && roamingHistory!!
                        .entries != null && !roamingHistory!!.entries!!.isEmpty()
                ) View.GONE else View.VISIBLE
                else -> return View.GONE
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return View.GONE
    }

    fun getTabTitles(): Array<CharSequence> {
        // Titles are added in the same order as HistoryType's constants; if a lookup throws
        // partway, the array holds only the titles added before it.
        val titles = ArrayList<CharSequence>()
        try {
            titles.add(viewContext.resources.getString(R.string.fragment_all_speed_data_usage_history))
            titles.add(viewContext.resources.getString(R.string.fragment_full_speed_data_usage_history))
            titles.add(viewContext.resources.getString(R.string.fragment_free_data_usage_history))
            titles.add(viewContext.resources.getString(R.string.fragment_roaming_data_usage_history))
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return titles.toTypedArray()
    }

    /**
     * Content shows only when the type's cached history has at least one entry; a null type or an
     * unloaded history hides it.
     */
    fun getContentVisibility(type: HistoryType?): Int {
        try {
            when (type) {
                HistoryType.ALL -> return if (allHistory != null && allHistory!!
                        .entries != null && !allHistory!!.entries!!.isEmpty()
                ) View.VISIBLE else View.GONE
                HistoryType.FULL_SPEED -> return if (fullSpeedHistory != null && fullSpeedHistory!!
                        .entries != null && !fullSpeedHistory!!.entries!!.isEmpty()
                ) View.VISIBLE else View.GONE
                HistoryType.FREE_SPEED -> return if (freeSpeedHistory != null && freeSpeedHistory!!
                        .entries != null && !freeSpeedHistory!!.entries!!.isEmpty()
                ) View.VISIBLE else View.GONE
                HistoryType.ROAMING -> return if (roamingHistory != null && roamingHistory!!
                        .entries != null && !roamingHistory!!.entries!!.isEmpty()
                ) View.VISIBLE else View.GONE
                else -> return View.GONE
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return View.GONE
    }

    /**
     * i indexes the type's entries; an unloaded history or an out-of-range index throws and is
     * caught, giving the unavailable string, while a null infoText is returned as null.
     */
    fun getEntryValue(i: Int, type: HistoryType?): String? {
        try {
            when (type) {
                HistoryType.ALL -> return allHistory!!.entries!![i].infoText
                HistoryType.FULL_SPEED -> return fullSpeedHistory!!.entries!![i].infoText
                HistoryType.FREE_SPEED -> return freeSpeedHistory!!.entries!![i].infoText
                HistoryType.ROAMING -> return roamingHistory!!.entries!![i].infoText
                else -> return viewContext.resources.getString(R.string.value_unavailable)
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return viewContext.resources.getString(R.string.value_unavailable)
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so an entry's info line shows only for
     * non-blank text; any failure while reading hides it.
     */
    fun getEntryVisibility(i: Int, type: HistoryType?): Int {
        try {
            when (type) {
                HistoryType.ALL -> return if (!TextUtils.isEmpty(allHistory!!
                        .entries!![i].infoText)
                ) View.VISIBLE else View.GONE
                HistoryType.FULL_SPEED -> return if (!TextUtils.isEmpty(fullSpeedHistory!!
                        .entries!![i].infoText)
                ) View.VISIBLE else View.GONE
                HistoryType.FREE_SPEED -> return if (!TextUtils.isEmpty(freeSpeedHistory!!
                        .entries!![i].infoText)
                ) View.VISIBLE else View.GONE
                HistoryType.ROAMING -> return if (!TextUtils.isEmpty(roamingHistory!!
                        .entries!![i].infoText)
                ) View.VISIBLE else View.GONE
                else -> return View.GONE
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return View.GONE
    }

    /**
     * Formats the entry's data amount with formatGigabytesHistory; an unloaded type or bad index
     * yields the unavailable string instead.
     */
    fun getFormattedEntryAmount(i: Int, type: HistoryType?): String {
        try {
            when (type) {
                HistoryType.ALL -> return DateNumberFormatHelper.formatGigabytesHistory(allHistory!!
                    .entries!![i].data)
                HistoryType.FULL_SPEED -> return DateNumberFormatHelper
                    .formatGigabytesHistory(fullSpeedHistory!!.entries!![i].data)
                HistoryType.FREE_SPEED -> return DateNumberFormatHelper
                    .formatGigabytesHistory(freeSpeedHistory!!.entries!![i].data)
                HistoryType.ROAMING -> return DateNumberFormatHelper
                    .formatGigabytesHistory(roamingHistory!!.entries!![i].data)
                else -> return viewContext.resources.getString(R.string.value_unavailable)
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return viewContext.resources.getString(R.string.value_unavailable)
    }

    /**
     * Dates are formatted relative to now through the view context; failures fall back as in the
     * other entry getters.
     */
    fun getFormattedEntryTime(i: Int, type: HistoryType?): String {
        try {
            when (type) {
                HistoryType.ALL -> return DateNumberFormatHelper.formatRelativeDate(viewContext, allHistory!!
                    .entries!![i].date)
                HistoryType.FULL_SPEED -> return DateNumberFormatHelper
                    .formatRelativeDate(viewContext, fullSpeedHistory!!
                    .entries!![i].date)

                HistoryType.FREE_SPEED -> return DateNumberFormatHelper
                    .formatRelativeDate(viewContext, freeSpeedHistory!!
                    .entries!![i].date)

                HistoryType.ROAMING -> return DateNumberFormatHelper
                    .formatRelativeDate(viewContext, roamingHistory!!
                    .entries!![i].date)

                else -> return viewContext.resources.getString(R.string.value_unavailable)
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return viewContext.resources.getString(R.string.value_unavailable)
    }

    /**
     * Never throws for a missing history: a null history or null entries count as 0, which also
     * covers a null type.
     */
    fun getEntryCount(type: HistoryType?): Int {
        try {
            when (type) {
                HistoryType.ALL -> return if (allHistory != null && allHistory!!
                        .entries != null
                ) allHistory!!.entries!!.size else 0
                HistoryType.FULL_SPEED -> return if (fullSpeedHistory != null && fullSpeedHistory!!
                        .entries != null
                ) fullSpeedHistory!!.entries!!.size else 0
                HistoryType.FREE_SPEED -> return if (freeSpeedHistory != null && freeSpeedHistory!!
                        .entries != null
                ) freeSpeedHistory!!.entries!!.size else 0
                HistoryType.ROAMING -> return if (roamingHistory != null && roamingHistory!!
                        .entries != null
                ) roamingHistory!!.entries!!.size else 0
                else -> return 0
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return 0
    }

    /**
     * ALL has no subtitle and returns null, while the other three return their history's infoText;
     * an unloaded type throws on `!!` and ends at the unavailable string.
     */
    fun getSubtitle(type: HistoryType?): String? {
        try {
            when (type) {
                HistoryType.ALL -> return null
                HistoryType.FULL_SPEED -> return fullSpeedHistory!!.infoText
                HistoryType.FREE_SPEED -> return freeSpeedHistory!!.infoText
                HistoryType.ROAMING -> return roamingHistory!!.infoText
                else -> return viewContext.resources.getString(R.string.value_unavailable)
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return viewContext.resources.getString(R.string.value_unavailable)
    }

    fun getSubtitleVisibility(type: HistoryType?): Int {
        try {
            when (type) {
                // Kept in step with getSubtitle, which has text only for these three types.
                HistoryType.FULL_SPEED, HistoryType.FREE_SPEED, HistoryType.ROAMING -> return View.VISIBLE
                else -> return View.GONE
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return View.GONE
    }

    /**
     * Uses the history's own data total rather than summing its entries.
     */
    fun getFormattedTotal(type: HistoryType?): String {
        try {
            when (type) {
                HistoryType.ALL -> return DateNumberFormatHelper
                    .formatGigabytesHistory(allHistory!!.data)
                HistoryType.FULL_SPEED -> return DateNumberFormatHelper
                    .formatGigabytesHistory(fullSpeedHistory!!.data)
                HistoryType.FREE_SPEED -> return DateNumberFormatHelper
                    .formatGigabytesHistory(freeSpeedHistory!!.data)
                HistoryType.ROAMING -> return DateNumberFormatHelper
                    .formatGigabytesHistory(roamingHistory!!.data)
                else -> return viewContext.resources.getString(R.string.value_unavailable)
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return viewContext.resources.getString(R.string.value_unavailable)
    }

    fun getHistoryCount(): Int {
        try {
            // Size of the top-level list; 0 before loadHistory succeeds or when it returned null.
            return if (histories != null) histories!!.size else 0
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return 0
    }

    fun getFormattedHistoryTotal(i: Int): String {
        try {
            // i indexes the top-level list, not a type's entries.
            return DateNumberFormatHelper.formatGigabytesHistory(histories!![i].data)
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return viewContext.resources.getString(R.string.value_unavailable)
    }

    /**
     * The current billing period gets a fixed label, earlier ones a short relative date. An
     * out-of-range i makes isCurrentBillingAt return false, the date branch then throws on the
     * same index, and the result is the unavailable string.
     */
    fun getBillingLabelAt(i: Int): String {
        try {
            return if (isCurrentBillingAt(i)) {
                viewContext.resources.getString(R.string.data_history_current_billing)
            } else {
                DateNumberFormatHelper.formatRelativeDateShort(viewContext, histories!![i].date)
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return viewContext.resources.getString(R.string.value_unavailable)
    }

    fun getTypeTitle(type: HistoryType?): String {
        try {
            when (type) {
                HistoryType.ALL -> return viewContext.resources.getString(R.string.fragment_all_speed_data_usage_history)
                HistoryType.FULL_SPEED -> return viewContext.resources.getString(R.string.fragment_full_speed_data_usage_history)
                HistoryType.FREE_SPEED -> return viewContext.resources.getString(R.string.fragment_free_data_usage_history)
                HistoryType.ROAMING -> return viewContext.resources.getString(R.string.fragment_roaming_data_usage_history)
                else -> return viewContext.resources.getString(R.string.value_unavailable)
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return viewContext.resources.getString(R.string.value_unavailable)
    }

    /**
     * Same rule as getBillingLabelAt but for the intent history, using the values copied in
     * loadFromIntent; if that copy never happened, currentBilling is false and a null billingDate
     * is passed on.
     */
    val currentBillingLabel: String
        get() {
            try {
                return if (currentBilling) {
                    viewContext.resources.getString(R.string.data_history_current_billing)
                } else {
                    DateNumberFormatHelper.formatRelativeDateShort(viewContext, billingDate)
                }
            } catch (ex: Exception) {
                AnalyticsTracker.logException(ex)
            }

            return viewContext.resources.getString(R.string.value_unavailable)
        }

    /**
     * Any failure, including an unloaded list or a bad index, counts as not current.
     */
    fun isCurrentBillingAt(i: Int): Boolean {
        try {
            return histories!![i].isCurrent
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

        return false
    }

    fun createClickListener(i: Int): View.OnClickListener {
        // i is fixed when the listener is made, but histories is read at click time, so a reload
        // in between resolves the click against the new list.
        return View.OnClickListener { v ->
            try {
                if (view != null) {
                    view!!.onHistoryClicked(histories!![i])
                }
            } catch (ex: Exception) {
                AnalyticsTracker.logException(ex)
            }
        }
    }

    fun loadFromIntent(intent: Intent) {
        try {
            // If the "data_history" extra is missing, intentHistory becomes null and the next line
            // throws, leaving billingDate and currentBilling at their earlier values.
            intentHistory = intent.getParcelableExtra("data_history")
            billingDate = intentHistory!!.date
            currentBilling = intentHistory!!.isCurrent
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

    }

    /**
     * Nested in the presenter, so it can write the private cache fields; it holds the presenter
     * until the request finishes.
     */
    private class TypeHistoryCallback(private val type: HistoryType,
                                      private val presenter: DataHistoryPresenter) : BaseCallback<DataHistory>() {
        public override fun onError(error: ErrorResponse?) {
            super.onError(error)
            if (presenter.view != null) {
                // A failed breakdown is reported as a warning, whereas a failed loadHistory uses
                // onErrorMessage.
                presenter.view!!.onWarning(error!!.code, error.error, error.errorDescription)
            }
        }

        public override fun onSuccess(history: DataHistory?) {
            // Stores the result even when it is null, which leaves the slot empty so a later
            // selectType requests it again.
            when (type) {
                HistoryType.ALL -> presenter.allHistory = history
                HistoryType.FULL_SPEED -> presenter.fullSpeedHistory = history
                HistoryType.FREE_SPEED -> presenter.freeSpeedHistory = history
                HistoryType.ROAMING -> presenter.roamingHistory = history
            }

            // The view is told about the selection even for a null result, and the getters then
            // fall back to their empty or unavailable values.
            if (presenter.view != null) {
                presenter.view!!.onTypeSelected(type)
            }
        }
    }
}

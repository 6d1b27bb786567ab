/*
 * Backs the call history screens: a list of billing periods, the call rows of one period, and a
 * per-day detail split into filter tabs. loadHistory fills the shared items list, and the
 * position-based getters and click listeners read from it. loadTypeHistory fetches one day's calls
 * for a filter into one of four per-filter fields, and the index/filter getters read those fields.
 * Call readIntentExtras before loadTypeHistory, and setCurrentHistory before loadHistory(false),
 * getTitle(false) or a detail row click, since those paths dereference the stored values with !!.
 */
package com.gartavik.android.main.callhistory

import android.app.Activity
import android.content.Intent
import android.view.View
import app.analytics.AnalyticsTracker
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import io.finnmobile.R
import views.CallHistoryView
import java.util.TimeZone

/**
 * Dependencies are injected in the init block. Every request goes through
 * BasePresenter.executeRequest, and the results are reported back through the CallHistoryView
 * callbacks.
 */
class CallHistoryPresenter(activity: Activity) : BasePresenter<CallHistoryView>(activity) {

    /**
     * Read once when the presenter is built and sent with every detail and by-date request, so a
     * time zone change while the presenter is alive is not picked up.
     */
    private var timeZoneId: String = TimeZone.getDefault().id

    /**
     * Assigned by injectCallHistory in the init block; touching it before injection would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var rockyService: ApiService

    /**
     * value is the string sent as the type argument of getCallHistoryByDate. Declaration order
     * matches the order of getTabTitles.
     */
    enum class CallHistoryFilter(val value: String) {
        ALL("all"),
        DOMESTIC("domestic"),
        INTERNATIONAL("international"),
        ROAMING("roaming")
    }

    /**
     * Both !! throw a NullPointerException if the holder or its component is not set up before
     * this presenter is created.
     */
    init {
        AppComponentHolder.getInstance()!!.component!!.injectCallHistory(this)
    }

    // View captured once at construction
    private val callHistoryView: CallHistoryView = view

    /**
     * Read from the "call_history_id" extra; loadTypeHistory needs it non-null when it has to
     * fetch.
     */
    private var callHistoryId: String? = null

    /**
     * Parcelable read from the intent. Its date selects the day queried by loadTypeHistory and is
     * shown by getCurrentDateText.
     */
    private var intentHistory: CallHistory? = null
    /**
     * Per-filter results from loadTypeHistory; null means not fetched yet. Nothing in this class
     * clears them, so once a filter holds a non-null result, later loads reuse it without a
     * request.
     */
    private var allHistory: CallHistory? = null
    private var domesticHistory: CallHistory? = null
    private var internationalHistory: CallHistory? = null
    private var roamingHistory: CallHistory? = null

    /**
     * Rows for the list screens, replaced whole on each non-empty successful loadHistory. Until
     * then getItemCount throws, while the other item getters catch and log.
     */
    private lateinit var items: MutableList<CallHistory>
    /**
     * The period chosen by setCurrentHistory. Its id drives loadHistory(false) and detail clicks.
     */
    private var currentHistory: CallHistory? = null

    /**
     * The list is shown only when the filter has at least one entry. null entries: null != false
     * is true, so GONE; an empty list is also GONE; one entry gives false, so VISIBLE.
     */
    fun getListVisibility(filter: CallHistoryFilter?): Int {
        val entries = when (filter) {
            CallHistoryFilter.ALL -> allHistory?.entries
            CallHistoryFilter.DOMESTIC -> domesticHistory?.entries
            CallHistoryFilter.INTERNATIONAL -> internationalHistory?.entries
            CallHistoryFilter.ROAMING -> roamingHistory?.entries
            else -> null
        }
        return if (entries?.isEmpty() != false) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * The section is shown for every filter except ALL and null.
     */
    fun getSectionVisibility(filter: CallHistoryFilter?): Int {
        return if (filter === CallHistoryFilter.DOMESTIC ||
            filter === CallHistoryFilter.INTERNATIONAL ||
            filter === CallHistoryFilter.ROAMING
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * tab=true fetches every period as items. tab=false fetches the entries of currentHistory and
     * turns each into a CallHistory built from its date and duration, so the same item getters
     * serve both screens. A null or empty result shows the empty view and keeps the old items.
     */
    fun loadHistory(tab: Boolean) {
        if (tab) {
            executeRequest(rockyService.getCallHistories(), object : BaseCallback<List<CallHistory>?>() {
                override fun onError(error: ErrorResponse?) {
                    super.onError(error)
                    // error!! assumes onError always gets a non-null ErrorResponse.
                    callHistoryView.showHistoryError(error!!.code, error.error, error.errorDescription)
                }

                override fun onSuccess(result: List<CallHistory>?) {
                    if (result != null && !result.isEmpty()) {
                        items = result.toMutableList()
                        callHistoryView.showHistoryList()
                    } else {
                        callHistoryView.showEmptyView()
                    }
                }
            })
        } else {
            // Needs currentHistory and its id set, or !! throws before any request is made.
            executeRequest(
                rockyService.getCallHistory(currentHistory!!.id!!, timeZoneId),
                object : BaseCallback<CallHistory?>() {
                    override fun onError(error: ErrorResponse?) {
                        super.onError(error)
                        callHistoryView.showHistoryError(error!!.code, error.error, error.errorDescription)
                    }

                    override fun onSuccess(result: CallHistory?) {
                        if (result != null && !result.entries.isNullOrEmpty()) {
                            items = mutableListOf()
                            // Each entry must have a date; a null one throws inside this callback,
                            // and nothing here catches it.
                            for (item in result.entries!!) {
                                items.add(CallHistory(item.date!!, item.duration))
                            }
                            callHistoryView.showHistoryList()
                        } else {
                            callHistoryView.showEmptyView()
                        }
                    }
                })
        }
    }

    /**
     * A filter that already holds a result is reported at once with no request. Otherwise the day
     * of intentHistory is fetched for that filter. A null intentHistory or callHistoryId throws in
     * this method; the exception is logged, and the view then gets no onFilterLoaded.
     */
    fun loadTypeHistory(type: CallHistoryFilter) {
        try {
            if (type == CallHistoryFilter.ALL && allHistory != null) {
                callHistoryView.onFilterLoaded(type)
            } else if (type == CallHistoryFilter.DOMESTIC && domesticHistory != null) {
                callHistoryView.onFilterLoaded(type)
            } else if (type == CallHistoryFilter.INTERNATIONAL && internationalHistory != null) {
                callHistoryView.onFilterLoaded(type)
            } else if (type == CallHistoryFilter.ROAMING && roamingHistory != null) {
                callHistoryView.onFilterLoaded(type)
            } else {
                val date = DateNumberFormatHelper.formatDateHistory(intentHistory!!.date)
                executeRequest(
                    rockyService.getCallHistoryByDate(callHistoryId!!, date, timeZoneId, type.value),
                    object : BaseCallback<CallHistory?>() {
                        override fun onError(error: ErrorResponse?) {
                            super.onError(error)
                            callHistoryView.showDetailError(error!!.code, error.error, error.errorDescription)
                        }

                        override fun onSuccess(result: CallHistory?) {
                            // A null result is stored as is, which leaves the filter marked as not
                            // fetched, so the next call requests it again. The view is notified
                            // either way.
                            when (type) {
                                CallHistoryFilter.ALL -> allHistory = result
                                CallHistoryFilter.DOMESTIC -> domesticHistory = result
                                CallHistoryFilter.INTERNATIONAL -> internationalHistory = result
                                CallHistoryFilter.ROAMING -> roamingHistory = result
                            }
                            callHistoryView.onFilterLoaded(type)
                        }
                    })
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

    }

    /**
     * A null filter falls back to the data history empty label, not a call one.
     */
    fun getEmptyLabel(filter: CallHistoryFilter?): String {
        return when (filter) {
            CallHistoryFilter.ALL -> viewContext.resources.getString(R.string.call_history_empty_label)
            CallHistoryFilter.DOMESTIC -> viewContext.resources.getString(R.string.call_history_domestic_empty_label)
            CallHistoryFilter.INTERNATIONAL -> viewContext.resources.getString(R.string.call_history_international_empty_label)
            CallHistoryFilter.ROAMING -> viewContext.resources.getString(R.string.call_history_roaming_empty_label)
            else -> viewContext.resources.getString(R.string.data_history_empty_label)
        }
    }

    /**
     * The counterpart of getListVisibility: VISIBLE only when the filter was fetched and its
     * entries are non-null but empty. A filter not yet fetched gives GONE from both methods.
     */
    fun getContentVisibility(filter: CallHistoryFilter?): Int {
        val entries = when (filter) {
            CallHistoryFilter.ALL -> allHistory?.entries
            CallHistoryFilter.DOMESTIC -> domesticHistory?.entries
            CallHistoryFilter.INTERNATIONAL -> internationalHistory?.entries
            CallHistoryFilter.ROAMING -> roamingHistory?.entries
            else -> null
        }
        return if (entries != null && entries.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Same strings and order as getTabTitle for ALL, DOMESTIC, INTERNATIONAL, ROAMING.
     */
    fun getTabTitles(): Array<CharSequence> {
        return arrayOf(
            viewContext.resources.getString(R.string.fragment_all_call_history),
            viewContext.resources.getString(R.string.fragment_domestic_call_history),
            viewContext.resources.getString(R.string.fragment_international_call_history),
            viewContext.resources.getString(R.string.fragment_roaming_call_history)
        )
    }

    /**
     * Returns the entry's infoText, not its number. index must be below getEntryCount(filter), or
     * get throws IndexOutOfBoundsException, which nothing here catches. The same holds for the
     * other index getters.
     */
    fun getEntryNumber(index: Int, filter: CallHistoryFilter?): String {
        val entry = when (filter) {
            CallHistoryFilter.ALL -> allHistory?.entries?.get(index)
            CallHistoryFilter.DOMESTIC -> domesticHistory?.entries?.get(index)
            CallHistoryFilter.INTERNATIONAL -> internationalHistory?.entries?.get(index)
            CallHistoryFilter.ROAMING -> roamingHistory?.entries?.get(index)
            else -> null
        }
        return entry?.infoText ?: viewContext.resources.getString(R.string.value_unavailable)
    }

    fun getNumberVisibility(index: Int, filter: CallHistoryFilter?): Int {
        val entry = when (filter) {
            CallHistoryFilter.ALL -> allHistory?.entries?.get(index)
            CallHistoryFilter.DOMESTIC -> domesticHistory?.entries?.get(index)
            CallHistoryFilter.INTERNATIONAL -> internationalHistory?.entries?.get(index)
            CallHistoryFilter.ROAMING -> roamingHistory?.entries?.get(index)
            else -> null
        }
        // VISIBLE only when infoText is present and not empty. An empty or null infoText, or a
        // missing entry or filter, gives GONE.
        return if (entry?.infoText?.isEmpty() == false) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Formats calledAt as a time of day. A null filter, missing entry or null calledAt gives the
     * unavailable text.
     */
    fun getEntryDateText(index: Int, filter: CallHistoryFilter?): String {
        val entry = when (filter) {
            CallHistoryFilter.ALL -> allHistory?.entries?.get(index)
            CallHistoryFilter.DOMESTIC -> domesticHistory?.entries?.get(index)
            CallHistoryFilter.INTERNATIONAL -> internationalHistory?.entries?.get(index)
            CallHistoryFilter.ROAMING -> roamingHistory?.entries?.get(index)
            else -> null
        }
        return if (entry?.calledAt == null) {
            viewContext.resources.getString(R.string.value_unavailable)
        } else DateNumberFormatHelper.formatTime(entry.calledAt!!)
    }

    /**
     * Duration of one call. A missing entry or null duration gives the unavailable text.
     */
    fun getEntryDurationText(index: Int, filter: CallHistoryFilter?): String {
        val entry = when (filter) {
            CallHistoryFilter.ALL -> allHistory?.entries?.get(index)
            CallHistoryFilter.DOMESTIC -> domesticHistory?.entries?.get(index)
            CallHistoryFilter.INTERNATIONAL -> internationalHistory?.entries?.get(index)
            CallHistoryFilter.ROAMING -> roamingHistory?.entries?.get(index)
            else -> null
        }
        return if (entry?.duration == null) {
            viewContext.resources.getString(R.string.value_unavailable)
        } else DateNumberFormatHelper.formatCallDuration(viewContext, entry.duration)
    }

    /**
     * Returns 0 for a null filter, a filter not yet fetched, or null entries. This is the bound
     * for the index getters.
     */
    fun getEntryCount(filter: CallHistoryFilter?): Int {
        val entries = when (filter) {
            CallHistoryFilter.ALL -> allHistory?.entries
            CallHistoryFilter.DOMESTIC -> domesticHistory?.entries
            CallHistoryFilter.INTERNATIONAL -> internationalHistory?.entries
            CallHistoryFilter.ROAMING -> roamingHistory?.entries
            else -> null
        }
        return entries?.size ?: 0
    }

    /**
     * Despite the name, returns the entry's number field.
     */
    fun getEntryName(index: Int, filter: CallHistoryFilter?): String {
        val entry = when (filter) {
            CallHistoryFilter.ALL -> allHistory?.entries?.get(index)
            CallHistoryFilter.DOMESTIC -> domesticHistory?.entries?.get(index)
            CallHistoryFilter.INTERNATIONAL -> internationalHistory?.entries?.get(index)
            CallHistoryFilter.ROAMING -> roamingHistory?.entries?.get(index)
            else -> null
        }
        return entry?.number ?: viewContext.resources.getString(R.string.value_unavailable)
    }

    /**
     * ALL always gives null. The other filters must already hold a result, or !! throws.
     */
    fun getHistoryNumber(filter: CallHistoryFilter?): String? {
        return when (filter) {
            CallHistoryFilter.ALL -> null
            CallHistoryFilter.DOMESTIC -> domesticHistory!!.infoText
            CallHistoryFilter.INTERNATIONAL -> internationalHistory!!.infoText
            CallHistoryFilter.ROAMING -> roamingHistory!!.infoText
            else -> viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * The total duration of the filter's whole result, not the sum of its entries computed here.
     */
    fun getTotalDurationText(type: CallHistoryFilter?): String {
        val duration = when (type) {
            CallHistoryFilter.ALL -> allHistory?.duration
            CallHistoryFilter.DOMESTIC -> domesticHistory?.duration
            CallHistoryFilter.INTERNATIONAL -> internationalHistory?.duration
            CallHistoryFilter.ROAMING -> roamingHistory?.duration
            else -> null
        }
        return if (duration == null) {
            viewContext.resources.getString(R.string.value_unavailable)
        } else DateNumberFormatHelper.formatCallDuration(viewContext, duration)
    }

    /**
     * Any failure, such as an index out of range or items not yet loaded, is logged and gives the
     * unavailable text.
     */
    fun getItemAmount(position: Int): String {
        return try {
            DateNumberFormatHelper.formatCallDuration(viewContext, items[position].duration)
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            viewContext.resources.getString(R.string.value_unavailable)
        }

    }

    /**
     * Throws UninitializedPropertyAccessException until a loadHistory call has stored a non-empty
     * result.
     */
    fun getItemCount(): Int {
        return items.size
    }

    /**
     * recent=true (period list) shows the current-billing label for the current period and a short
     * relative date otherwise. recent=false (call rows) shows the full relative date.
     */
    fun getItemTitle(position: Int, recent: Boolean): String {
        return try {
            if (recent) {
                if (items[position].current) {
                    viewContext.resources.getString(R.string.data_history_current_billing)
                } else {
                    DateNumberFormatHelper.formatRelativeDateShort(viewContext, items[position].date)
                }
            } else {
                DateNumberFormatHelper.formatRelativeDate(viewContext, items[position].date)
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            viewContext.resources.getString(R.string.value_unavailable)
        }

    }

    /**
     * For a period screen, uses currentHistory the same way getItemTitle uses a row. A missing
     * currentHistory is logged and gives the unavailable text.
     */
    fun getTitle(tab: Boolean): String {
        return try {
            if (tab) {
                viewContext.resources.getString(R.string.activity_title_call_history)
            } else {
                if (currentHistory!!.current) {
                    viewContext.resources.getString(R.string.data_history_current_billing)
                } else {
                    DateNumberFormatHelper.formatRelativeDateShort(viewContext, currentHistory!!.date)
                }
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            viewContext.resources.getString(R.string.value_unavailable)
        }

    }

    fun getTabTitle(filter: CallHistoryFilter?): String {
        return when (filter) {
            CallHistoryFilter.ALL -> viewContext.resources.getString(R.string.fragment_all_call_history)
            CallHistoryFilter.DOMESTIC -> viewContext.resources.getString(R.string.fragment_domestic_call_history)
            CallHistoryFilter.INTERNATIONAL -> viewContext.resources.getString(R.string.fragment_international_call_history)
            CallHistoryFilter.ROAMING -> viewContext.resources.getString(R.string.fragment_roaming_call_history)
            else -> viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * Shows the date of the history passed in the intent, or the unavailable text when there is
     * none.
     */
    fun getCurrentDateText(): String {
        return if (intentHistory?.date == null) {
            viewContext.resources.getString(R.string.value_unavailable)
        } else DateNumberFormatHelper.formatRelativeDate(viewContext, intentHistory!!.date)
    }

    /**
     * Period rows use the current flag. Call rows use DateNumberFormatHelper.isSameDay on the row
     * date. Failures count as false.
     */
    fun isCurrentBilling(position: Int, recent: Boolean): Boolean {
        return try {
            if (recent) {
                items[position].current
            } else {
                DateNumberFormatHelper.isSameDay(items[position].date)
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            false
        }

    }

    /**
     * items[position] is read when the click happens, not when the listener is made, so a click
     * after items is replaced opens the row at that position in the new list.
     */
    fun getItemClickListener(position: Int, recent: Boolean): View.OnClickListener {
        return View.OnClickListener {
            try {
                if (recent) {
                    callHistoryView.openCallHistory(items[position])
                } else {
                    callHistoryView.openCallHistoryDetail(currentHistory!!.id, items[position])
                }
            } catch (ex: Exception) {
                AnalyticsTracker.logException(ex)
            }
        }
    }

    /**
     * Keys must match the ones the caller puts in the intent. A failure is logged and leaves the
     * earlier values, so loadTypeHistory may later hit a null.
     */
    fun readIntentExtras(intent: Intent) {
        try {
            callHistoryId = intent.getStringExtra("call_history_id")
            intentHistory = intent.getParcelableExtra("extra.CALL_HISTORY")
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

    }

    /**
     * Set this before loadHistory(false); the stored value is used as is, with no copy.
     */
    fun setCurrentHistory(history: CallHistory?) {
        currentHistory = history
    }

}

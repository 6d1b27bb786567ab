package views

import app.presenter.view.LoadingView
import com.gartavik.android.main.callhistory.CallHistory
import com.gartavik.android.main.callhistory.CallHistoryPresenter.CallHistoryFilter

/**
 * What CallHistoryPresenter tells the call history screens: the list of periods or days, the calls
 * of one filter, errors, and which screen to open next.
 */
interface CallHistoryView : LoadingView {

    fun showHistoryError(code: Int, title: String?, message: String?)

    fun showDetailError(code: Int, title: String?, message: String?)

    fun showEmptyView()

    fun showHistoryList()

    /** The calls of this filter are loaded and can be read from the presenter. */
    fun onFilterLoaded(filter: CallHistoryFilter?)

    /** Opens one day's calls; callType carries the id of the period the day belongs to. */
    fun openCallHistoryDetail(callType: String?, callHistory: CallHistory?)

    /** Opens the days of one period. */
    fun openCallHistory(callHistory: CallHistory?)
}

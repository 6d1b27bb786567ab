package presentation

import app.presenter.view.LoadingView
import com.gartavik.android.main.datahistory.DataHistory
import com.gartavik.android.main.datahistory.DataHistoryPresenter.HistoryType

/**
 * What DataHistoryPresenter tells the data usage history screens: the list of periods, the usage
 * of one type, errors, and the period to open.
 */
interface DataHistoryView : LoadingView {

    /** The list of periods failed to load. */
    fun onErrorMessage(code: Int, title: String?, message: String?)

    /** The usage of one type failed to load. */
    fun onWarning(code: Int, title: String?, message: String?)

    fun showData()

    fun showEmptyView()

    /** The usage of this type is loaded and can be read from the presenter. */
    fun onTypeSelected(type: HistoryType?)

    fun onHistoryClicked(history: DataHistory?)

    fun showProgress(isVisible: Boolean)
}

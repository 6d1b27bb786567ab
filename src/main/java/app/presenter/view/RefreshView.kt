package app.presenter.view

import presenter.BaseLoadingView

/**
 * View to show refreshing state on a UI component
 */
interface RefreshView : BaseLoadingView {

    fun onRefresh()

    /**
     * Takes the same parameters as LoadingView.showFailure, but reports them for the refreshing
     * state.
     */
    fun showRefreshError(code: Int,
                         displayMessage: String,
                         exceptionMessage: String)

}

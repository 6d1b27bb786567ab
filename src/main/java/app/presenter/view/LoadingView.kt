package app.presenter.view

import presenter.BaseLoadingView

/**
 * Basic view to indicate UI loading state
 */
interface LoadingView : BaseLoadingView {

    fun onLoaded() {}

    /**
     * A failure carries a numeric code plus separate display and exception message strings.
     */
    fun showFailure(code: Int,
                    displayMessage: String,
                    exceptionMessage: String) {}

}

package listeners

import app.presenter.view.LoadingView

/**
 * Response result callback.
 */
interface ResultListener : LoadingView {

    /**
     * Called when response result is failed.
     */
    fun onFailure(message: String)

    /**
     * Called when response code and error body are existed.
     */
    fun onResponse(code: Int, body: String)
}

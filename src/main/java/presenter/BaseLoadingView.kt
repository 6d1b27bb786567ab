package presenter

/**
 * What every presenter's view offers: a loading state. BasePresenter calls setLoading around each
 * request; screens override the name they show it under (setLoadingState, onLoading, showLoading).
 */
interface BaseLoadingView {

    fun setLoading(loading: Boolean) {
        setLoadingState(loading)
    }

    fun setLoadingState(loading: Boolean) {
        onLoading(loading)
    }

    fun onLoading(loading: Boolean) {
        showLoading(loading)
    }

    fun showLoading(loading: Boolean) {}
}

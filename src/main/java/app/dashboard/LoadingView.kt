/*
 * Declares the swipe-refresh, loading-enabled and progress-hiding controls a loading screen
 * implements.
 */
package app.dashboard

interface LoadingView {
    fun setSwipeRefreshing(isLoading: Boolean)
    fun setLoadingEnabled(isEnabled: Boolean)
    fun hideProgress()
}

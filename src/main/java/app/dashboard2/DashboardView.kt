/*
 * Callback the presenter invokes after each new dashboard is stored.
 */
package app.dashboard2

interface DashboardView {
    fun refreshView()
}

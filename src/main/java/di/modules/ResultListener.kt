/*
 * Callback contract whose single method receives a DashboardPresenter.
 */
package di.modules

import app.dashboard2.DashboardPresenter

interface ResultListener {

    fun onEvent(presenter: DashboardPresenter)
}

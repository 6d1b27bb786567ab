package promotions

import app.presenter.view.LoadingView

/**
 * The promotions screen as PromotionsPresenter drives it.
 */
interface PromotionsView : LoadingView {

    fun showPromotions()

    fun showEmpty()

    fun showError(code: Int, error: String, errorDescription: String)

    fun openUrl(url: String)
}

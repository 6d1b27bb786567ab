package domain

import app.presenter.view.LoadingView

/**
 * What the redeem presenter reports: the gift box opened, the reward redeemed, or either failing.
 */
interface RedeemView : LoadingView {
    fun onRewardOpened()

    fun onRedeemSuccess()

    fun onRedeemError(code: Int, title: String?, message: String?)

    fun onOpenGiftError(code: Int, title: String?, message: String?)
}

/*
 * Lets a component receive a PromotionsPresenter via attachPresenter.
 */
package app.promotions.di

import com.gartavik.android.promotion.PromotionsPresenter

interface PromotionsPresenterHolder {
    fun attachPresenter(presenter: PromotionsPresenter)
}

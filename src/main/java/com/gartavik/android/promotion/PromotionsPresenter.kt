/*
 * Holds the promotion list for the promotions screen and fetches it through the injected
 * PromotionInteractor. It gives the adapter strings for each position in the chosen language.
 * loadPromotions stores the new list inside the success callback before it tells the
 * PromotionsView to show the list or the empty state, so the views read the new data only after it
 * is stored. Every getter returns an empty string when the position is out of range.
 */
package com.gartavik.android.promotion

import android.content.Context
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.promotion.entity.Promotion
import app.promotions.di.PresenterComponentBuilder
import app.promotions.di.PromotionsModule
import javax.inject.Inject
import app.ui.support.AppPreferences
import app.promotion.domain.PromotionInteractor
import promotions.PromotionsView

class PromotionsPresenter(context: Context) : BasePresenter<PromotionsView>(context) {

    /**
     * Injection runs before the property initializers declared below it. The !! throws if the app
     * component holder has no instance yet.
     */
    init {
        PresenterComponentBuilder.builder()
            .component(AppComponentHolder.getInstance()!!.component)
            .module(PromotionsModule())
            .build()
            .inject(this)
    }

    @Inject
    lateinit var useCase: PromotionInteractor

    private var promotions: List<Promotion> = emptyList()

    val count: Int get() = promotions.size

    /**
     * Only the exact setting "en" selects English. Any other value, such as "th" or "en-US",
     * selects the Thai text, and the three other per-language getters follow the same rule.
     */
    fun getTitle(position: Int) = promotions.getOrNull(position)?.let {
        if (AppPreferences.getInstance().currentLanguageSetting == "en") {
            it.title.en
        } else {
            it.title.th
        }
    } ?: ""

    fun getDescription(position: Int) = promotions.getOrNull(position)?.let {
        if (AppPreferences.getInstance().currentLanguageSetting == "en") {
            it.description.en
        } else {
            it.description.th
        }
    } ?: ""

    fun getDetailUrl(position: Int) = promotions.getOrNull(position)?.detailsUrl ?: ""

    fun getDateWhen(position: Int) = promotions.getOrNull(position)?.let {
        if (AppPreferences.getInstance().currentLanguageSetting == "en") {
            it.dateWhen.en
        } else {
            it.dateWhen.th
        }
    } ?: ""

    fun getImageUrl(position: Int) = promotions.getOrNull(position)?.let {
        if (AppPreferences.getInstance().currentLanguageSetting == "en") {
            it.imageUrl.en
        } else {
            it.imageUrl.th
        }
    } ?: ""

    fun openUrl(url: String) {
        view.openUrl(url)
    }

    /**
     * Loading is hidden on both the success and the error path, after the view has been told what
     * to show.
     */
    fun loadPromotions() {
        view.showLoading(true)
        useCase.fetchPromotions(object : BaseCallback<List<Promotion>>() {
            override fun onError(errorResponse: ErrorResponse?) {
                view.showError(errorResponse!!.code, errorResponse.error, errorResponse.errorDescription)
                view.showLoading(false)
            }

            override fun onSuccess(data: List<Promotion>?) {
                promotions = data!!

                if (promotions.isEmpty()) {
                    view.showEmpty()

                } else {
                    view.showPromotions()
                }
                view.showLoading(false)
            }
        })
    }
}

/*
 * The Builder collects an AppComponent and an optional PromotionsModule, and build() turns them
 * into this component. inject, also reached through attachPresenter, creates a repository from the
 * app component's apiService and callTag, then sets presenter.useCase to the module's interactor
 * built on it.
 */
package app.promotions.di

import app.di.AppComponent
import com.gartavik.android.promotion.PromotionsPresenter

/**
 * Written by hand in place of a generated component: gives PromotionsPresenter the interactor that
 * PromotionsModule builds from the app component's ApiService and request tag.
 */
class PresenterComponentBuilder private constructor(
    private val appComponent: AppComponent,
    private val module: PromotionsModule
) : PromotionsPresenterHolder {

    fun inject(presenter: PromotionsPresenter) {
        // Each inject calls the module again instead of reusing an earlier repository or
        // interactor.
        val repository = module.provideRepository(appComponent.apiService, appComponent.callTag)
        presenter.useCase = module.provideInteractor(repository)
    }

    override fun attachPresenter(presenter: PromotionsPresenter) {
        inject(presenter)
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var module: PromotionsModule? = null

        fun component(component: AppComponent?): Builder {
            // A null component fails here with IllegalStateException rather than later at build().
            appComponent = checkNotNull(component)
            return this
        }

        fun module(module: PromotionsModule): Builder {
            this.module = module
            return this
        }

        fun build(): PresenterComponentBuilder {
            // A missing module falls back to a default PromotionsModule. A missing component fails
            // with IllegalStateException and this message.
            return PresenterComponentBuilder(checkNotNull(appComponent) { "AppComponent must be set" },
                module ?: PromotionsModule())
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

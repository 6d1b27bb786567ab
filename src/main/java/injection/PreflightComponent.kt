/*
 * A Builder gathers the required AppComponent and an optional PreflightModule, which is created
 * when absent. Each inject call asks the module for a repository and a use case again.
 */
package injection

import app.di.AppComponent
import app.preflight.PreflightModule
import com.gartavik.android.authentication.preflight.PreflightPresenter

/**
 * Fills PreflightPresenter: the application from the app component, and the preflight use case that
 * PreflightModule builds on the app component's preflight service.
 */
class PreflightComponent private constructor(
    private val appComponent: AppComponent,
    private val preflightModule: PreflightModule
) {

    fun inject(presenter: PreflightPresenter) {
        presenter.mApplication = appComponent.application
        // The repository needs both the context and the preflight service, and the use case is
        // then built on it, so these two steps must keep this order.
        val repository = preflightModule.createRepository(appComponent.context, appComponent.preflightService)
        presenter.getPreflightUsecase = preflightModule.createInteractor(repository)
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var preflightModule: PreflightModule? = null

        fun appComponent(component: AppComponent?): Builder {
            appComponent = checkNotNull(component)
            return this
        }

        fun preflightModule(module: PreflightModule): Builder {
            preflightModule = module
            return this
        }

        fun build(): PreflightComponent {
            // Throws IllegalStateException with this message if appComponent was never called.
            return PreflightComponent(checkNotNull(appComponent) { "AppComponent must be set" },
                preflightModule ?: PreflightModule())
        }
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}

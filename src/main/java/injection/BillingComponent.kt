/*
 * Builder collects an AppComponent, which is required, and a BillingModule, which defaults to a
 * new one. Inject then fills either the bill overview presenter or the billing detail presenter.
 * In both cases the file cache comes from the app component's file downloader and context, not
 * from the repository.
 */
package injection

import app.billing.di.BillingModule
import app.billing.inject.BillingDetailPresenterInjector
import app.di.AppComponent
import com.gartavik.android.billing.detail.BillingDetailPresenter
import com.gartavik.android.billing.overview.MyBillPresenter

/**
 * Fills the billing presenters with the services BillingModule builds. Each inject builds one
 * BillingRepository on the app component's call tag and API service, and the services of that
 * presenter share it.
 */
class BillingComponent private constructor(
    private val appComponent: AppComponent,
    private val billingModule: BillingModule
) {

    fun inject(presenter: MyBillPresenter) {
        val repository = billingModule.createTagRepository(appComponent.callTag, appComponent.apiService)
        presenter.billLoader = billingModule.createFeatureService(repository)
        presenter.recurringPayments = billingModule.createSubscriptionService(repository)
        presenter.fileCache = billingModule.createFileCache(appComponent.fileDownloader, appComponent.context)
    }

    fun inject(presenter: BillingDetailPresenter) {
        val repository = billingModule.createTagRepository(appComponent.callTag, appComponent.apiService)
        // The detail presenter gets four values, each through its own
        // BillingDetailPresenterInjector method: an app-name value built from the context, the
        // file cache, and two services over the repository.
        BillingDetailPresenterInjector.injectBillingInteractor(presenter, billingModule.createAppName(appComponent.context))
        BillingDetailPresenterInjector.injectBillingRepository(presenter,
            billingModule.createFileCache(appComponent.fileDownloader, appComponent.context))
        BillingDetailPresenterInjector.injectBillingService(presenter, billingModule.createRepositoryService(repository))
        BillingDetailPresenterInjector.injectBillingRouter(presenter, billingModule.createSyncService(repository))
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var billingModule: BillingModule? = null

        fun appComponent(component: AppComponent?): Builder {
            // Kotlin's checkNotNull throws IllegalStateException on null, so a null component
            // fails here rather than in build.
            appComponent = checkNotNull(component)
            return this
        }

        fun billingModule(module: BillingModule): Builder {
            billingModule = module
            return this
        }

        fun build(): BillingComponent {
            // Throws IllegalStateException with this message when appComponent was never called.
            return BillingComponent(checkNotNull(appComponent) { "AppComponent must be set" },
                billingModule ?: BillingModule())
        }
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}

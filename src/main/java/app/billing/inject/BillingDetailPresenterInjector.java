/*
 * Fills four fields of a BillingDetailPresenter from four providers. The constructor and create
 * only store the providers, and nothing is fetched until injectMembers runs. injectMembers calls
 * get() on each provider once, in a fixed order, and passes each result to a public static setter.
 * The setters can also be called alone to set one field without touching the others.
 */
package app.billing.inject;

import billing.AppNameSource;
import billing.FileCache;
import billing.RepositoryService;
import billing.SyncService;

import com.gartavik.android.billing.detail.BillingDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each method assigns one presenter field directly, with no checks. Parameter names differ from
 * the names of the fields they fill.
 */
public final class BillingDetailPresenterInjector implements MembersInjector<BillingDetailPresenter> {
    /**
     * Maps AppNameSource to the presenter's invoicesUsecase; the other three providers map to
     * fileDownloaderUsecase, getCyclesUsecase and getOutOfPlanChargesUsecase in declaration order.
     */
    private final Provider<AppNameSource> billingInteractorProvider;

    private final Provider<FileCache> billingRepositoryProvider;

    private final Provider<RepositoryService> billingServiceProvider;

    private final Provider<SyncService> billingRouterProvider;

    /**
     * Stores the providers unchecked; a null one fails only later, with a NullPointerException
     * when injectMembers calls its get().
     */
    public BillingDetailPresenterInjector(Provider<AppNameSource> billingInteractorProvider,
            Provider<FileCache> billingRepositoryProvider,
            Provider<RepositoryService> billingServiceProvider,
            Provider<SyncService> billingRouterProvider) {
        this.billingInteractorProvider = billingInteractorProvider;
        this.billingRepositoryProvider = billingRepositoryProvider;
        this.billingServiceProvider = billingServiceProvider;
        this.billingRouterProvider = billingRouterProvider;
    }

    public static MembersInjector<BillingDetailPresenter> create(
            Provider<AppNameSource> billingInteractorProvider,
            Provider<FileCache> billingRepositoryProvider,
            Provider<RepositoryService> billingServiceProvider,
            Provider<SyncService> billingRouterProvider) {
        return new BillingDetailPresenterInjector(billingInteractorProvider,
                billingRepositoryProvider, billingServiceProvider, billingRouterProvider);
    }

    @Override
    public void injectMembers(BillingDetailPresenter instance) {
        // get() runs on every injection, so each presenter pulls its own values at the time of the
        // call; if one get() throws, the fields later in this order stay unset.
        injectBillingInteractor(instance, billingInteractorProvider.get());
        injectBillingRepository(instance, billingRepositoryProvider.get());
        injectBillingService(instance, billingServiceProvider.get());
        injectBillingRouter(instance, billingRouterProvider.get());
    }

    public static void injectBillingInteractor(BillingDetailPresenter presenter, AppNameSource billingInteractor) {
        presenter.invoicesUsecase = billingInteractor;
    }

    public static void injectBillingRepository(BillingDetailPresenter presenter, FileCache billingRepository) {
        presenter.fileDownloaderUsecase = billingRepository;
    }

    public static void injectBillingService(BillingDetailPresenter presenter, RepositoryService billingService) {
        presenter.getCyclesUsecase = billingService;
    }

    public static void injectBillingRouter(BillingDetailPresenter presenter, SyncService billingRouter) {
        presenter.getOutOfPlanChargesUsecase = billingRouter;
    }
}

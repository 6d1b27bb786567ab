package app.billing.inject;

import billing.AppNameSource;
import billing.FileCache;
import billing.RepositoryService;
import billing.SyncService;

import com.gartavik.android.billing.detail.BillingDetailPresenter;

import mc.a_2;

/**
 * Each method assigns one presenter field directly, with no checks. Parameter names follow the
 * field being filled, not the type passed in.
 */
public final class BillingDetailPresenterInjector implements a_2<BillingDetailPresenter> {
    public static void injectBillingInteractor(BillingDetailPresenter presenter, AppNameSource billingInteractor) {
        presenter.billingInteractor = billingInteractor;
    }

    public static void injectBillingRepository(BillingDetailPresenter presenter, FileCache billingRepository) {
        presenter.billingRepository = billingRepository;
    }

    public static void injectBillingService(BillingDetailPresenter presenter, RepositoryService billingService) {
        presenter.billingService = billingService;
    }

    public static void injectBillingRouter(BillingDetailPresenter presenter, SyncService billingRouter) {
        presenter.billingRouter = billingRouter;
    }
}

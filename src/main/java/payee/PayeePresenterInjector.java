/*
 * Static setters put an ApiService and a RockyApplication into the payee presenter's fields.
 * Either may be called first, and a later call overwrites its field.
 */
package payee;

import app.api.model.ApiService;

import com.gartavik.android.RockyApplication;
import com.gartavik.android.payment.features.payee.PayeePresenter;

/**
 * Assigns the presenter's injected fields directly, with no checks.
 */
public final class PayeePresenterInjector {

    private PayeePresenterInjector() {
    }

    public static void injectApiService(PayeePresenter instance, ApiService apiService) {
        instance.mApi = apiService;
    }

    public static void injectApplication(PayeePresenter instance, RockyApplication application) {
        instance.mApplication = application;
    }
}

package outofpackage;

import app.api.model.ApiService;

import com.gartavik.android.billing.detail.outofpackage.OutOfPackagePresenter;

/**
 * Assigns the presenter's injected field directly, with no checks.
 */
public final class OutOfPackagePresenterInjector {

    private OutOfPackagePresenterInjector() {
    }

    public static void injectApiService(OutOfPackagePresenter instance, ApiService apiService) {
        instance.mRockyService = apiService;
    }
}

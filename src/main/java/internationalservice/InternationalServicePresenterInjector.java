/*
 * A static setter stores the given ApiService in the international service presenter, overwriting
 * any earlier value.
 */
package internationalservice;

import app.api.model.ApiService;

import com.gartavik.android.internationalservice.InternationalServicePresenter;

/**
 * Assigns the presenter's injected field directly, with no checks.
 */
public final class InternationalServicePresenterInjector {

    private InternationalServicePresenterInjector() {
    }

    public static void injectApiService(InternationalServicePresenter instance, ApiService apiService) {
        instance.mRockyService = apiService;
    }
}

package callhistory;

import app.api.model.ApiService;

import com.gartavik.android.main.callhistory.CallHistoryPresenter;

/**
 * Assigns the presenter's service field directly, with no checks.
 */
public final class CallHistoryPresenterInjector {

    private CallHistoryPresenterInjector() {
    }

    public static void injectApiService(CallHistoryPresenter instance, ApiService apiService) {
        instance.rockyService = apiService;
    }
}

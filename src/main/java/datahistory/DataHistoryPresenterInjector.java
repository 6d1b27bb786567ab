package datahistory;

import app.api.model.ApiService;

import com.gartavik.android.main.datahistory.DataHistoryPresenter;

/**
 * Assigns the presenter's injected field directly, with no checks.
 */
public final class DataHistoryPresenterInjector {

    private DataHistoryPresenterInjector() {
    }

    public static void injectApiService(DataHistoryPresenter instance, ApiService apiService) {
        instance.mRockyService = apiService;
    }
}

package control;

import app.api.model.ApiService;

import com.gartavik.android.main.control.ControlPresenter;

/**
 * Assigns the presenter's field directly, with no checks.
 */
public final class ControlPresenterInjector {

    private ControlPresenterInjector() {
    }

    public static void injectApiService(ControlPresenter instance, ApiService apiService) {
        instance.mRockyService = apiService;
    }
}

package editemail;

import app.api.model.ApiService;

import com.gartavik.android.profile.editemail.EditEmailPresenter;

/**
 * Assigns the presenter's injected field directly, with no checks.
 */
public final class EditEmailPresenterInjector {

    private EditEmailPresenterInjector() {
    }

    public static void injectApiService(EditEmailPresenter instance, ApiService apiService) {
        instance.mApiService = apiService;
    }
}

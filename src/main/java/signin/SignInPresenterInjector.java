/*
 * Sets SignInPresenter's API service and application fields through static methods, and the
 * private constructor prevents instances. The calls may come in any order, and a null argument is
 * stored as given.
 */
package signin;

import app.api.model.ApiService;

import com.gartavik.android.RockyApplication;
import com.gartavik.android.authentication.signin.SignInPresenter;

/**
 * Each method assigns one presenter field directly, with no checks.
 */
public final class SignInPresenterInjector {

    private SignInPresenterInjector() {
    }

    public static void injectApiService(SignInPresenter instance, ApiService apiService) {
        instance.mRockyService = apiService;
    }

    public static void injectApplication(SignInPresenter instance, RockyApplication application) {
        instance.mApplication = application;
    }
}

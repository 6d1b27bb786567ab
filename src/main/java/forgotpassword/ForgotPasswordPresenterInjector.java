/*
 * Static setters fill the forgot-password presenter's ApiService and application fields. Each call
 * overwrites its field, so a second call replaces the first value.
 */
package forgotpassword;

import app.api.model.ApiService;

import com.gartavik.android.RockyApplication;
import com.gartavik.android.authentication.forgotpassword.ForgotPasswordPresenter;

/**
 * Each method assigns one presenter field directly, with no checks.
 */
public final class ForgotPasswordPresenterInjector {

    /**
     * Static-only and never instantiated.
     */
    private ForgotPasswordPresenterInjector() {
    }

    public static void injectApiService(ForgotPasswordPresenter instance, ApiService apiService) {
        instance.mRockyService = apiService;
    }

    public static void injectApplication(ForgotPasswordPresenter instance, RockyApplication application) {
        instance.mApplication = application;
    }
}

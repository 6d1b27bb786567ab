/*
 * Static setters put an ApiService and a RockyApplication into the email sign-in presenter. The
 * two calls touch separate fields, so their order does not matter.
 */
package email;

import app.api.model.ApiService;

import com.gartavik.android.RockyApplication;
import com.gartavik.android.authentication.email.EmailSignInPresenter;

/**
 * Each method assigns one presenter field directly, with no checks.
 */
public final class EmailSignInPresenterInjector {

    private EmailSignInPresenterInjector() {
    }

    public static void injectApiService(EmailSignInPresenter instance, ApiService apiService) {
        instance.mRockyService = apiService;
    }

    public static void injectApplication(EmailSignInPresenter instance, RockyApplication application) {
        instance.mApplication = application;
    }
}

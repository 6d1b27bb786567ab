/*
 * Sets ProfilePresenter's API service and application fields through static methods on a class
 * that cannot be instantiated. The two setters are independent and can run in any order, and a
 * null argument is stored as given.
 */
package profile;

import app.api.model.ApiService;

import com.gartavik.android.RockyApplication;
import com.gartavik.android.profile.ProfilePresenter;

/**
 * Each method assigns one presenter field directly, with no checks.
 */
public final class ProfilePresenterInjector {

    private ProfilePresenterInjector() {
    }

    public static void injectApiService(ProfilePresenter instance, ApiService apiService) {
        instance.mRockyService = apiService;
    }

    public static void injectApplication(ProfilePresenter instance, RockyApplication application) {
        instance.rockyApplication = application;
    }
}

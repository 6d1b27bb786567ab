package notification;

import app.api.model.ApiService;

import com.gartavik.android.notification.NotificationsPresenter;

/**
 * Assigns the presenter's injected field directly, with no checks.
 */
public final class NotificationsPresenterInjector {

    private NotificationsPresenterInjector() {
    }

    public static void injectApiService(NotificationsPresenter instance, ApiService apiService) {
        instance.mRockyService = apiService;
    }
}

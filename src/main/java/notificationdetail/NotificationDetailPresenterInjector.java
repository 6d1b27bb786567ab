package notificationdetail;

import app.api.model.ApiService;

import com.gartavik.android.notification.detail.NotificationDetailPresenter;

/**
 * Assigns the presenter's injected field directly, with no checks.
 */
public final class NotificationDetailPresenterInjector {

    private NotificationDetailPresenterInjector() {
    }

    public static void injectApiService(NotificationDetailPresenter instance, ApiService apiService) {
        instance.mRockyService = apiService;
    }
}

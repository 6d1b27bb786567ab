package referfriend;

import app.api.model.ApiService;

import com.gartavik.android.referfriend.ReferFriendPresenter;

/**
 * Assigns the presenter's injected field directly, with no checks.
 */
public final class ReferFriendPresenterInjector {

    private ReferFriendPresenterInjector() {
    }

    public static void injectApiService(ReferFriendPresenter instance, ApiService apiService) {
        instance.mRockyService = apiService;
    }
}

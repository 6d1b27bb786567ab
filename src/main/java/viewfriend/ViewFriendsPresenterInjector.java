/*
 * Sets the ApiService on a ViewFriendsPresenter from outside it; the private constructor leaves
 * only the static method.
 */
package viewfriend;

import app.api.model.ApiService;

import com.gartavik.android.referfriend.viewfriend.ViewFriendsPresenter;

/**
 * Assigns the presenter's field directly, with no checks.
 */
public final class ViewFriendsPresenterInjector {

    private ViewFriendsPresenterInjector() {
    }

    public static void injectApiService(ViewFriendsPresenter instance, ApiService apiService) {
        instance.mRockyService = apiService;
    }
}

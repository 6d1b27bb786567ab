/*
 * Sets the friend-referral share-link presenter's API service and mission handler through static
 * methods on a class with a private constructor. The two calls are independent, so either may run
 * first, and a null argument is stored as given.
 */
package referfriend;

import app.api.model.ApiService;
import app.mission.MissionHandler;

import com.gartavik.android.referfriend.FriendReferralShareLinkPresenter;

/**
 * Assigns the presenter's injected fields directly, with no checks.
 */
public final class FriendReferralShareLinkPresenterInjector {

    private FriendReferralShareLinkPresenterInjector() {
    }

    public static void injectApiService(FriendReferralShareLinkPresenter instance, ApiService apiService) {
        instance.mRockyService = apiService;
    }

    public static void injectMissionHandler(FriendReferralShareLinkPresenter instance, MissionHandler missionHandler) {
        instance.mMissionManager = missionHandler;
    }
}

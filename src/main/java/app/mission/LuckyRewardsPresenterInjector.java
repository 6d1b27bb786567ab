/*
 * Static setters fill a LuckyRewardsPresenter's mApi, mManager and mApplication fields after it
 * has been built. The private constructor keeps the class from being instantiated.
 */
package app.mission;

import app.api.model.ApiService;

import com.gartavik.android.RockyApplication;
import com.gartavik.android.talvoza.LuckyRewardsPresenter;

/**
 * Assigns the presenter's injected fields directly, with no checks.
 */
public final class LuckyRewardsPresenterInjector {

    private LuckyRewardsPresenterInjector() {
    }

    public static void injectApiService(LuckyRewardsPresenter instance, ApiService apiService) {
        // A null argument is stored as it is.
        instance.mApi = apiService;
    }

    public static void injectMissionHandler(LuckyRewardsPresenter instance, MissionHandler missionHandler) {
        instance.mManager = missionHandler;
    }

    public static void injectApplication(LuckyRewardsPresenter instance, RockyApplication application) {
        instance.mApplication = application;
    }
}

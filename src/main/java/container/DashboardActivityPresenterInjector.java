/*
 * Static setters that give a DashboardActivityPresenter its API service, application and mission
 * handler, one field per call. The calls can come in any order.
 */
package container;

import app.api.model.ApiService;
import app.mission.MissionHandler;

import com.gartavik.android.RockyApplication;
import com.gartavik.android.main.container.DashboardActivityPresenter;

/**
 * Each method assigns one presenter field directly, with no checks.
 */
public final class DashboardActivityPresenterInjector {

    /**
     * Private, so the class is never instantiated.
     */
    private DashboardActivityPresenterInjector() {
    }

    public static void injectApiService(DashboardActivityPresenter instance, ApiService apiService) {
        // The ApiService parameter is stored in mRockyService.
        instance.mRockyService = apiService;
    }

    public static void injectApplication(DashboardActivityPresenter instance, RockyApplication application) {
        instance.mApplication = application;
    }

    public static void injectMissionHandler(DashboardActivityPresenter instance, MissionHandler missionHandler) {
        // The MissionHandler is stored in the field named mMissionManager.
        instance.mMissionManager = missionHandler;
    }
}

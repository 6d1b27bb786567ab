/*
 * Backs the dashboard screen: it loads the dashboard, the reward and mission counts, and the
 * user's registration from the API service and passes the results to the view. The reward and
 * mission callbacks each store their own count and then show the sum, so the badge is right
 * whichever response arrives last. cycleLevel changes only when a dashboard load succeeds, and
 * tabCount reads 4 until then. A private preference file counts app launches, and several getters
 * read tutorial flags while logging exceptions instead of throwing. The remaining methods send
 * fixed analytics click and screen events.
 */
package com.gartavik.android.main.container

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import contract.DashboardView
import app.di.AppComponentHolder
import app.mission.MissionHandler
import app.ui.support.AppPreferences
import com.gartavik.android.MissionAction
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.entity.User
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.talvoza.mission.Mission
import com.gartavik.android.talvoza.reward.Reward
import com.gartavik.android.main.dashboard.entity.Dashboard
import io.finnmobile.R
import javax.inject.Inject

class DashboardActivityPresenter(context: Context) : BasePresenter<DashboardView>(context) {
    @Inject lateinit var mRockyService: ApiService
    @Inject lateinit var mApplication: RockyApplication
    @Inject lateinit var mMissionManager: MissionHandler

    private var cycleLevel: Boolean = false
    private var missionCount: Int = 0
    private var rewardCount: Int = 0
    private val sharedPrefsName = "RateThisApp"
    private val launchTimesKey = "app_launch_times"
    private val rateDialogDisplayedKey = "is_rate_dialog_displayed"
    private val rateLaunchThreshold = 6
    /**
     * Created lazily, so the preference file is opened only when the launch count or the
     * rate-dialog flag is first used.
     */
    private val sharedPrefs: SharedPreferences by lazy { context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE) }

    /**
     * Injection runs in init, so the service, application and mission handler are set before any
     * method uses them; the !! calls throw if no app component exists yet.
     */
    init {
        val component = AppComponentHolder.getInstance()!!.component!!
        component.injectDashboard(this)
    }

    /**
     * Combined badge value; for example 2 rewards and 3 missions give 5.
     */
    private fun sumCounts(): Int {
        return rewardCount + missionCount
    }

    /**
     * A true show sends the result to showDailyMission, a false one to onDashboardLoaded, and the
     * third executeRequest argument is the negation of show. A null body is ignored and leaves
     * cycleLevel unchanged.
     */
    fun loadDashboard(show: Boolean) {
        executeRequest(mRockyService!!.getDashboard(), object : BaseCallback<Dashboard>() {
            override fun onError(errorResponse: ErrorResponse?) {
                super.onError(errorResponse)
                // Destructures the response, skipping its first component, and shows the code, the
                // error and the description; a null response shows nothing here.
                errorResponse?.let { (_, code, error, errorDescription) -> view.showDialog(code, error, errorDescription) }
            }

            override fun onSuccess(data: Dashboard?) {
                if (data == null)
                    return

                // A referral section in the response turns on the fifth tab counted by tabCount.
                cycleLevel = data.friendReferral != null
                if (show) view.showDailyMission(data) else view.onDashboardLoaded(data)
            }
        }, !show)
    }

    /**
     * Requests international services with the etag kept in app preferences; no callback is
     * passed, so the result is handled only inside enqueueWithEtag.
     */
    fun syncUserProfile() {
        val etag = AppPreferences.getInstance().internationalServiceEtag
        super.enqueueWithEtag(mRockyService!!.getInternationalServices(etag), null)
    }

    /**
     * Uses the settings title when the application reports a connection and the plain profile
     * title otherwise; any exception is logged and falls back to the plain title.
     */
    val profileMenuTitle: String
        get() {
            return try {
                if (mApplication!!.isConnectedNow()) {
                    viewContext.getResources().getString(R.string.menu_profile_settings)
                } else {
                    viewContext.getResources().getString(R.string.menu_profile)
                }
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
                viewContext.getResources().getString(R.string.menu_profile)
            }
        }

    /**
     * Errors are ignored, so rewardCount keeps its previous value and the badge is not refreshed.
     */
    fun loadReward() {
        executeRequest(mRockyService!!.missionReward, object : BaseCallback<Reward>() {
            override fun onError(errorResponse: ErrorResponse?) {}

            override fun onSuccess(data: Reward?) {
                if (data != null) {
                    rewardCount = data!!.count
                    view.showTabPosition(sumCounts())
                }
            }
        }, false)
    }

    /**
     * Works like loadReward but for missions: each success replaces missionCount and shows the new
     * sum.
     */
    fun loadMission() {
        executeRequest(mRockyService!!.getSubscriptionMissions(), object : BaseCallback<Mission>() {
            override fun onError(errorResponse: ErrorResponse?) {}

            override fun onSuccess(result: Mission?) {
                if (result != null) {
                    missionCount = result.count
                    view.showTabPosition(sumCounts())
                }
            }
        }, false)
    }

    val tabCount: Int
        get() = if (cycleLevel) 5 else 4


    /**
     * Saves any locale the server marks as selected and shows the language only if it differs from
     * the stored setting, then passes the unread notification count to showError and the unread
     * reward count to showUnreadCount.
     */
    fun refreshUserLocale() {
        executeRequest(mRockyService.getRegistration(), object : BaseCallback<User>() {
            override fun onError(errorResponse: ErrorResponse?) {}

            override fun onSuccess(user: User?) {
                if (user == null) {
                    return
                }
                val oldLocale = AppPreferences.getInstance().currentLanguageSetting
                var currentLocale: String? = null
                if (user.getLocales() != null) {
                    // Each selected en or th entry is saved at once, so the later one wins; for
                    // example, en and then th, both selected, leave th saved and in currentLocale.
                    for (localeCrate in user.getLocales()) {
                        if ("en".equals(localeCrate.key, ignoreCase = true) && localeCrate.isSelected) {
                            AppPreferences.getInstance().setCurrentLanguage("en")
                            currentLocale = "en"
                            continue
                        }

                        if ("th".equals(localeCrate.key, ignoreCase = true) && localeCrate.isSelected) {
                            AppPreferences.getInstance().setCurrentLanguage("th")
                            currentLocale = "th"
                        }
                    }
                }// check local from server

                // Nothing is shown when no en or th entry is selected, or when the result matches
                // the setting read before the loop.
                if (oldLocale != currentLocale && currentLocale != null)
                    view.showLanguage(currentLocale)

                view.showError(user.unreadNotificationCount)
                view.showUnreadCount(user.unreadRewardCount)
            }
        }, false)
    }

    /**
     * Defaults to false when the key has never been written.
     */
    val isRateDialogDisplayed: Boolean
        get() = sharedPrefs.getBoolean(rateDialogDisplayedKey, false)

    /**
     * Hides loading, logs any exception the view throws, and returns true in every case.
     */
    fun showRateDialog(): Boolean {
        try {
            view.hideLoading()
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }

        return true
    }

    /**
     * Tries the market scheme first; if no activity handles it, opens the store web page for the
     * same package name.
     */
    fun openAppStore() {
        val appPackageName = viewContext.getPackageName()
        try {
            viewContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            viewContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")))
        }

    }

    /**
     * The count is saved with apply, which writes in the background, and showEmptyState runs only
     * when the count equals 6; the seventh and later launches do not trigger it.
     */
    fun incrementLaunchTimes() {
        val launchTimes = sharedPrefs.getInt(launchTimesKey, 0) + 1
        val editor = sharedPrefs.edit()
        editor.putInt(launchTimesKey, launchTimes)
        editor.apply()
        if (launchTimes == rateLaunchThreshold) {
            view.showEmptyState()
        }
    }

    /**
     * An exception from markControlTutorialSeen is logged and also skips the mission action, even
     * when hasMission is true.
     */
    fun clearSession(hasMission: Boolean) {
        try {
            AppPreferences.getInstance().markControlTutorialSeen()
            if (hasMission)
                mMissionManager.handleAction(MissionAction.CONTROL_TUTORIAL)

        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun clearLocalData() {
        try {
            AppPreferences.getInstance().markDashboardTutorialSeen()
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * True while the control tutorial is not yet marked seen, which clearSession does; an
     * exception is logged and gives false.
     */
    val isGuestUser: Boolean
        get() {
            return try {
                val controlTutorialSeen = AppPreferences.getInstance().isControlTutorialSeen()
                !controlTutorialSeen
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
                false
            }
        }

    /**
     * Same pattern with the dashboard tutorial flag, which clearLocalData sets.
     */
    val isNotRegistered: Boolean
        get() {
            return try {
                val controlTutorialSeen = AppPreferences.getInstance().isDashboardTutorialSeen()
                !controlTutorialSeen
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
                false
            }
        }

    val isCycleLevel: Boolean get() {
        return cycleLevel
    }

    /**
     * Each tracking method below logs one fixed category and label pair.
     */
    fun trackBilling() {
        AnalyticsTracker.logClickEvent("menu", "billing")
    }

    fun trackHelp() {
        AnalyticsTracker.logClickEvent("menu", "help")
    }

    fun trackInternationalService() {
        AnalyticsTracker.logClickEvent("menu", "international_service")
    }

    fun logError(ex: Exception) {
        AnalyticsTracker.logException(ex)
    }

    fun trackMissionsBadge() {
        AnalyticsTracker.logClickEvent("lucky_reward_badge", "missions")
    }

    fun trackTalvoZa() {
        AnalyticsTracker.logClickEvent("menu", "lucky_reward")
    }

    fun trackGetSupport() {
        AnalyticsTracker.logClickEvent("dashboard", "get_support")
    }

    fun trackNotifications() {
        AnalyticsTracker.logClickEvent("menu", "notifications")
    }

    fun trackPackage() {
        AnalyticsTracker.logClickEvent("menu", "package")
    }

    fun trackProfileAndSetting() {
        AnalyticsTracker.logClickEvent("menu", "profile_and_setting")
    }

    fun trackPromotions() {
        AnalyticsTracker.logClickEvent("menu", "promotions")
    }

    fun trackReferAFriend() {
        AnalyticsTracker.logClickEvent("menu", "refer_a_friend")
    }

    fun trackDashboardEvent(dashboardActivity: DashboardActivity, name: String) {
        AnalyticsTracker.logScreen(dashboardActivity, name)
    }

    fun trackEnglish() {
        AnalyticsTracker.logClickEvent("menu", "eng")
    }

    fun trackThai() {
        AnalyticsTracker.logClickEvent("menu", "th")
    }

    fun trackToppings() {
        AnalyticsTracker.logClickEvent("menu", "toppings")
    }

    fun trackRateDialog() {
        AnalyticsTracker.logClickEvent("dashboard", "rate_dialog")
    }

    /**
     * Null or empty codes send nothing; otherwise the device is registered and NoOpCallback drops
     * the response.
     */
    fun submitCode(str: String?) {
        if (str != null && str.length > 0)
            executeRequest<Void>(mRockyService.registerDevice(str), NoOpCallback(), false)
    }

    /**
     * The new language is shown only after the server accepts it; errors go to showAlert.
     */
    fun changeLanguage(lang: String) {
        executeRequest(mRockyService!!.updateLanguage(lang), object : BaseCallback<Void>() {
            override fun onSuccess(data: Void?) {
                view!!.showLanguage(lang)
            }

            override fun onError(errorResponse: ErrorResponse?) {
                super.onError(errorResponse)
                errorResponse?.let { (_, code, error, errorDescription) -> view!!.showAlert(code, error, errorDescription) }
            }

        })
    }
}

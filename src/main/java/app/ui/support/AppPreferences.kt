/*
 * Wraps the default SharedPreferences of the application context for app settings. Plain strings
 * and booleans are stored directly, while the access token, user, international service info and
 * current language go through saveJson and loadJson as Gson JSON strings. Per-user notification
 * and fingerprint flags sit under a prefix plus the stored user's id, so their keys depend on
 * which user is saved at call time. Saving a user also switches the language through LocaleHelper,
 * which writes the current language back here. The shared instance must be created with
 * getOrCreateInstance before getInstance or requireInstance is called.
 */
package app.ui.support

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import android.text.format.DateFormat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.entity.AccessTokenCrate
import com.gartavik.android.authentication.entity.User
import com.gartavik.android.internationalservice.InternationalServiceInfo

/**
 * A singleton helper class that wraps SharedPreferences and offers several functions for app specific preferences.
 */
@Instrumented
class AppPreferences(private val context: Context) {

    fun setSimSerialNumber(simSerialNumber: String) {
        getPreferences(context).edit().putString(PREF_SIM_SERIAL_NUMBER, simSerialNumber).apply()
    }

    fun getSimSerialNumber(): String = getPreferences(context).getString(PREF_SIM_SERIAL_NUMBER, "") ?: ""

    /**
     * Returns a fresh editor whose changes take effect only when apply is called on it;
     * resetPreservingTutorials relies on this.
     */
    @Synchronized
    private fun getEditor(): SharedPreferences.Editor {
        return getPreferences(context).edit()
    }

    fun getAccessToken(): AccessTokenCrate? {
        return loadJson(PREF_ACCESS_TOKEN, AccessTokenCrate::class.java, context)
    }

    fun saveAccessToken(accessToken: AccessTokenCrate) {
        saveJson(PREF_ACCESS_TOKEN, accessToken, context)
    }

    fun isDashboardTutorialSeen(): Boolean {
        return getPreferences(context).getBoolean(PREF_DASHBOARD_TUTORIAL_FLAG, false)
    }

    fun markDashboardTutorialSeen() {
        getPreferences(context).edit().putBoolean(PREF_DASHBOARD_TUTORIAL_FLAG, true).apply()
    }

    fun isControlTutorialSeen(): Boolean {
        return getPreferences(context).getBoolean(PREF_CONTROL_TUTORIAL_FLAG, false)
    }

    fun markControlTutorialSeen() {
        getPreferences(context).edit().putBoolean(PREF_CONTROL_TUTORIAL_FLAG, true).apply()
    }

    fun resetControlTutorial() {
        getPreferences(context).edit().putBoolean(PREF_CONTROL_TUTORIAL_FLAG, false).apply()
    }

    fun isFriendReferralTutorialSeen(): Boolean {
        return getPreferences(context).getBoolean(PREF_FRIEND_REFERRAL_TUTORIAL_FLAG, false)
    }

    fun markFriendReferralTutorialSeen() {
        getPreferences(context).edit().putBoolean(PREF_FRIEND_REFERRAL_TUTORIAL_FLAG, true).apply()
    }

    fun isLuckyRewardsTutorialSeen(): Boolean {
        return getPreferences(context).getBoolean(PREF_LUCKY_REWARDS_TUTORIAL_FLAG, false)
    }

    fun markLuckyRewardsTutorialSeen() {
        getPreferences(context).edit().putBoolean(PREF_LUCKY_REWARDS_TUTORIAL_FLAG, true).apply()
    }

    fun setEnvironment(environment: String) {
        getPreferences(context).edit().putString(PREF_ENVIRONMENT, environment).apply()
    }

    /**
     * With no stored value the default is "Integration"; the empty-string fallback only covers a
     * null result from getString.
     */
    fun getEnvironment(): String = getPreferences(context).getString(PREF_ENVIRONMENT, "Integration") ?: ""

    // Property forms of the getters, as most callers read them.
    val user: User?
        @JvmName("userValue") get() = getUser()
    val currentLanguageSetting: String
        @JvmName("currentLanguageSettingValue") get() = getCurrentLanguageSetting()
    val environment: String
        @JvmName("environmentValue") get() = getEnvironment()
    val internationalService: InternationalServiceInfo?
        @JvmName("internationalServiceValue") get() = getInternationalService()
    val internationalServiceEtag: String
        @JvmName("internationalServiceEtagValue") get() = getInternationalServiceEtag()

    fun getUser(): User? {
        return loadJson(PREF_USER_INFORMATION, User::class.java, context)
    }

    fun getInternationalService(): InternationalServiceInfo? {
        return loadJson(PREF_INTERNATIONAL_SERVICE, InternationalServiceInfo::class.java, context)
    }

    /**
     * Stores the string as given, with no JSON encoding, yet getInternationalService parses it as
     * JSON for InternationalServiceInfo; passing null removes the key.
     */
    fun setInternationalService(value: String?) {
        getPreferences(context).edit().putString(PREF_INTERNATIONAL_SERVICE, value).apply()
    }

    fun getInternationalServiceEtag(): String {
        return getPreferences(context).getString(PREF_INTERNATIONAL_SERVICE_ETAG, "") ?: ""
    }

    fun setInternationalServiceEtag(etag: String) {
        getPreferences(context).edit().putString(PREF_INTERNATIONAL_SERVICE_ETAG, etag).apply()
    }

    /**
     * Delegates to saveUserAndSetLocale and discards whether the language changed.
     */
    fun setUser(user: User) {
        saveUserAndSetLocale(user)
    }

    /**
     * Persists the user preferences and updates the locale based on the user's current selection.
     *
     * @return true if changed, false otherwise
     */
    fun saveUserAndSetLocale(user: User): Boolean {
        // The user is saved before the locale scan, so it stays stored even if the scan or the
        // language change throws; any exception is logged and the result is false.
        try {
            saveJson(PREF_USER_INFORMATION, user, context)

            // The first locale in list order that is selected and keyed en or th, ignoring case,
            // decides the language. For example, a selected "TH" entry calls changeLanguage with
            // "th" and returns true when the previous setting was "en". Other keys are ignored,
            // and with no match or null locales the result is false.
            user.locales?.forEach { locale ->
                if ("en".equals(locale.key, ignoreCase = true) && locale.isSelected) {
                    return LocaleHelper.changeLanguage(context, "en")
                }
                if ("th".equals(locale.key, ignoreCase = true) && locale.isSelected) {
                    return LocaleHelper.changeLanguage(context, "th")
                }
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
        return false
    }

    fun resetToLanguageDefault() {
        resetPreservingTutorials()
        // Any application language other than th, including a null from getApplicationLanguage,
        // falls back to en.
        val locale = if ("th".equals(getApplicationLanguage(), ignoreCase = true)) "th" else "en"
        LocaleHelper.changeLanguage(context, locale)
    }

    /**
     * Wipes every preference except the four tutorial flags, the environment and all
     * NotificationAlert_ and Fingerprint_ entries, then resets the crash-reporting user.
     */
    fun resetPreservingTutorials() {
        val env: String = getEnvironment()
        val editor = getEditor()
        // When apply runs, Editor.clear takes effect before the puts whatever the call order, and
        // the reads below still see the old stored values, so the kept values survive the wipe.
        editor?.clear()
        val dashboardTut: Boolean = isDashboardTutorialSeen()
        val controlTut: Boolean = isControlTutorialSeen()
        val friendTut: Boolean = isFriendReferralTutorialSeen()
        val luckyTut: Boolean = isLuckyRewardsTutorialSeen()
        editor?.putBoolean(PREF_DASHBOARD_TUTORIAL_FLAG, dashboardTut)
        editor?.putBoolean(PREF_CONTROL_TUTORIAL_FLAG, controlTut)
        editor?.putBoolean(PREF_FRIEND_REFERRAL_TUTORIAL_FLAG, friendTut)
        editor?.putBoolean(PREF_LUCKY_REWARDS_TUTORIAL_FLAG, luckyTut)
        editor?.putString(PREF_ENVIRONMENT, env)

        try {
            // Carries over every notification and fingerprint flag, for each user id and for the
            // default suffix.
            val map = getPreferences(context).all
            if (map != null && !map.isEmpty()) {
                for (key in map.keys) {
                    if (!TextUtils.isEmpty(key)) {
                        if (key.startsWith(FINGERPRINT_PREFERENCES_KEY_PREFIX) || key.startsWith(NOTIFICATION_PREFERENCES_KEY_PREFIX)) {
                            // The cast expects Boolean values under these prefixes; if it throws,
                            // the exception is logged, later keys are not carried over, and apply
                            // below still runs.
                            val value = map[key] as Boolean
                            editor?.putBoolean(key, value)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            AnalyticsTracker.logException(e)
        }

        editor?.apply()
        AnalyticsTracker.instance.resetCrashlyticsUser()
    }

    /**
     * Logged in means only that a User could be loaded from the stored JSON; the access token is
     * not consulted.
     */
    val isLoggedIn: Boolean
        get() {
            return getUser() != null
        }

    fun getCurrentLanguageSetting(): String {
        // The language is stored as a JSON string, so "th" is saved as quoted JSON text and
        // decoded back; a missing or empty value yields "en".
        val lang = loadJson(PREF_CURRENT_LANGUAGE, String::class.java, context)
        return if (TextUtils.isEmpty(lang)) "en" else lang!!
    }

    fun setCurrentLanguage(language: String) {
        saveJson(PREF_CURRENT_LANGUAGE, language, context)
    }

    /**
     * Returns null whenever the application context is not a RockyApplication.
     */
    fun getApplicationLanguage(): String? {
        val context = context.applicationContext
        return if (context is RockyApplication) {
            context.getLanguage()
        } else {
            null
        }
    }

    /**
     * The key is the prefix plus the stored user's id, or "default" when no user is stored; for
     * user id 42 it is NotificationAlert_42. A missing key reads as false.
     */
    fun isNotificationAlertEnabled(): Boolean {
        val user = getUser()
        val suffix = if (user != null) user.id.toString() else "default"
        return getPreferences(context).getBoolean("$NOTIFICATION_PREFERENCES_KEY_PREFIX$suffix", false)
    }

    fun setNotificationAlertEnabled(enabled: Boolean) {
        val user = getUser()
        val suffix = if (user != null) user.id.toString() else "default"
        getPreferences(context).edit().putBoolean("$NOTIFICATION_PREFERENCES_KEY_PREFIX$suffix", enabled).apply()
    }

    /**
     * Distinguishes an unset preference from one stored as false, which isNotificationAlertEnabled
     * cannot.
     */
    fun hasNotificationAlertSetting(): Boolean {
        val user = getUser()
        val suffix = if (user != null) user.id.toString() else "default"
        return getPreferences(context).contains("$NOTIFICATION_PREFERENCES_KEY_PREFIX$suffix")
    }

    /**
     * Uses the same suffix rule as the notification flag, e.g. Fingerprint_default before any user
     * is stored.
     */
    fun isFingerprintEnabled(): Boolean {
        val user = getUser()
        val suffix = if (user != null) user.id.toString() else "default"
        return getPreferences(context).getBoolean("$FINGERPRINT_PREFERENCES_KEY_PREFIX$suffix", false)
    }

    fun setFingerprintEnabled(enabled: Boolean) {
        val user = getUser()
        val suffix = if (user != null) user.id.toString() else "default"
        getPreferences(context).edit().putBoolean("$FINGERPRINT_PREFERENCES_KEY_PREFIX$suffix", enabled).apply()
    }

    fun is24HourFormat(): Boolean {
        return DateFormat.is24HourFormat(context)
    }

    private fun <T> saveJson(key: String, value: T?, context: Context) {
        // serializeNulls writes null fields as explicit JSON nulls instead of omitting them.
        val gson = GsonBuilder().serializeNulls().create()
        val jsonValue = if (gson !is Gson) gson.toJson(value) else GsonInstrumentation.toJson(gson, value)
        getPreferences(context).edit().putString(key, jsonValue).apply()
    }

    private fun <T> loadJson(key: String, clazz: Class<T>?, context: Context): T? {
        val json = getPreferences(context).getString(key, null)
        val gson = Gson()
        return GsonInstrumentation.fromJson(gson, json, clazz)
    }

    /**
     * Always resolves through the application context, so the same default preferences file is
     * used whichever context is passed in.
     */
    @Synchronized
    fun getPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())

    companion object {
        private const val PREF_SIM_SERIAL_NUMBER = "SimSerialNumber"
        private const val PREF_ACCESS_TOKEN = "AccessToken"
        private const val PREF_DASHBOARD_TUTORIAL_FLAG = "DashboardTutorial"
        private const val PREF_CONTROL_TUTORIAL_FLAG = "ControlTutorial"
        private const val PREF_FRIEND_REFERRAL_TUTORIAL_FLAG = "FriendReferralTutorial"
        private const val PREF_LUCKY_REWARDS_TUTORIAL_FLAG = "LuckyRewardsTutorial"
        private const val PREF_USER_INFORMATION = "UserInformation"
        private const val PREF_INTERNATIONAL_SERVICE = "InternationalService"
        private const val PREF_INTERNATIONAL_SERVICE_ETAG = "InternationalServiceEtag"
        private const val PREF_CURRENT_LANGUAGE = "CurrentLanguage"
        private const val PREF_ENVIRONMENT = "environment"
        const val NOTIFICATION_PREFERENCES_KEY_PREFIX = "NotificationAlert_"
        const val FINGERPRINT_PREFERENCES_KEY_PREFIX = "Fingerprint_"

        private var instance: AppPreferences? = null

        // Throws if getOrCreateInstance has not run yet.
        fun getInstance(): AppPreferences = instance!!

        fun requireInstance(): AppPreferences = getInstance()!!

        // The first call's context is kept for the life of the instance; later calls return the
        // existing instance and ignore their argument.
        fun getOrCreateInstance(applicationContext: Context): AppPreferences {
            var instance = this.instance
            if (instance == null) {
                instance = AppPreferences(applicationContext)
                this.instance = instance
            }
            return instance
        }
    }
}

/*
 * Applies a language to the app. changeLanguage stores it as the current language in
 * AppPreferences, sets the JVM default locale and the context's resource configuration, and
 * refreshes date and number formats. switchLanguage wraps that and restarts the activity so it is
 * rebuilt in the new language, while wrapContext returns a context built from the updated
 * configuration. AppPreferences must already hold its shared instance, because changeLanguage
 * reads it through requireInstance.
 */
package app.ui.support

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import com.gartavik.android.common.helper.DateNumberFormatHelper
import java.util.Locale

/**
 * Helper for updating the application's locale (language).
 */
object LocaleHelper {
    /**
     * Updates the language preference and applies the new locale to the application.
     *
     * @return `true` if the new selected language differs from the previous setting
     */
    @JvmStatic
    fun changeLanguage(context: Context, language: String): Boolean {
        val prefs = AppPreferences.requireInstance()
        // The previous setting is read before it is overwritten so the return value can compare
        // the two; previous "en" and new "EN" yields false.
        val previousLang = prefs.getCurrentLanguageSetting()
        prefs.setCurrentLanguage(language)
        applyLocale(context, language)

        DateNumberFormatHelper.refreshFormats()

        return !previousLang.equals(language, ignoreCase = true)
    }

    @SuppressLint("NewApi")
    fun wrapContext(context: Context, language: String): Context {
        val res = context.resources
        applyLocale(context, language)

        // The copy is taken after applyLocale has updated the resources, so it already carries the
        // new locale.
        val config = Configuration(res.configuration)
        if (Build.VERSION.SDK_INT >= 17) {
            return context.createConfigurationContext(config)
        } else {
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
            return context
        }
    }

    val currentLanguage: String
        get() = Locale.getDefault().language

    fun restartActivity(activity: Activity) {
        val intent = activity.intent
        // Relaunches the same intent with these flags, and overridePendingTransition(0, 0) after
        // finish suppresses the exit animation, so the swap looks like an in-place refresh.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        activity.finish()
        activity.overridePendingTransition(0, 0)
        activity.startActivity(intent)
    }

    @TargetApi(Build.VERSION_CODES.N)
    fun setLocaleApi24(config: Configuration, newLocale: Locale) {
        config.setLocale(newLocale)
    }

    fun setLocaleLegacy(config: Configuration, newLocale: Locale) {
        config.locale = newLocale
    }

    fun applyLocale(c: Context, language: String): Context {
        val resources = c.resources
        val configuration = resources.configuration
        val newConfiguration = Configuration(configuration)
        if (!TextUtils.isEmpty(language)) {
            // Only a language code is set, with no country; it is lowercased using the current
            // default locale before that default is replaced.
            val newLocale = Locale(language.lowercase(Locale.getDefault()))
            Locale.setDefault(newLocale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setLocaleApi24(newConfiguration, newLocale)
            } else {
                setLocaleLegacy(newConfiguration, newLocale)
            }
        }

        // The configuration is pushed even when language is empty, in which case it is an
        // unchanged copy.
        resources.updateConfiguration(newConfiguration, resources.displayMetrics)
        return c
    }

    /**
     * Switches to the specified language.
     */
    fun switchLanguage(activity: Activity, language: String) {
        try {
            // Above KitKat the activity itself is passed on as the context; on KitKat and below
            // its base context is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                changeLanguage(activity, language)
            } else {
                val c = activity.getBaseContext()
                changeLanguage(c, language)
            }
            // Runs only if changeLanguage returned without throwing; otherwise the exception is
            // logged and the activity is not restarted.
            restartActivity(activity)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }
}

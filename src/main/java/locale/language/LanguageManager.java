/*
 * Chooses a language source once, at construction: StoredLanguageProvider when preferences.e
 * already yields a PREFS_OS_LANGUAGE value, otherwise DefaultLanguageProvider. getLanguage then
 * delegates to that choice.
 */
package locale.language;

import com.onesignal.x1_2;

public class LanguageManager {
    private static LanguageManager instance;
    private LanguageProvider provider;

    public LanguageManager(x1_2 preferences) {
        // Each construction replaces the static instance, and getInstance returns null until the
        // first one exists.
        instance = this;
        String lang = preferences.e(preferences.f(), "PREFS_OS_LANGUAGE", null);

        // The choice is fixed here, so a value stored later does not switch this manager to the
        // stored provider.
        if (lang != null) {
            provider = new StoredLanguageProvider(preferences);
        } else {
            provider = new DefaultLanguageProvider();
        }
    }

    public static LanguageManager getInstance() {
        return instance;
    }

    public String getLanguage() {
        return provider.getLanguage();
    }
}

/*
 * Reports the language kept under PREFS_OS_LANGUAGE, calling preferences.e with "en" as the third
 * argument.
 */
package locale.language;

import com.onesignal.x1_2;

public class StoredLanguageProvider implements LanguageProvider {
    private final x1_2 preferences;

    public StoredLanguageProvider(x1_2 preferences) {
        this.preferences = preferences;
    }

    @Override
    public String getLanguage() {
        // The preferences are read again on each call, so a newly stored value shows up without
        // creating a new provider.
        return preferences.e(preferences.f(), "PREFS_OS_LANGUAGE", "en");
    }
}

// Stand-in for the OneSignal 4.x push SDK's com.onesignal.OSSharedPreferences: the SDK's preference store, as a type.
package com.onesignal;

/** The stand-in SDK keeps no preferences, so nothing implements this; only its shape is given. */
public interface OSSharedPreferences {
    String getPreferencesName();

    String getString(String prefsName, String key, String defValue);
}

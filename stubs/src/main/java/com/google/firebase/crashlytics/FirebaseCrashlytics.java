// Stand-in for Firebase Crashlytics' com.google.firebase.crashlytics.FirebaseCrashlytics: sends nothing; a reported exception goes to the log.
package com.google.firebase.crashlytics;

/** Nothing in the app reads reports back; a reported exception is written to the log (tag Crashlytics). */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        android.util.Log.w("Crashlytics", "reported", throwable);
    }

    public void setUserId(String identifier) {
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}

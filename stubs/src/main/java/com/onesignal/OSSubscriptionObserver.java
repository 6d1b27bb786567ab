// Stand-in for the OneSignal 4.x push SDK's com.onesignal.OSSubscriptionObserver: hears of push subscription changes.
package com.onesignal;

public interface OSSubscriptionObserver {
    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}

// Stand-in for the OneSignal 4.x push SDK's com.onesignal.OSDeviceState: this device's push subscription.
package com.onesignal;

public final class OSDeviceState {
    private final boolean subscribed;
    private final String userId;

    OSDeviceState(boolean subscribed, String userId) {
        this.subscribed = subscribed;
        this.userId = userId;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /** The player id, null while not subscribed. */
    public String getUserId() {
        return userId;
    }
}

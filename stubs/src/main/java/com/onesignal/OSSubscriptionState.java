// Stand-in for the OneSignal 4.x push SDK's com.onesignal.OSSubscriptionState: one push subscription state.
package com.onesignal;

public final class OSSubscriptionState {
    private final boolean subscribed;
    private final String userId;

    OSSubscriptionState(boolean subscribed, String userId) {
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

// Stand-in for the OneSignal 4.x push SDK's com.onesignal.OSNotificationOpenedResult: the notification the user opened.
package com.onesignal;

public final class OSNotificationOpenedResult {
    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}

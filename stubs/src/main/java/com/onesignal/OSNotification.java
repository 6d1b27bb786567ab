// Stand-in for the OneSignal 4.x push SDK's com.onesignal.OSNotification: a push notification (id and launch URL).
package com.onesignal;

public class OSNotification {
    private final String notificationId;
    private final String launchURL;

    /** Stand-in only: the SDK builds these from the push payload; a test builds one here. */
    public OSNotification(String notificationId, String launchURL) {
        this.notificationId = notificationId;
        this.launchURL = launchURL;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getLaunchURL() {
        return launchURL;
    }

    public OSMutableNotification mutableCopy() {
        return new OSMutableNotification(notificationId, launchURL);
    }
}

// Stand-in for the OneSignal 4.x push SDK's com.onesignal.OSMutableNotification: a copy of a notification to show in its place.
package com.onesignal;

public final class OSMutableNotification extends OSNotification {
    OSMutableNotification(String notificationId, String launchURL) {
        super(notificationId, launchURL);
    }
}

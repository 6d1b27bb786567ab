// Stand-in for the OneSignal 4.x push SDK's com.onesignal.OSNotificationReceivedEvent: a push handed to the app's extension.
package com.onesignal;

public final class OSNotificationReceivedEvent {
    private final OSNotification notification;
    private boolean completed;
    private OSNotification completedNotification;

    OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    /** The notification to show, or null to show nothing. */
    public synchronized void complete(OSNotification notification) {
        if (!completed) {
            completed = true;
            completedNotification = notification;
        }
    }

    synchronized boolean isCompleted() {
        return completed;
    }

    synchronized OSNotification getCompletedNotification() {
        return completedNotification;
    }
}

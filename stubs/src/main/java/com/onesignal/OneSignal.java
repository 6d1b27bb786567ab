// Stand-in for the OneSignal 4.x push SDK's com.onesignal.OneSignal: set-up, e-mail, subscription and notification handlers, in memory.
package com.onesignal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * No push service is reached. The device counts as subscribed, with player id
 * {@link #STAND_IN_USER_ID}, once both initWithContext and setAppId have been called; subscription
 * observers hear of that change. A push reaches the app only through the two stand-in calls at the
 * end, which do what the push service and a tap on the notification would do.
 */
public final class OneSignal {
    /** Called when the user opens a notification. */
    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    /**
     * The app's notification service extension: named in the manifest by the meta-data
     * {@value #NOTIFICATION_SERVICE_EXTENSION}, called for each push before it is shown.
     */
    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    /** The player id the stand-in gives this device once subscribed. */
    public static final String STAND_IN_USER_ID = "onesignal-stand-in-player";
    static final String NOTIFICATION_SERVICE_EXTENSION = "com.onesignal.NotificationServiceExtension";

    private static final List<OSSubscriptionObserver> subscriptionObservers = new CopyOnWriteArrayList<>();
    private static Context appContext;
    private static String appId;
    private static String email;
    private static volatile OSNotificationOpenedHandler notificationOpenedHandler;
    private static OSSubscriptionState subscriptionState = new OSSubscriptionState(false, null);

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        synchronized (OneSignal.class) {
            appContext = context.getApplicationContext();
        }
        updateSubscription();
    }

    public static void setAppId(String newAppId) {
        synchronized (OneSignal.class) {
            appId = newAppId;
        }
        updateSubscription();
    }

    public static synchronized void setEmail(String newEmail) {
        email = newEmail;
    }

    public static synchronized void logoutEmail() {
        email = null;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
        if (observer != null && !subscriptionObservers.contains(observer)) {
            subscriptionObservers.add(observer);
        }
    }

    public static void removeSubscriptionObserver(OSSubscriptionObserver observer) {
        subscriptionObservers.remove(observer);
    }

    /** Null before initWithContext, as in the SDK. */
    public static synchronized OSDeviceState getDeviceState() {
        if (appContext == null) {
            return null;
        }
        return new OSDeviceState(subscriptionState.isSubscribed(), subscriptionState.getUserId());
    }

    private static void updateSubscription() {
        OSSubscriptionStateChanges changes = null;
        synchronized (OneSignal.class) {
            if (appContext != null && appId != null && !subscriptionState.isSubscribed()) {
                OSSubscriptionState from = subscriptionState;
                subscriptionState = new OSSubscriptionState(true, STAND_IN_USER_ID);
                changes = new OSSubscriptionStateChanges(from, subscriptionState);
            }
        }
        if (changes != null) {
            for (OSSubscriptionObserver observer : subscriptionObservers) {
                observer.onOSSubscriptionChanged(changes);
            }
        }
    }

    /**
     * Stand-in only, no OneSignal call: what the push service does when a push arrives. Runs the
     * app's notification service extension (manifest meta-data
     * {@value #NOTIFICATION_SERVICE_EXTENSION}) if there is one, and returns the notification to
     * show: what the extension passed to complete(), null if it passed null, the push itself if
     * there is no extension or it did not call complete(). Nothing is drawn.
     */
    public static OSNotification standInReceiveNotification(OSNotification notification) {
        Context context;
        synchronized (OneSignal.class) {
            context = appContext;
        }
        if (context == null) {
            throw new IllegalStateException("OneSignal.initWithContext was not called");
        }
        OSRemoteNotificationReceivedHandler extension = notificationServiceExtension(context);
        if (extension == null) {
            return notification;
        }
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
        extension.remoteNotificationReceived(context, event);
        return event.isCompleted() ? event.getCompletedNotification() : notification;
    }

    /**
     * Stand-in only, no OneSignal call: what a tap on a shown notification does. The handler set
     * through setNotificationOpenedHandler gets the notification; without a handler nothing
     * happens.
     */
    public static void standInOpenNotification(OSNotification notification) {
        OSNotificationOpenedHandler handler = notificationOpenedHandler;
        if (handler != null) {
            handler.notificationOpened(new OSNotificationOpenedResult(notification));
        }
    }

    private static OSRemoteNotificationReceivedHandler notificationServiceExtension(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData == null ? null : metaData.getString(NOTIFICATION_SERVICE_EXTENSION);
            if (className == null) {
                return null;
            }
            Object extension = Class.forName(className, true, context.getClassLoader())
                    .getDeclaredConstructor().newInstance();
            return (OSRemoteNotificationReceivedHandler) extension;
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("notification service extension could not be created", e);
        }
    }
}

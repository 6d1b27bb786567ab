package callbacks

/**
 * What the notification list and detail screens ask of their host activity: open a message or a
 * URL, and hand back the ids of the message last read and last deleted.
 */
interface NotificationsCallbacks {

    fun openNotification(notificationId: String?)

    fun openUrl(url: String?)

    fun mayLaunchUrl(url: String?)

    fun setSelectedNotificationId(notificationId: String?)

    fun getSelectedNotificationId(): String?

    fun setCurrentNotificationId(notificationId: String?)

    fun getCurrentNotificationId(): String?
}

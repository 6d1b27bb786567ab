package contract

/**
 * What the push service tells the main screen while it is resumed.
 */
interface MainScreenCallbacks {

    /** The device's push id, once it is subscribed (already or newly). */
    fun onPushSubscribed(userId: String?)
}

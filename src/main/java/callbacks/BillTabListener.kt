package callbacks

/**
 * Implemented by the activity that hosts the bill tabs.
 */
interface BillTabListener {

    /**
     * True when a downloaded bill may be opened now; otherwise the host asks for the permission
     * and opens the pending bill once it is granted.
     */
    fun canDownloadBill(): Boolean

    /**
     * True when the contacts may be read now; otherwise the host asks for the permission and
     * opens the picker once it is granted.
     */
    fun canReadContacts(): Boolean

    /**
     * Asks the host to switch back to the first tab.
     */
    fun scheduleTabReset()
}

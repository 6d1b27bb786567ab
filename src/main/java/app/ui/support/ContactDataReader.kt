/*
 * Reads the DATA1 column of the first row a content query returns for a URI. The cursor is closed
 * in every case, and an empty string is returned when the query yields null, no rows or a null
 * value, or when an exception occurs, which is logged.
 */
package app.ui.support

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.net.Uri
import android.provider.ContactsContract

object ContactDataReader {

    /**
     * Reads the data column of the first row at [uri], or an empty string.
     */
    fun readDataColumn(activity: Activity, uri: Uri): String {
        var actualUrl: String? = ""
        activity.contentResolver.query(uri, null, null, null, null)?.let { cursor ->
            try {
                if (cursor.moveToFirst()) {
                    actualUrl = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1))
                }
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
            } finally {
                cursor.close()
            }
        }
        return actualUrl ?: ""
    }
}

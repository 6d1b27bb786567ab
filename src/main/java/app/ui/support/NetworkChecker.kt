package app.ui.support

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * Connectivity and SIM look-ups for the preflight and the error messages.
 */
object NetworkChecker {

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }

    /** The SIM's serial number, or "" when it can't be read (no SIM, no permission). */
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getSimSerialNumber(context: Context): String {
        return try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            manager?.simSerialNumber ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}

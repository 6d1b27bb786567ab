/*
 * Returns false for null and, from API 17, for destroyed activities; any other context counts as
 * alive.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.os.Build

fun isContextAlive(context: Context?) = when {
    context == null -> false
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
        context is Activity -> !context.isDestroyed
    else -> true
}

package app.ui.support

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Looks resources up by id or by name.
 */
object ResourceHelper {

    /** The text of a string resource; "" when the id names no string. */
    @JvmStatic
    fun getText(resourceId: Int, context: Context): CharSequence = context.resources.getText(resourceId, "")

    /** The drawable of that name in the app's package (e.g. "visa"), or null when there is none. */
    @JvmStatic
    fun getDrawableByName(context: Context, name: String): Drawable? {
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (id == 0) null else ContextCompat.getDrawable(context, id)
    }
}

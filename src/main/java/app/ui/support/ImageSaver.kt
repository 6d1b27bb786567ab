package app.ui.support

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

private fun ensureCameraFolder() {
    val externalStorageDirectory = Environment.getExternalStorageDirectory()
    // Creates DCIM/Camera under the external storage root when absent; the mkdirs result is not
    // checked.
    val folder = File(externalStorageDirectory, "DCIM/Camera")
    if (!folder.exists()) {
        folder.mkdirs()
    }
}

/**
 * Saves a [Bitmap] to the device gallery with the given [format] and [quality].
 *
 * @return the content [Uri] of the inserted image.
 */
fun Bitmap.saveImageToGallery(
    context: Context,
    format: Bitmap.CompressFormat,
    title: String,
    description: String,
    quality: Int
): Uri {
    ensureCameraFolder()
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.TITLE, title)
        put(MediaStore.Images.Media.DISPLAY_NAME, title)
        put(MediaStore.Images.Media.DESCRIPTION, description)
        put(MediaStore.Images.Media.MIME_TYPE, "image/" + format.name.lowercase())
    }
    // insert returns null when the insert fails, and !! then throws instead of returning; the
    // callers report that as a failed save.
    val insertedUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
    context.contentResolver.openOutputStream(insertedUri)!!.use { compress(format, quality, it) }
    return insertedUri
}

package app.ui.support

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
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
    compress(format, quality, ByteArrayOutputStream())
    val insertedUrl = MediaStore.Images.Media.insertImage(
        context.contentResolver,
        this,
        title,
        description
    )
    // insertImage returns null when the insert fails, and Uri.parse then throws instead of
    // returning.
    return Uri.parse(insertedUrl)
}

package pdf

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens a downloaded PDF in another app through the app's FileProvider.
 */
object PdfIntents {

    private const val MIME_TYPE = "application/pdf"
    private const val AUTHORITY_SUFFIX = ".fileprovider"

    /**
     * Returns false when no app can show the file.
     */
    fun openPdf(context: Context, path: String): Boolean {
        val uri = FileProvider.getUriForFile(context, context.packageName + AUTHORITY_SUFFIX, File(path))
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, MIME_TYPE)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}

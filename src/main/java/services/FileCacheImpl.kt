/*
 * Downloads a URL into a file under the cache directory, then reports the saved file's path on
 * success or calls the bare error lambda on failure.
 */
package services

import android.net.Uri
import android.text.TextUtils
import billing.FileCache
import com.gartavik.android.common.helper.FileDownloader
import java.io.File

/**
 * Saves each download under cachePath, named after the last segment of its URL.
 */
class FileCacheImpl(
    private val fileDownloader: FileDownloader,
    private val cachePath: String
) : FileCache {

    override fun download(url: String, onSuccess: (String) -> Unit, onError: () -> Unit) {
        val file = File(cachePath, fileName(url))
        fileDownloader.downloadFile(url, file, object : FileDownloader.DownloadCallback {
            override fun onSuccess() {
                onSuccess(file.path)
            }

            override fun onFailure() {
                onError()
            }
        })
    }

    /**
     * A URL whose path ends in bills/march yields march.pdf, and one ending in Bill.PDF stays
     * Bill.PDF because the check ignores case. A URL with no path segment becomes document.pdf.
     * Two URLs that end in the same segment map to the same file.
     */
    private fun fileName(url: String): String {
        val segment = Uri.parse(url).lastPathSegment
        val name = if (TextUtils.isEmpty(segment)) DEFAULT_NAME else segment!!
        return if (name.endsWith(PDF_EXTENSION, ignoreCase = true)) name else name + PDF_EXTENSION
    }

    companion object {
        private const val DEFAULT_NAME = "document"
        private const val PDF_EXTENSION = ".pdf"
    }
}

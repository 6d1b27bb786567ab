package billing

/**
 * Downloads a file into the cache directory. onSuccess receives the saved file's path; onError is
 * called when the download or the write fails.
 */
interface FileCache {
    fun download(url: String, onSuccess: (String) -> Unit, onError: () -> Unit)
}

/*
 * Downloads a file through the ApiService into a given File and reports the outcome to an optional
 * callback. The Retrofit call is enqueued, and its response body is copied to disk on a private
 * single-thread executor. Success or failure is then posted back to the main looper through a
 * Handler. As a lifecycle observer, shutDown runs on ON_DESTROY and stops the executor, after
 * which any later response is reported as a failure.
 */
package com.gartavik.android.common.helper

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.AnalyticsTracker
import app.api.model.ApiService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FileDownloader (
    private val mRockyService: ApiService
) : LifecycleObserver {

    interface DownloadCallback {
        fun onSuccess()
        fun onFailure()
    }

    private val executor: ExecutorService? = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns true only when the whole body was copied and both streams closed without error. A
     * null body or any IOException gives false.
     */
    private fun writeBodyToFile(file: File, body: ResponseBody?): Boolean {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            // Copies in 4096-byte chunks: a 10000-byte body takes reads of 4096, 4096 and 1808
            // bytes before read returns -1 at the end of the stream.
            val fileReader = ByteArray(4096)

            if (body == null) return false
            body.contentLength()

            inputStream = body.byteStream()
            outputStream = FileOutputStream(file)

            while (true) {
                val read = inputStream!!.read(fileReader)
                if (read == -1)
                    break
                outputStream.write(fileReader, 0, read)
            }
            outputStream.flush()
            return true
        } catch (e: IOException) {
            return false
        } finally {
            // A failure while closing the streams counts as a failed write
            try {
                // The nested finally closes the output stream even when closing the input stream
                // throws.
                try {
                    inputStream?.close()
                } finally {
                    outputStream?.close()
                }
            } catch (e: IOException) {
                // This return in finally replaces an earlier true, so a successful copy still
                // fails if closing a stream fails.
                return false
            }
        }
    }

    fun downloadFile(fileUrl: String?, file: File, callback: DownloadCallback?) {
        // A null fileUrl throws here, before any request is made.
        var call = mRockyService.downloadFile(fileUrl!!) as Call<ResponseBody>
        call.enqueue(object: Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // The single thread runs writes one at a time in arrival order, keeping disk
                    // work off the thread that delivers the response.
                    executor!!.execute {
                        if (response.isSuccessful) {
                            if (writeBodyToFile(file, response.body())) {
                                if (callback != null) {
                                    mainHandler.post {
                                        callback.onSuccess()
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    mainHandler.post {
                                        callback.onFailure()
                                    }
                                }
                            }
                        } else {
                            if (callback != null) {
                                mainHandler.post {
                                    callback.onFailure()
                                }
                            }
                        }
                    }
                } catch (e: RejectedExecutionException) {
                    if (callback != null) {
                        mainHandler.post {
                            callback.onFailure()
                        }
                    }
                }
            }

            // Network failures call the callback directly rather than through mainHandler.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (callback != null) {
                    callback.onFailure()
                }
            }

        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun shutDown() {
        if (executor != null && !executor.isShutdown) {
            executor.shutdown()
            try {
                // Waits up to 800 ms for queued writes. If they are not done, shutdownNow tries to
                // stop the running task and discards the queued ones, whose callbacks never fire.
                if (!executor.awaitTermination(800, TimeUnit.MILLISECONDS)) {
                    executor.shutdownNow()
                }
            } catch (e: InterruptedException) {
                AnalyticsTracker.logException(e)
            }
        }
    }
}

/*
 * Deletes file trees and reports whether external storage is mounted.
 */
package app.util

import android.os.Environment

import java.io.File

// Returns true if at least one entry (or, when strict, the directory itself) was deleted.
@Suppress("NestedBlockDepth")
fun File.deleteRecursively(strict: Boolean): Boolean {
    var result = false

    if (isDirectory) {
        // listFiles returns null on an I/O error, in which case no children are visited.
        listFiles()?.let { files ->
            for (file in files) {
                if (file.isDirectory) {
                    if (file.deleteRecursively(strict) && !result) {
                        result = true
                    }
                } else {
                    if (file.delete() && !result) result = true
                }
            }
        }
        // The directory itself is deleted only when strict, and only after its children, because a
        // non-empty directory cannot be deleted. Non-strict calls leave every directory in place.
        if (strict && delete() && !result) result = true
    } else result = delete()

    return result
}

fun isExternalStorageMounted() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

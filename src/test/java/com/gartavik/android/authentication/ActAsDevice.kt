package com.gartavik.android.authentication

import android.Manifest
import butterknife.internal.DebouncingOnClickListener
import com.gartavik.android.packages.answerOnMainThread
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What a device gives the app and Robolectric does not: the manifest's INTERNET permission is granted,
 * Retrofit answers on the main thread, and ButterKnife's click debounce (one static flag, set again by a
 * main-looper message that Robolectric drops at a test's end) starts open.
 */
fun actAsDevice() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
    answerOnMainThread()
    DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
}

package com.gartavik.android.packages

import sun.misc.Unsafe

/**
 * Makes every Retrofit built from now on hand its answers to the main thread, as it does on a device:
 * Retrofit picks its Android platform (main-thread callbacks) only on a Dalvik VM, so under Robolectric
 * the app's callbacks would run on OkHttp's threads and touch views there.
 */
fun answerOnMainThread() {
    val platform = Class.forName("retrofit2.Platform")
    val android = Class.forName("retrofit2.Platform\$Android").getDeclaredConstructor().apply { isAccessible = true }
    val field = platform.getDeclaredField("PLATFORM")
    val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
    if (field.apply { isAccessible = true }.get(null).javaClass == android.declaringClass) return
    unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), android.newInstance())
}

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

/**
 * ButterKnife takes one click a frame: a click turns its shared switch off until the main looper runs
 * the view's post that turns it on. A test that ends before that post runs leaves it off for the next.
 */
fun enableButterKnifeClicks() {
    butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled")
        .apply { isAccessible = true }.setBoolean(null, true)
}

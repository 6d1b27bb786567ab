package com.gartavik.android.testing

import android.Manifest
import androidx.core.content.FileProvider
import app.di.AppComponentHolder
import app.ui.support.AppPreferences
import app.ui.support.Throttler
import com.gartavik.android.RockyApplication
import com.gartavik.android.notification.NotificationService
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import sun.misc.Unsafe

/**
 * Puts the app in the state a fresh start on a phone has. Robolectric makes a new application for
 * each test but keeps the singletons of the test before (the app component, preferences, push
 * service, the click throttle, ButterKnife's click switch and FileProvider's paths into that test's
 * folders), so they are cleared and the application set up again; the INTERNET permission of the
 * manifest is granted, as at install.
 */
fun startAppAfresh(app: RockyApplication) {
    listOf(AppComponentHolder::class.java to "sInstance", AppPreferences::class.java to "instance",
        NotificationService::class.java to "instance").forEach { (owner, name) ->
        owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    (Throttler::class.java.getDeclaredField("lastTriggerTimes").apply { isAccessible = true }
        .get(Throttler.instance) as MutableMap<*, *>).clear()
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    enableButterKnifeClicks()
    answerOnMainThread()
    shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
    // The app logs every request and answer in full; the tests' output keeps warnings only.
    Logger.getLogger(OkHttpClient::class.java.name).level = Level.WARNING
    app.onCreate()
}

/**
 * Retrofit hands answers to the main thread only when it sees it runs on Android's VM, which it
 * doesn't under Robolectric: this gives it its Android platform, as on a phone.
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

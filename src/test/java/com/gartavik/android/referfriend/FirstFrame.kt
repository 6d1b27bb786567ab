package com.gartavik.android.referfriend

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.gartavik.android.testing.StandInApi
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts a screen as a phone shows it: drawn once (a pager lays out its pages) before the stand-in's
 * answers arrive. Robolectric draws the first frame only when its clock moves, after answers that
 * came meanwhile, so the stand-in holds its answers until then.
 */
fun <T : Activity> StandInApi.drawnBeforeAnswers(cls: Class<T>, intent: Intent): ActivityController<T> {
    val drawn = CountDownLatch(1)
    val answers = server.server.dispatcher
    server.server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            drawn.await(5, TimeUnit.SECONDS)
            return answers.dispatch(request)
        }
    }
    val screen = Robolectric.buildActivity(cls, intent).setup()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    server.server.dispatcher = answers
    drawn.countDown()
    return screen
}

package com.gartavik.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.gartavik.android.authentication.preflight.SplashActivity
import com.gartavik.android.testing.StandInApi
import com.gartavik.android.testing.idleUntil
import com.gartavik.android.testing.nextStartedActivity
import com.gartavik.android.testing.signInSubscriber
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the program from its launcher activity under Robolectric, with the stand-in API server
 * running, and prints the screens it reaches and what they show: first as a new user, then as a
 * signed-in user. Run it with the README's start command (it is not part of the test suite).
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @get:Rule
    val api = StandInApi()

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    @Test
    fun newUser() {
        println("\n=== The program's start, a new user (stand-in API at ${api.server.baseUrl}) ===")
        follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), screens = 3)
    }

    @Test
    fun signedInUser() {
        signInSubscriber()
        println("\n=== The program's start, a signed-in user (stand-in API at ${api.server.baseUrl}) ===")
        follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), screens = 2)
    }

    /** Prints the screen, then each screen it opens, up to [screens] of them. */
    private fun follow(first: Activity, screens: Int) {
        var activity = first
        for (i in 1..screens) {
            settle()
            print(activity)
            val next: Intent
            try {
                next = nextStartedActivity()
            } catch (e: IllegalStateException) {
                println("(stays on this screen)")
                return
            }
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        settle()
        print(activity)
        println("API calls: ${api.server.log}")
    }

    /** Lets the screen's calls to the stand-in answer (two seconds of the app's time and ours). */
    private fun settle() {
        val end = System.currentTimeMillis() + 2_000
        idleUntil { System.currentTimeMillis() > end }
    }

    private fun print(activity: Activity) {
        println("--- ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}")
        activity.title?.let { println("title: $it") }
        val texts = ArrayList<String>()
        collect(activity.window.decorView, texts)
        texts.forEach { println("  $it") }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) texts.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}

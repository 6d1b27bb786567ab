/*
 * Checks onboarding without any server. The second argument of OnboardIntent picks where the
 * single button leads: true opens sign-in and false opens the blocking screen. The first test
 * moves the pager through each page and checks that the button's label changes on the last page.
 */
package com.gartavik.android.authentication.onboard

import androidx.viewpager.widget.ViewPager
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.preflight.BlockingActivity
import com.gartavik.android.authentication.signin.SignInActivity
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.testing.enableButterKnifeClicks
import io.finnmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Onboarding pages through its three pages and leaves for sign-in or the blocking screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardTest {

    private val app: RockyApplication = RuntimeEnvironment.getApplication() as RockyApplication

    /** A click at the end of the test before leaves ButterKnife's shared click switch off. */
    @Before
    fun setUp() = enableButterKnifeClicks()

    @Test
    fun pagesThroughToTheStartButtonWhichOpensSignIn() {
        val screen = Robolectric.buildActivity(OnboardActivity::class.java, OnboardIntent(app, true)).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)
        val button = screen.findViewById<RockyButton>(R.id.onboard_skip_btn)
        // There are exactly three pages, and the loop below relies on indexes 0 to 2.
        assertEquals(3, pager.adapter!!.count)
        for (page in 0..2) {
            // False turns off the smooth scroll, so the page and the label change at once with no
            // animation to wait for.
            pager.setCurrentItem(page, false)
            // Pages 0 and 1 show the skip label and page 2 shows the start label, all on the same
            // button.
            assertEquals(app.getString(if (page == 2) R.string.onboard_start_btn else R.string.onboard_skip_btn), button.text.toString())
        }
        // The click comes from the last page, where the button reads start.
        button.performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutThePreflightsPassItLeadsToTheBlockingScreen() {
        val screen = Robolectric.buildActivity(OnboardActivity::class.java, OnboardIntent(app, false)).setup().get()
        screen.findViewById<RockyButton>(R.id.onboard_skip_btn).performClick()
        assertEquals(BlockingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}

/*
 * Shows a three-page swipeable tutorial with a row of page indicators and logs an analytics click
 * each time a page's next button is pressed. onCreate builds the pager with an inner adapter that
 * inflates each page layout and wires its next button to advanceTutorial. advanceTutorial logs the
 * step, then either scrolls one page right or finishes the activity on the last page. The activity
 * also listens to pager scrolling and highlights the indicator that matches the reported page
 * position.
 */
package com.gartavik.android.talvoza.mission

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyImageView
import io.finnmobile.R
import app.ui.support.UiUtils

class MissionTutorialActivity : BaseActivity(), ViewPager.OnPageChangeListener {
  @BindView(R.id.viewPager) lateinit var viewPager: ViewPager

  @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

  /**
   * Indicator order matches page order, because updateIndicators indexes this array by pager
   * position.
   */
  @BindViews(R.id.posIndicator1, R.id.posIndicator2, R.id.posIndicator3) lateinit var pageIndicators:Array<RockyImageView>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_mission_tutorial)
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    // bind layout views by ButterKnife
    ButterKnife.bind(this)

    // set support toolbar
    toolbar.title = ""
    setSupportActionBar(toolbar)
    setHomeAsUpEnabled(true)

    // 18 dp converted to pixels for the screen density, for example 36 px at a density of 2, used
    // as the gap between pages.
    val pageMargin = UiUtils.dpToPx(18f, this).toInt()

    val pageAdapter = TutorialPageAdapter(this, intArrayOf(
        R.layout.page_mission_tutorial_1,
        R.layout.page_mission_tutorial_2,
        R.layout.page_mission_tutorial_3))

    viewPager.adapter = pageAdapter
    viewPager.pageMargin = pageMargin
    viewPager.addOnPageChangeListener(this)

    // Highlights the starting page's indicator before any scroll callback has fired; a fresh pager
    // starts at item 0.
    updateIndicators(viewPager.currentItem)
  }

  /**
   * Marks as active only the indicator whose index equals position; a position outside the array
   * leaves all of them inactive.
   */
  private fun updateIndicators(position: Int) {
    val lastIndex = pageIndicators.size - 1
    (0..lastIndex).forEach { index ->
      val res = if (position == index)
        R.drawable.ic_page_indicator_active
      else
        R.drawable.ic_page_indicator_unactive
      val view = pageIndicators[index]
      view.setBackgroundResource(res)
    }
  }

  /**
   * Receives the position of the page whose next button was tapped, logs that step, then moves
   * forward or ends the tutorial.
   */
  private fun advanceTutorial(position: Int) {
    when (position) {
      0 -> {
        AnalyticsTracker.instance.logClickEvent("lucky_reward", "tutorial_step_1")
      }
      1 -> {
        AnalyticsTracker.instance.logClickEvent("lucky_reward", "tutorial_step_2")
      }
      2 -> {
        AnalyticsTracker.instance.logClickEvent("lucky_reward", "tutorial_done")
      }
    }
    // 2 is the last index of the three layouts; adding a page means changing this bound and the
    // when branches, or the tutorial ends early.
    if (position < 2) {
      viewPager.arrowScroll(View.FOCUS_RIGHT)
    } else {
      // this is final step for tutorial
      finish()
    }
  }

  /**
   * This class is used to display tutorial pages in ViewPager
   */
  private inner class TutorialPageAdapter
  (context: Context, private val layouts: IntArray) : PagerAdapter() {
    private val inflater: LayoutInflater

    init {
      inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
      val view = obj as View
      container.removeView(view)
    }

    // The page count comes from the layout array, so three here.
    override fun getCount(): Int = layouts.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
      // A page is identified by its own root view, because instantiateItem returns that view as
      // the key.
      return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val layout = inflater.inflate(layouts[position], container, false)
      val view = inflater.inflate(layouts[position], container, false)
      // Each page layout is expected to contain this button; its click passes this page's position
      // to advanceTutorial.
      val nextButton: RockyButton = view.findViewById(R.id.mission_tutorial_next_button)
      nextButton.setOnClickListener { advanceTutorial(position) }
      // The view is both added and returned, so destroyItem removes the same object later.
      container.addView(view)
      return view
    }
  }

  override fun onPageScrollStateChanged(state: Int) {}

  /**
   * During a drag, position stays on the page being left until the next one settles, so the
   * indicator switches at the end of the swipe.
   */
  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    updateIndicators(position)
  }

  override fun onPageSelected(position: Int) {

  }

}

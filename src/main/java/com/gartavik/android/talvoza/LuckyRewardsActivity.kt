/*
 * Hosts a two-tab pager of missions and rewards and responds to callbacks from a
 * LuckyRewardsPresenter and from a RedeemLuckyRewardsPresenter created alongside it. Each onResume
 * asks the presenter to load data, unless the activity is returning from the tutorial. The
 * presenter's callbacks set the tab badges, refresh empty states, show the tutorial once and
 * refresh the balance. Choosing a reward stores it in the redeem presenter and opens a confirm
 * dialog. Confirming starts the redemption, and onRedeemSuccess shows a completion dialog whose
 * button reloads the data.
 */
package com.gartavik.android.talvoza

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import app.mission.LuckyRewardsPresenterProvider
import app.mission.LuckyRewardsView
import app.ui.support.AppPreferences
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.views.RockyTabLayout
import com.gartavik.android.talvoza.mission.MissionEntry
import com.gartavik.android.talvoza.mission.MissionFragment
import com.gartavik.android.talvoza.mission.MissionTutorialActivity
import com.gartavik.android.talvoza.redeem.RedeemLuckyRewardsPresenter
import com.gartavik.android.talvoza.redeem.RedeemRewardCompleteDialog
import com.gartavik.android.talvoza.redeem.RedeemRewardDialog
import com.gartavik.android.talvoza.redeem.RedeemRewardsActivity
import com.gartavik.android.talvoza.reward.RewardEntry
import com.gartavik.android.talvoza.reward.RewardFragment
import com.gartavik.android.main.container.DashboardActivity
import domain.RedeemView
import pager.BillPagerAdapter
import io.finnmobile.R

class LuckyRewardsActivity : BasePresenterActivity<LuckyRewardsPresenter>(), LuckyRewardsView,
    LuckyRewardsPresenterProvider, RedeemView {

  /**
   * Set when the last activity result used request code 100, so the next onResume skips one
   * reload; onResume clears it every time.
   */
  private var returnedFromTutorial = false

  @BindView(R.id.tab_layout) lateinit var tabLayout: RockyTabLayout
  @BindView(R.id.viewpager) lateinit var viewPager: ViewPager

  private lateinit var missionFragment: MissionFragment
  private lateinit var rewardFragment: RewardFragment
  /**
   * Keeps the selected reward that the redeem and completion dialogs read their title, image and
   * name from.
   */
  private lateinit var mRewardsViewModel: RedeemLuckyRewardsPresenter

  override fun setLoading(loading: Boolean) {
    showLoading(loading, null)
  }

  override fun createPresenter(): LuckyRewardsPresenter {
    // Created here so that it exists as soon as the main presenter does.
    mRewardsViewModel = RedeemLuckyRewardsPresenter(this)
    return LuckyRewardsPresenter(this)
  }

  override fun showLoading() {
    // Tab 0 shows the mission total and tab 1 the reward total, which matches the order the
    // fragments are added in onCreate.
    tabLayout.setBadgeCount(0, presenter.getMissionTotal())
    tabLayout.setBadgeCount(1, presenter.getRewardTotal())
    tabLayout.setupWithViewPager(viewPager)
  }

  override fun hideLoading() {
    missionFragment.updateEmptyState()
    // The seen flag is stored inside the posted block, just before showRetry opens the tutorial
    // 100 ms later, so later calls find it set and skip this.
    if (!AppPreferences.getInstance().isLuckyRewardsTutorialSeen()) {
      Handler(Looper.getMainLooper()).postDelayed({
        AppPreferences.getInstance().markLuckyRewardsTutorialSeen()
        showRetry()
      }, 100)
    }

    presenter.refreshBalance()
  }

  override fun showEmpty() {
    rewardFragment.updateEmptyState()
  }

  override fun onActivityResult(
    requestCode: Int, resultCode: Int, data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // 100 is the request code used to open the mission tutorial
    returnedFromTutorial = requestCode == 100
  }

  override fun onBackPressed() {
    // When this is the only activity in its task, Back opens the dashboard and closes this screen
    // instead of just closing it.
    if (isTaskRoot) {
      val intent = Intent(this, DashboardActivity::class.java)
      startActivity(intent)
      finish()
    } else {
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_lucky_rewards)
    ButterKnife.bind(this)
    title = getString(R.string.lucky_rewards_title)
    setHomeAsUpEnabled(true)
    supportActionBar!!.elevation = resources.getDimension(R.dimen.view_elevation)

    // Adding missions first and rewards second gives them tab indexes 0 and 1, which the badge
    // counts in showLoading depend on.
    val pagerAdapter = BillPagerAdapter(supportFragmentManager)
    missionFragment = MissionFragment.newInstance()
    rewardFragment = RewardFragment.newInstance()
    pagerAdapter.addFragment(
        missionFragment, getString(R.string.lucky_rewards_mission_tab)
    )
    pagerAdapter.addFragment(
        rewardFragment, getString(R.string.lucky_rewards_rewards_tab)
    )

    viewPager.adapter = pagerAdapter
    tabLayout.setupWithViewPager(viewPager)
  }

  override fun showMissionDetail(mission: MissionEntry) {
    val intent = Intent(this, RedeemRewardsActivity::class.java)
    intent.putExtra("mission", mission)
    startActivity(intent)
  }

  override fun showReward(reward: RewardEntry) {
    mRewardsViewModel.setSelectedReward(reward)
    showRedeemRewardDialog()
  }

  override fun onResume() {
    super.onResume()
    // The data reloads on every resume except the one right after a request-code-100 result; the
    // flag is cleared either way, so only that one reload is skipped.
    if (!returnedFromTutorial) {
      presenter.loadData()
    }
    returnedFromTutorial = false
  }

  override fun showError(
    code: Int, title: String, message: String
  ) {
    super.showError(code, title, message)
  }

  override fun showRetry() {
    val intent = Intent(this, MissionTutorialActivity::class.java)
    // Request code 100 is the value onActivityResult checks to skip the next reload.
    startActivityForResult(intent, 100)
  }

  override fun showDialog(
    code: Int, title: String?, message: String?
  ) {
    // Null title or message becomes an empty string, because the base showError takes non-null
    // strings; the two error callbacks below do the same.
    super.showError(code, title.orEmpty(), message.orEmpty())
  }


  override fun onRedeemError(
    code: Int, title: String?, message: String?
  ) {
    super.showError(code, title.orEmpty(), message.orEmpty())
  }

  override fun onOpenGiftError(
    code: Int, title: String?, message: String?
  ) {
    super.showError(code, title.orEmpty(), message.orEmpty())
  }

  private fun showRedeemCompleteDialog() {
    // Shown after a successful redemption; Done records the completion, closes the dialog and asks
    // the presenter to reload its data.
    val dialog = RedeemRewardCompleteDialog.newInstance(mRewardsViewModel.getRewardName())
    dialog.setPositiveButton(getString(R.string.button_done)) {
      mRewardsViewModel.trackUseRewardComplete()
      dialog.dismiss()
      presenter.loadData()
    }
    dialog.show(supportFragmentManager, "")
  }

  private fun showRedeemRewardDialog() {
    val dialog = RedeemRewardDialog.newInstance(
        mRewardsViewModel.getRewardTitle(), mRewardsViewModel.getRewardImageUrl()
    )
    // OK closes the dialog, records the action and starts the redemption, whose success leads to
    // onRedeemSuccess; Cancel records that the reward was kept and closes.
    dialog.setPositiveButton(getString(R.string.lucky_rewards_dialog_ok)) {
      dialog.dismiss()
      mRewardsViewModel.trackUseRewardAfterOpen()
      mRewardsViewModel.redeemReward()
    }.setNegativeButton(getString(R.string.lucky_rewards_dialog_cancel)) {
      mRewardsViewModel.trackKeepReward()
      dialog.dismiss()
    }
    dialog.show(supportFragmentManager, "")
  }

  override fun onRewardOpened() {
  }

  override fun onRedeemSuccess() {
    showRedeemCompleteDialog()
  }

  companion object
}

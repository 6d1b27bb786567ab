/*
 * Screen where the user opens a mission's gift box and redeems the reward inside. onCreate reads
 * the mission from the intent, sets its box animation and label, and loops the first half of the
 * animation; tapping the button asks the presenter to open the box. When onRewardOpened arrives,
 * the animation plays from its current point to the end and a delayed runnable shows the reward
 * dialog. That dialog's OK triggers redemption and its cancel finishes the screen; a successful
 * redemption shows a completion dialog. The runnable, the pending flag and onResume together hold
 * the dialog back while state is saved, and onDestroy drops any queued run.
 */
package com.gartavik.android.talvoza.redeem

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.nvanbenschoten.motion.ParallaxImageView
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.talvoza.mission.MissionEntry
import domain.RedeemView
import io.finnmobile.R
import app.util.isContextAlive

class RedeemRewardsActivity : BasePresenterActivity<RedeemLuckyRewardsPresenter>(), RedeemView {

  @BindView(R.id.background) lateinit var background: ParallaxImageView
  @BindView(R.id.amimView) lateinit var animationView: LottieAnimationView
  @BindView(R.id.redeemRewardButton) lateinit var redeemRewardButton: RockyButton
  @BindView(R.id.giftboxType) lateinit var giftboxType: RockyTextView

  /**
   * Last value reported by the animation update listener; it stays null until the first frame and
   * is cast to Float in onRewardOpened.
   */
  private var animatedFraction: Any? = null

  private val handler = Handler(Looper.getMainLooper())

  private var rewardDialogPending = false

  /**
   * Showing a DialogFragment after state is saved throws IllegalStateException, so in that case
   * the dialog is deferred to onResume.
   */
  private val showRewardDialogRunnable = Runnable {
    if (!isContextAlive(this)) return@Runnable
    if (supportFragmentManager.isStateSaved) {
      rewardDialogPending = true
    } else {
      showRewardDialog()
    }
  }

  private fun startBoxAnimation() {
    // loop the first half of the animation back and forth until the box is opened
    animationView.setMinAndMaxProgress(0f, 0.5f)
    // INFINITE with REVERSE ping-pongs 0 to 0.5 and back until onRewardOpened resets these
    // options.
    animationView.repeatCount = ValueAnimator.INFINITE
    animationView.repeatMode = ValueAnimator.REVERSE
    animationView.addAnimatorUpdateListener { animator -> animatedFraction = animator.animatedValue }
    animationView.playAnimation()

  }

  private fun resumeParallax() {
    background.registerSensorManager()
  }

  @OnClick(R.id.redeemRewardButton)
  fun onRedeemRewardsClicked() {
    // Blocks repeat open requests; only onOpenGiftError makes the button clickable again.
    redeemRewardButton.isClickable = false
    presenter.trackOpenBoxStep2()
    presenter.openGiftBox()
  }

  private fun showRewardDialog() {
    // Title and image URL may be null when no reward is selected.
    val dialog = RedeemRewardDialog.newInstance(
        presenter.getRewardTitle(),
        presenter.getRewardImageUrl())

    // create ok button
    dialog.setPositiveButton(getString(R.string.lucky_rewards_dialog_ok)) {
      dialog.dismiss()
      // The result arrives later as onRedeemSuccess or onRedeemError.
      presenter.redeemReward() }
    // create cancel button
      .setNegativeButton(getString(R.string.lucky_rewards_dialog_cancel)) {
      // Cancel ends the screen with RESULT_CANCELED and no data.
      setResult(Activity.RESULT_CANCELED, null)
      finish() }

    // show dialog
    dialog.show(supportFragmentManager, "")
  }

  private fun showCompleteDialog() {
    val dialog = RedeemRewardCompleteDialog.newInstance(presenter.getRewardName())

    // create done button
    dialog.setPositiveButton(getString(R.string.button_done)) { finish() }
    dialog.show(supportFragmentManager, "")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_redeem_rewards)

    ButterKnife.bind(this)

    title = getString(R.string.lucky_rewards_redeem)

    setHomeAsUpEnabled(true)
    supportActionBar!!.setElevation(resources.getDimension(R.dimen.view_elevation))

    // Without this extra, no mission is selected: the layout's animation and label stay, and
    // openGiftBox later does nothing.
    val mission = intent.getParcelableExtra<MissionEntry>("mission")
    if (mission != null) {
      presenter.setSelectedMission(mission)

      // A null resource means an unknown box type, and the animation is left unchanged.
      if (presenter.getGiftBoxAnimation() != null) {
        animationView.setAnimation(presenter.getGiftBoxAnimation()!!)
      }

      if (presenter.getGiftBoxLabel() != null) {
        giftboxType.setText(presenter.getGiftBoxLabel()!!)
      }
    }

    startBoxAnimation()
  }

  override fun createPresenter(): RedeemLuckyRewardsPresenter {
    return RedeemLuckyRewardsPresenter(this)
  }

  override fun showLoading(show: Boolean) {
    showLoading(show, null)
  }

  // implement redeem view
  override fun onRewardOpened() {
    if (isContextAlive(this)) {

      // Loads the reward image into Glide's cache while the box finishes animating, so the dialog
      // can show it sooner.
      Glide.with(this)
          .load(presenter.getRewardImageUrl())
          .preload()

      animationView.cancelAnimation()
      // reset animation playback options
      animationView.repeatCount = 0
      animationView.repeatMode = ValueAnimator.RESTART

      // derive the current position of the animation based on the frame fraction
      var fraction = 0f
      if (animatedFraction != null) {
        // The delay shrinks as the box nears its end; for example, fraction 0.3 gives 700 + 250 =
        // 950 ms. If no frame was reported, the dialog is not scheduled and playback starts at 0.
        fraction = animatedFraction as Float
        // display reward dialog after a slight delay
        handler.postDelayed(showRewardDialogRunnable, ((1F - fraction) * 1000).toLong() + 250L)
      }

      // Plays once from the current point to the end, because repeatCount is now 0.
      animationView.setMinAndMaxProgress(fraction, 1f)
      animationView.playAnimation()
    }
  }

  override fun onRedeemError(errorCode: Int, errorMessage: String?, description: String?) {
    super.showError(errorCode, errorMessage.orEmpty(), description.orEmpty())
  }

  override fun onRedeemSuccess() {
    showCompleteDialog()
  }

  override fun onOpenGiftError(errorCode: Int, errorMessage: String?, description: String?) {
    // Lets the user tap again to retry opening the box.
    redeemRewardButton.isClickable = true
    super.showError(errorCode, errorMessage.orEmpty(), description.orEmpty())
  }

  override fun onPause() {
    background.unregisterSensorManager()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    resumeParallax()
    // The flag is set when the runnable ran while state was saved; it is cleared before rerunning
    // so the dialog is shown once.
    if (rewardDialogPending) {
      rewardDialogPending = false
      showRewardDialogRunnable.run()
    }
  }

  override fun onDestroy() {
    // Drops a queued dialog so the runnable cannot run after the activity is destroyed.
    handler.removeCallbacks(showRewardDialogRunnable)
    super.onDestroy()
  }

  companion object

}

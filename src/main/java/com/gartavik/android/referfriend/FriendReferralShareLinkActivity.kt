/*
 * Screen that fetches a referral link through its presenter, shows the code, discount and friend
 * count once loaded, and lets the user share the copy text or open the friends list. The root view
 * stays hidden until the presenter calls onLoaded. A first-time tutorial runs in two steps,
 * chained through delayed posts and the results of request codes 1000 and 1001, and is marked seen
 * only after both steps return OK. A share that the chooser reports as going to a component whose
 * name contains facebook sets the presenter's facebookShared flag, which survives recreation
 * through the saved state and makes the next onResume complete the invite mission once.
 */
package com.gartavik.android.referfriend

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout

import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import app.analytics.AnalyticsTracker
import app.presenter.view.LoadingView
import app.ui.support.TutorialShowcase
import app.ui.support.UiUtils

import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.main.tutorial.TutorialIntent
import com.gartavik.android.referfriend.viewfriend.ViewFriendsIntent

import io.finnmobile.R

/**
 * Implements LoadingView so the presenter, built in createPresenter with this activity as its
 * context, can call back with onLoaded or showFailure.
 */
class FriendReferralShareLinkActivity : BasePresenterActivity<FriendReferralShareLinkPresenter>(),
    LoadingView {

    override fun showLoading(needToFinish: Boolean) {
        showLoading(needToFinish, null)
    }

    override fun showFailure(errorCode: Int, error: String, errorDescription: String) {
        super.showError(errorCode, error, errorDescription)
    }

    override fun createPresenter(): FriendReferralShareLinkPresenter {
        return FriendReferralShareLinkPresenter(this)
    }

    /**
     * These lateinit views are bound by ButterKnife.bind in onCreate, so reading any of them
     * before that call throws.
     */
    @BindView(R.id.scroll_view)
    lateinit var scrollView: NestedScrollView

    @BindView(R.id.root_view)
    lateinit var rootView: RelativeLayout

    @BindView(R.id.referral_share_discount_text)
    lateinit var shareDiscountText: RockyTextView

    @BindView(R.id.referral_share_link_text)
    lateinit var shareLinkText: RockyTextView

    @BindView(R.id.view_friends_button_text)
    lateinit var viewFriendsButtonText: RockyTextView

    @BindView(R.id.friend_count_badge)
    lateinit var friendCountBadge: RockyTextView

    /**
     * Holds the overlay of the tutorial step now showing, so onActivityResult can dismiss it; it
     * is null between steps and after the last one.
     */
    private var tutorialOverlay: TutorialShowcase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friend_referral_share_link)
        supportActionBar?.elevation = resources.getDimension(R.dimen.view_elevation)
        setHomeAsUpEnabled(true)
        setTitle(getString(R.string.menu_refer))
        ButterKnife.bind(this)
        // Stays hidden until onLoaded fills in the texts, and nothing in this class makes it
        // visible after a failed load.
        rootView.visibility = View.GONE
        presenter.loadReferralLink()
        logScreen(String.format(getString(R.string.screen_refer_friend), getScreenSource()))
        // The share chooser reports the picked app through this receiver. It is not exported, so
        // only this app's broadcasts reach it, which is why shareLink's PendingIntent targets
        // packageName. Registering with flags exists from Android 8.0; older versions register
        // without them.
        val shareComplete = IntentFilter(getString(R.string.receiver_share_complete))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(shareCompleteReceiver, shareComplete, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(shareCompleteReceiver, shareComplete)
        }
        // Restores a pending share flag, so a share started before the activity was recreated
        // still completes the mission in onResume.
        savedInstanceState?.let {
            presenter.facebookShared = it.getBoolean("facebook_shared")
        }
    }

    public override fun onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(shareCompleteReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.apply {
            // Completes the mission at most once per detected share, because the flag is cleared
            // first and later resumes do nothing until another share sets it again.
            if (facebookShared) {
                facebookShared = false
                completeReferralMission()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.apply {
            outState.putBoolean("facebook_shared", facebookShared)
        }
    }

    override fun onLoaded() {
        rootView.visibility = View.VISIBLE
        shareDiscountText.text = presenter.getDiscountText()
        shareLinkText.text = presenter.getLinkText()
        // The badge is hidden when the count is zero or no link has loaded, and its text is set
        // only when it is shown.
        friendCountBadge.visibility = presenter.getFriendCountBadgeVisibility()
        if (friendCountBadge.visibility == View.VISIBLE) {
            friendCountBadge.text = presenter.getFriendCountText()
        }
        adjustScrollPadding()
    }

    private fun adjustScrollPadding() {
        // isInMultiWindowMode exists only from API 24, so the version check short-circuits first;
        // in multi-window mode the tutorial is skipped entirely.
        if (Build.VERSION.SDK_INT < 24 || !isInMultiWindowMode) {
            if (presenter.shouldShowTutorial()) {
                // Pad enough for the tutorial overlay to show
                rootView.setPadding(0, 0, 0, UiUtils.dpToPx(240.0f, this))
                val handler = Handler(Looper.getMainLooper())
                // Waits 250 ms after adding the padding, and scrollThenShowTutorial then waits
                // another 250 ms, so the first overlay appears about 500 ms after the content
                // loads.
                handler.postDelayed({ scrollThenShowTutorial(this@FriendReferralShareLinkActivity, handler) }, 250)
            }
        }
    }

    private fun scrollThenShowTutorial(activity: FriendReferralShareLinkActivity, handler: Handler) {
        // scroll down
        scrollView.fullScroll(View.FOCUS_DOWN)
        // The second wait gives the scroll time to move before the overlay is placed on
        // shareLinkText.
        handler.postDelayed(
            { showShareLinkTutorial(activity) },
            250)
    }

    private fun showShareLinkTutorial(activity: FriendReferralShareLinkActivity) {
        // Request code 1000 sends this step's result to the first branch of onActivityResult,
        // which dismisses this overlay and then starts the view-friends step.
        val tutorialOverlay = TutorialShowcase(activity, shareLinkText, -40)
        this.tutorialOverlay = tutorialOverlay
        TutorialIntent.startReferralTutorial(1000,
            activity,
            1,
            1,
            2)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // 1000 is the share-link step and 1001 the view-friends step. A result other than OK
            // leaves the overlay up and the tutorial unmarked, so shouldShowTutorial stays true
            // and the tutorial runs again on the next load.
            when (requestCode) {
                1000 ->
                    if (resultCode == RESULT_OK) {
                        tutorialOverlay?.dismiss()
                        tutorialOverlay = null
                        // Show the second tutorial
                        Handler(Looper.getMainLooper()).postDelayed({ showViewFriendsTutorial(this) }, 250)
                    }
                1001 ->
                    if (resultCode == RESULT_OK) {
                        tutorialOverlay?.dismiss()
                        tutorialOverlay = null
                        // Removes the 240 dp padding added for the overlays, then marks the
                        // tutorial as seen.
                        rootView.setPadding(0, 0, 0, 0)
                        presenter.refreshUserData()
                    }
            }
        } catch (t: Exception) {
            // Failures in the tutorial chain are only logged and never rethrown.
            AnalyticsTracker.logException(t)
        }
    }

    private fun showViewFriendsTutorial(activity: FriendReferralShareLinkActivity) {
        val tutorialOverlay = TutorialShowcase(activity, viewFriendsButtonText, 20)
        this.tutorialOverlay = tutorialOverlay
        TutorialIntent.startReferralTutorial(1001,
            activity,
            2,
            2,
            2)
    }

    private val shareCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The chooser reports its pick only from API 22, which matches the branch in shareLink
            // that supplies the IntentSender.
            if (Build.VERSION.SDK_INT < 22) {
                return
            }
            intent.extras?.let {
                val chosenComp = it.get(Intent.EXTRA_CHOSEN_COMPONENT).toString()
                // Uses a case-sensitive substring match on the chosen component's string form; any
                // other app leaves the flag unchanged.
                if (chosenComp.contains("facebook")) {
                    presenter.facebookShared = true
                }
            }
        }
    }

    @OnClick
    fun shareLink() {
        try {
            AnalyticsTracker.logClickEvent("refer_friend", "share")

            // Null until the referral link has loaded.
            val text = presenter.getShareText()

            // From API 22 the chooser reports its pick through a broadcast to
            // shareCompleteReceiver. Older versions cannot report it, so every share there is
            // counted as a Facebook share.
            if (Build.VERSION.SDK_INT >= 22) {
                // Request code 0 with FLAG_UPDATE_CURRENT means each tap reuses and updates the
                // same PendingIntent.
                val receiver = PendingIntent.getBroadcast(this, 0,
                    Intent(getString(R.string.receiver_share_complete)).setPackage(packageName),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(shareIntent, getString(R.string.menu_share), receiver.intentSender))
            } else {
                ShareCompat.IntentBuilder.from(this).setText(text).setType("text/plain").startChooser()
                presenter.facebookShared = true
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    @OnClick
    fun viewFriends() {
        AnalyticsTracker.logClickEvent("refer_friend", "view_my_friends")
        ViewFriendsIntent(this).startActivity(this)
    }

    companion object
}

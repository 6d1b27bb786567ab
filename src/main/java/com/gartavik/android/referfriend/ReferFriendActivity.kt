/*
 * Shows five referral link slots, each an included layout with a link text and active, inactive
 * and shared buttons. onCreate binds the views, wires the share listeners and hides the content,
 * then asks ReferFriendPresenter to load the invitation. The presenter calls back onRefresh, which
 * reveals the content and fills each slot from the loaded data. Slots are numbered 1 to 5
 * throughout and map to list position n - 1.
 */
package com.gartavik.android.referfriend

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.app.ShareCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R
import app.presenter.view.RefreshView

class ReferFriendActivity : BasePresenterActivity<ReferFriendPresenter>(), RefreshView {
    /**
     * Same object as the base class presenter, stored in onCreate before loadInvitation runs, so
     * onRefresh and the click listeners can rely on it.
     */
    private lateinit var referPresenter: ReferFriendPresenter

    @BindView(R.id.link_1)
    lateinit var link1Layout: RelativeLayout
    lateinit var link1ActiveBtn: ImageButton
    lateinit var link1InactiveBtn: RockyButton
    lateinit var link1Text: RockyTextView

    @BindView(R.id.link_2)
    lateinit var link2Layout: RelativeLayout
    lateinit var link2ActiveBtn: ImageButton
    lateinit var link2InactiveBtn: RockyButton
    lateinit var link2Text: RockyTextView

    @BindView(R.id.link_3)
    lateinit var link3Layout: RelativeLayout
    lateinit var link3ActiveBtn: ImageButton
    lateinit var link3InactiveBtn: RockyButton
    lateinit var link3Text: RockyTextView

    @BindView(R.id.link_4)
    lateinit var link4Layout: RelativeLayout
    lateinit var link4ActiveBtn: ImageButton
    lateinit var link4InactiveBtn: RockyButton
    lateinit var link4Text: RockyTextView

    @BindView(R.id.link_5)
    lateinit var link5Layout: RelativeLayout
    lateinit var link5ActiveBtn: ImageButton
    lateinit var link5InactiveBtn: RockyButton
    lateinit var link5Text: RockyTextView

    /**
     * Holds the five shared buttons in slot order, so slot n sits at position n - 1, which is how
     * makeShareListener finds the button to reveal.
     */
    lateinit var linkSharedBtns: MutableList<RockyButton>

    @BindView(R.id.info_text)
    lateinit var infoText: RockyTextView
    @BindView(R.id.activity_refer_friend)
    lateinit var rootView: ScrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before ButterKnife.bind, which resolves the @BindView ids
        // against it.
        setContentView(R.layout.activity_refer_friend)

        // Every slot layout reuses the same child ids, so the lookups below are scoped to one slot
        // layout to get that slot's own view.
        ButterKnife.bind(this)

        /* Init link text views */
        link1Text = link1Layout.findViewById(R.id.link_text)
        link2Text = link2Layout.findViewById(R.id.link_text)
        link3Text = link3Layout.findViewById(R.id.link_text)
        link4Text = link4Layout.findViewById(R.id.link_text)
        link5Text = link5Layout.findViewById(R.id.link_text)

        /* Active buttons */
        link1ActiveBtn = link1Layout.findViewById(R.id.active_button)
        link2ActiveBtn = link2Layout.findViewById(R.id.active_button)
        link3ActiveBtn = link3Layout.findViewById(R.id.active_button)
        link4ActiveBtn = link4Layout.findViewById(R.id.active_button)
        link5ActiveBtn = link5Layout.findViewById(R.id.active_button)

        // Active buttons pass shared = false, so a click also swaps them for their slot's shared
        // button; the shared buttons below pass true and stay as they are.
        link1ActiveBtn.setOnClickListener(makeShareListener(1, false))
        link2ActiveBtn.setOnClickListener(makeShareListener(2, false))
        link3ActiveBtn.setOnClickListener(makeShareListener(3, false))
        link4ActiveBtn.setOnClickListener(makeShareListener(4, false))
        link5ActiveBtn.setOnClickListener(makeShareListener(5, false))

        /* Inactive buttons */
        link1InactiveBtn = link1Layout.findViewById(R.id.inactive_button)
        link2InactiveBtn = link2Layout.findViewById(R.id.inactive_button)
        link3InactiveBtn = link3Layout.findViewById(R.id.inactive_button)
        link4InactiveBtn = link4Layout.findViewById(R.id.inactive_button)
        link5InactiveBtn = link5Layout.findViewById(R.id.inactive_button)

        /* Shared buttons */
        linkSharedBtns = mutableListOf()
        linkSharedBtns.add(link1Layout.findViewById(R.id.shared_button))
        linkSharedBtns.add(link2Layout.findViewById(R.id.shared_button))
        linkSharedBtns.add(link3Layout.findViewById(R.id.shared_button))
        linkSharedBtns.add(link4Layout.findViewById(R.id.shared_button))
        linkSharedBtns.add(link5Layout.findViewById(R.id.shared_button))

        linkSharedBtns[0].setOnClickListener(makeShareListener(1, true))
        linkSharedBtns[1].setOnClickListener(makeShareListener(2, true))
        linkSharedBtns[2].setOnClickListener(makeShareListener(3, true))
        linkSharedBtns[3].setOnClickListener(makeShareListener(4, true))
        linkSharedBtns[4].setOnClickListener(makeShareListener(5, true))

        // Throws if the theme gives this activity no support action bar.
        val actionBar = supportActionBar!!

        actionBar.elevation = resources.getDimension(R.dimen.view_elevation)
        setHomeAsUpEnabled(true)
        setTitle(getString(R.string.menu_refer))

        // Content stays hidden until onRefresh runs after a successful load.
        rootView.visibility = View.GONE
        referPresenter = presenter

        // Called last, so every view and listener is set before the presenter can call onRefresh
        // or showRefreshError.
        referPresenter.loadInvitation()
    }

    override fun createPresenter(): ReferFriendPresenter {
        return ReferFriendPresenter(this)
    }

    /**
     * isLinkActive picks which of a slot's two buttons shows: if slot 2's entry has isUsed false,
     * its active button is GONE and its inactive button VISIBLE. With no invitation or links,
     * every active button shows beside empty text. Shared buttons are not touched here.
     */
    override fun onRefresh() {
        rootView.visibility = View.VISIBLE
        infoText.setHtmlText(referPresenter.getInfoHtml())

        link1Text.text = referPresenter.getLinkText(1)
        link2Text.text = referPresenter.getLinkText(2)
        link3Text.text = referPresenter.getLinkText(3)
        link4Text.text = referPresenter.getLinkText(4)
        link5Text.text = referPresenter.getLinkText(5)

        link1ActiveBtn.visibility = if (referPresenter.isLinkActive(1)) View.VISIBLE else View.GONE
        link2ActiveBtn.visibility = if (referPresenter.isLinkActive(2)) View.VISIBLE else View.GONE
        link3ActiveBtn.visibility = if (referPresenter.isLinkActive(3)) View.VISIBLE else View.GONE
        link4ActiveBtn.visibility = if (referPresenter.isLinkActive(4)) View.VISIBLE else View.GONE
        link5ActiveBtn.visibility = if (referPresenter.isLinkActive(5)) View.VISIBLE else View.GONE

        link1InactiveBtn.visibility = if (referPresenter.isLinkActive(1)) View.GONE else View.VISIBLE
        link2InactiveBtn.visibility = if (referPresenter.isLinkActive(2)) View.GONE else View.VISIBLE
        link3InactiveBtn.visibility = if (referPresenter.isLinkActive(3)) View.GONE else View.VISIBLE
        link4InactiveBtn.visibility = if (referPresenter.isLinkActive(4)) View.GONE else View.VISIBLE
        link5InactiveBtn.visibility = if (referPresenter.isLinkActive(5)) View.GONE else View.VISIBLE
    }

    /**
     * Forwards the presenter's load error to the base class display; the content stays hidden.
     */
    override fun showRefreshError(code: Int, error: String, errorDescription: String) {
        super.showError(code, error, errorDescription)
    }

    override fun showLoading(show: Boolean) {
        // Delegates to the base class overload, passing null as the second argument.
        showLoading(show, null)
    }

    /**
     * On click, fetches slot index's share text (empty if nothing is loaded) and opens a
     * text/plain share chooser. With shared false, the clicked button is hidden and
     * linkSharedBtns[index - 1] shown, e.g. index 3 reveals linkSharedBtns[2]. Any exception is
     * logged through AnalyticsTracker.
     */
    private fun makeShareListener(
        index: Int,
        shared: Boolean
    ): View.OnClickListener {
        return View.OnClickListener { view ->
            try {
                val text = referPresenter.getLinkShareText(index)
                ShareCompat.IntentBuilder.from(this@ReferFriendActivity)
                    .setText(text)
                    .setType("text/plain")
                    .startChooser()
                if (!shared) {
                    view.visibility = View.GONE
                    linkSharedBtns[index - 1].visibility = View.VISIBLE
                }

            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
            }
        }
    }
}

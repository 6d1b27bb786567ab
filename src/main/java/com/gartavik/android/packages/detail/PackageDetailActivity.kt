/*
 * Shows the user's current package and any upcoming package change, using data held by
 * PackageDetailPresenter, and routes button taps to the change-package, cancel and promotions
 * screens. Every package view starts hidden in onCreate and is revealed only by
 * renderPackageDetails. That method runs when the PlanEventListener onDismiss callback fires, and
 * onToggle fills in the change and extend buttons. onRefresh asks the presenter to reload the
 * current package. A string from the presenter is kept across recreation through the saved-state
 * bundle under a fixed key.
 */
package com.gartavik.android.packages.detail

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.packages.changepackage.ChangePackageIntent
import com.gartavik.android.packages.changepackage.view.PromotionPackageAdapter
import com.gartavik.android.packages.entity.ChangePackage
import com.gartavik.android.promotion.PromotionsIntent
import billing.subscription.PlanEventListener
import app.ui.binding.PackageDetailBinding
import io.finnmobile.R
import app.ui.listener.SafeClickListener
import app.ui.support.Throttler
import app.ui.support.UiUtils
import app.ui.support.toPackage

class PackageDetailActivity : BasePresenterActivity<PackageDetailPresenter>(), PlanEventListener {

    /**
     * Set in onCreate before any other method touches a view, so every callback assumes onCreate
     * has already run.
     */
    private lateinit var binding: PackageDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PackageDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.elevation = resources.getDimension(R.dimen.view_elevation)
        setHomeAsUpEnabled(true)
        setTitle(getString(R.string.activity_title_package_detail))

        // A null bundle means a fresh start, so the presenter keeps its own value; on recreation a
        // missing key falls back to an empty string.
        if (savedInstanceState != null) {
            presenter.text = savedInstanceState.getString(NONCE, "")
        }

        // Taps are wired before the views are hidden; visibility does not change the listeners, so
        // the buttons respond once shown.
        setupClickListeners()

        // Hidden until the package details are rendered
        binding.packageNameTextView.visibility = View.INVISIBLE
        binding.offerTextSection.visibility = View.INVISIBLE
        binding.packagePriceTextView.visibility = View.INVISIBLE
        binding.labelBahtTextView.visibility = View.INVISIBLE
        binding.packageDetailRecyclerView.visibility = View.INVISIBLE
        binding.packageLabel.visibility = View.INVISIBLE
        // These views use GONE so they take no layout space until shown, while the INVISIBLE ones
        // above keep their space and the layout stays put when they appear.
        binding.cancelChangePackageView.visibility = View.GONE
        binding.viewPromotionsPanel.visibility = View.GONE
        binding.extendButtonPanel.visibility = View.GONE
        binding.lineDivider.visibility = View.INVISIBLE
        binding.promotionRecyclerview.visibility = View.GONE

        // The screen name is built by filling the screen_packages format string with the screen
        // source, then logged once per creation.
        logScreen(String.format(getString(R.string.screen_packages), getScreenSource()))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(NONCE, presenter.text)
    }

    override fun createPresenter() = PackageDetailPresenter(this)

    private fun setupClickListeners() {
        binding.changeCurrentPackageButton.setOnClickListener(SafeClickListener { changeCurrentPackage() })
        binding.cancelPackageButton.setOnClickListener(SafeClickListener { cancelPackage() })
        binding.ExtendPackageButton.setOnClickListener(SafeClickListener { extendPackage() })
        binding.viewPromotionsButton.setOnClickListener(SafeClickListener { openPromotions() })
    }

    /**
     * Does nothing unless the presenter has a package, so the views stay as onCreate left them.
     * Any exception thrown while filling the views is logged to analytics instead of crashing,
     * which can leave some views shown and others not.
     */
    private fun renderPackageDetails() {

        if (presenter.hasPackage()) {
            try {
                with(binding) {
                    lineDivider.isVisible = true
                    packageNameTextView.isVisible = true
                    packagePriceTextView.isVisible = true
                    labelBahtTextView.isVisible = true
                    packageDetailRecyclerView.isVisible = true
                    packageLabel.isVisible = true

                    val list = presenter.currentPackage?.detailList
                    val adapter = PackageDetailAdapter(list)

                    // Nested scrolling is off so the list does not scroll separately from its
                    // parent, and it is not focusable so it does not take focus.
                    with(packageDetailRecyclerView) {
                        setHasFixedSize(true)
                        isFocusable = false
                        isNestedScrollingEnabled = false
                        setAdapter(adapter)
                    }

                    // The offer section is shown only when the offer text is neither null nor
                    // empty, and the HTML is set only in that case.
                    offerTextSection.isVisible = !TextUtils.isEmpty(presenter.currentPackage?.offerText)

                    if (offerTextSection.isVisible) {
                        offerText.setHtmlText(presenter.currentPackage?.offerText ?: "")
                    }

                    packageNameTextView.text = presenter.currentPackage?.name
                    // The name size defaults to large and switches to small only for names longer
                    // than five characters, e.g. a 5-character name stays large and a 9-character
                    // name gets the small size.
                    var packageNameTextViewSize = R.dimen.package_detail_package_size_large

                    if (!TextUtils.isEmpty(presenter.currentPackage?.name) && (presenter.currentPackage?.name?.length ?: 0) > 5) {
                        packageNameTextViewSize = R.dimen.package_detail_package_size_small
                    }

                    // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to
                    // avoid being scaled a second time.
                    val packageNameTextViewDimension = resources.getDimension(packageNameTextViewSize)
                    packageNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, packageNameTextViewDimension)

                    packagePriceTextView.text = DateNumberFormatHelper.formatPackagePriceBaht(presenter.currentPackage!!)

                    if (presenter.currentPackage?.upcomingPackage != null) {

                        val upcomingPackage = presenter.currentPackage?.upcomingPackage
                        // With an upcoming package, the presenter decides which panels show; these
                        // are Android visibility constants taken straight from it.
                        extendButtonPanel.visibility = presenter.neitherChangeNorExtendVisibility
                        viewPromotionsPanel.isVisible = presenter.isMainMenuEnabled
                        cancelChangePackageView.visibility = presenter.changeVisibility
                        extendChangePackageView.visibility = presenter.extendVisibility

                        // A null data amount or voice amount is shown as the unlimited label;
                        // otherwise data is formatted as gigabytes and voice as rounded minutes.
                        val data = upcomingPackage?.data?.let { DateNumberFormatHelper.formatGigabytes(it) } ?: getString(R.string.label_unlimited)

                        val textVoice = if (upcomingPackage?.voice == null) getString(R.string.label_unlimited)
                        else resources.getString(R.string.label_minutes, DateNumberFormatHelper.toMinutesRounded(upcomingPackage.voice.toDouble()))
                        val dataAndVoice = String.format(getString(R.string.change_package_upcoming_package_info), data, textVoice)

                        // The extend view is filled only when the presenter made it visible above,
                        // so hidden views are not given text.
                        if (extendChangePackageView.isVisible) {
                            upcomingPackage?.let {
                                // The price is divided by 100.0 before formatting, e.g. 29900
                                // becomes 299.0.
                                val extendDataPrice = getString(
                                    R.string.change_package_upcoming_package_price_date,
                                    it.name,
                                    it.price.div(100.0).let { value -> DateNumberFormatHelper.formatPackageAmount(value) })
                                upcomingPackageExtendDataPrice.setHtmlText(extendDataPrice)
                            }

                            upcomingPackageExtendInfo.setHtmlText(dataAndVoice)
                            upcomingPackageExtendEffectiveDate.setHtmlText(
                                String.format(
                                    getString(R.string.change_package_upcoming_package_date),
                                    DateNumberFormatHelper.formatBuddhistDateFull(upcomingPackage?.date)))
                        }

                        // The cancel view shows the same data and voice text as the extend view,
                        // plus the price, optional extras, the effective date and the upcoming
                        // package name on the cancel button.
                        if (cancelChangePackageView.isVisible) {
                            upcomingPackageInfo.setHtmlText(dataAndVoice)

                            upcomingPackage?.let {
                                upcomingPackageDataPrice.setHtmlText(
                                    String.format(
                                        getString(R.string.change_package_upcoming_package_price_date),
                                        it.name,
                                        it.price.div(100.0).let { value -> DateNumberFormatHelper.formatPackageAmount(value) }))

                                if (it.displayExtraText) {
                                    // Extras are shown only when the package asks for them and at
                                    // least one of the extra data, minute or bill-cycle strings is
                                    // not blank.
                                    if (!it.extraData.isBlank() || !it.extraMinute.isBlank() || !it.extraBillCycle.isBlank()) {
                                        upcomingExtraPackageInfo.setHtmlText(
                                            DateNumberFormatHelper.formatExtras(
                                                this@PackageDetailActivity,
                                                it.toPackage()))
                                        upcomingExtraPackageInfo.isVisible = true
                                    }
                                }
                            }

                            upcomingPackageEffectiveDate.setHtmlText(
                                String.format(
                                    getString(R.string.change_package_upcoming_package_date),
                                    DateNumberFormatHelper.formatBuddhistDateFull(upcomingPackage?.date)))

                            cancelPackageButton.setHtmlText(
                                String.format(getString(R.string.change_package_cancel_button),
                                    upcomingPackage?.name))
                        }
                    } else {
                        // Without an upcoming package, promotions and the extend panel are always
                        // shown and both upcoming views are hidden, whatever the presenter's flags
                        // are.
                        viewPromotionsPanel.isVisible = true
                        extendButtonPanel.isVisible = true
                        cancelChangePackageView.isVisible = false
                        extendChangePackageView.isVisible = false
                    }

                    // The promotion list is hidden when promotions are null or empty, but an
                    // adapter is still set, with an empty list in place of null.
                    promotionRecyclerview.isVisible = !presenter.currentPackage?.promotions.isNullOrEmpty()
                    promotionRecyclerview.adapter = PromotionPackageAdapter(
                        presenter.currentPackage?.promotions ?: emptyList(),
                        R.layout.item_promotion_border)
                }
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
            }
        }
    }

    private fun cancelPackage() {
        // The Throttler is keyed by the button's id, so a tap is ignored when shouldTrigger
        // returns false for that id.
        if (!Throttler.instance.shouldTrigger(R.id.cancelPackageButton)) return
        presenter.cancelPackage()
    }

    private fun startChangePackage() {
        // The change_from value comes from the application's deepLink field before the
        // change-package screen starts.
        AnalyticsTracker.logEvent("change_package", "change_from", (application as RockyApplication).deepLink)
        ChangePackageIntent(this).startActivity(this)
    }

    private fun extendPackage() = startChangePackage()

    /**
     * Both PACKAGEDETAIL and CHOOSEPACKAGE open the same change-package screen; a null action or
     * any other action does nothing.
     */
    private fun changeCurrentPackage() {
        if (!Throttler.instance.shouldTrigger(R.id.changeCurrentPackageButton)) return
        val changeAction = presenter.changeAction
        if (changeAction != null) {
            when (changeAction) {
                ChangePackage.ChangeAction.PACKAGEDETAIL -> startChangePackage()
                ChangePackage.ChangeAction.CHOOSEPACKAGE -> startChangePackage()
                else -> return
            }
        }
    }

    private fun openPromotions() {
        if (!Throttler.instance.shouldTrigger(R.id.viewPromotionsButton)) return
        startActivity(PromotionsIntent(this))
    }

    /**
     * Renders after the dismiss event, which is the main path by which the hidden views become
     * visible.
     */
    override fun onDismiss() {
        renderPackageDetails()
    }

    override fun onRefresh() {
        // The cancel view slides out over 250 ms, the application flag is set, and the presenter
        // reloads the current package.
        UiUtils.slideOutAndHide(binding.cancelChangePackageView, 250L)
        (application as RockyApplication).activeFlag = true
        presenter.loadCurrentPackage()
    }

    public override fun onToggle(isChecked: Boolean) {

        binding.viewPromotionsPanel.isVisible =  presenter.isMainMenuEnabled

        // Button setup runs only when the presenter's isChangeOrExtend is false. The extend panel
        // is shown if either an extend or a change package exists. The change button gets its
        // label and colour from the presenter only when a change package exists, and is hidden
        // otherwise.
        if (!presenter.isChangeOrExtend) {
            if (presenter.hasExtendPackage()) binding.extendButtonPanel.isVisible = true
            if (presenter.hasChangePackage()) {
                binding.extendButtonPanel.isVisible = true
                binding.changeCurrentPackageButton.isVisible = true
                binding.changeCurrentPackageButton.text = presenter.changeLabel
                binding.changeCurrentPackageButton.setBackgroundColor(presenter.changeColor)
            } else {
                binding.changeCurrentPackageButton.isVisible = false

        }

        }
    }

    override fun onError(code: Int, category: String, description: String) = super.showError(code, category, description)
    override fun onResult(code: Int, message: String, status: String) = super.showError(code, message, status)
    /**
     * The qualified super call picks BasePresenterActivity's showLoading and passes null as its
     * second argument.
     */
    override fun showLoading(loading: Boolean) = super<BasePresenterActivity>.showLoading(loading, null)

    companion object {
        // Bundle key used by both onSaveInstanceState and onCreate, so the two must keep using the
        // same constant.
        private const val NONCE = "nonce"
    }
}

/*
 * Fragment that lists the available packages and offers a button to switch to the selected one,
 * acting as the PackageView for ChangePackagePresenter. Once the views are bound, registering the
 * presenter on the lifecycle starts its loads. The presenter then calls back into showAvailable,
 * showPackage or the error methods. A button tap is throttled and may pass through a confirmation
 * dialog built from the presenter's message. It then logs analytics and asks the presenter to
 * change to the adapter's selected package. On success it starts the completion screen and
 * finishes its activity.
 */
package com.gartavik.android.packages.changepackage.view

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.packages.changepackage.ChangePackagePresenter
import com.gartavik.android.packages.changepackage.ChangePackageSuccessIntent
import com.gartavik.android.packages.entity.Message
import com.gartavik.android.packages.entity.Package
import com.gartavik.android.packages.entity.PackageAvailable
import io.finnmobile.R
import app.packages.PackageView
import app.ui.support.LastItemSpacingDecoration
import app.ui.support.Throttler
import view.BasePresenterFragment

class ChangePackageFragment : BasePresenterFragment<ChangePackagePresenter>(), PackageView {

    @BindView(R.id.availablePackagesRecyclerView)
    lateinit var availablePackageRecyclerView: RecyclerView

    @BindView(R.id.changePackageButton)
    lateinit var changePackageButton: RockyButton

    @BindView(R.id.changePackageLayout)
    lateinit var changePackageLayout: LinearLayout

    @BindView(R.id.infoTextView)
    lateinit var infoTextView: RockyTextView

    @BindView(R.id.promotionRecyclerView)
    lateinit var promotionRecyclerview: RecyclerView

    @BindView(R.id.offerPackageSection)
    lateinit var offerTextSection: RelativeLayout

    @BindView(R.id.offerInfoTextView)
    lateinit var offerTextView: RockyTextView

    /**
     * Same instance as availablePackageRecyclerView's adapter, assigned in setupRecyclerViews.
     */
    lateinit var adapter: AvailablePackageAdapter


    @OnClick(R.id.changePackageButton)
    fun onChangePackageClicked() {
        //Throttle button clicks
        val throttler = Throttler.instance
        // The shared throttler is keyed on this button's id, so repeated taps within its window
        // are dropped.
        if (!throttler.shouldTrigger(R.id.changePackageButton)) return

        val message = presenter.getMessage();
        // A message in the available-package response means the user confirms in a dialog first.
        if (message != null) {
            showMessageDialog(message)
        } else {
            confirmChangePackage()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_change_package, container, false)
        // Binding must come before setupRecyclerViews, which uses the bound views.
        ButterKnife.bind(this, view);
        setupRecyclerViews()
        // A newly added observer is brought up to the lifecycle's current state, so the
        // presenter's ON_CREATE handlers fire here and start both loads.
        lifecycle.addObserver(presenter);
        return view;
    }


    private fun confirmChangePackage() {
        // Any exception during confirmation is logged instead of propagating.
        try {
            val packageAdapter = availablePackageRecyclerView.adapter as AvailablePackageAdapter?
            val p = packageAdapter!!.selectedPackage
            var oldPackage: String? = null
            var newPackage: String? = null
            // Without an attached activity both names stay null, and the event label becomes
            // "null_to_null".
            if (activity != null) {
                val app = requireActivity().application
                val rockyApplication = app as RockyApplication
                // The old name is the application's deep link value and the new one is the
                // selected package's name.
                oldPackage = rockyApplication.getDeepLink()
                newPackage = p.name
            }


            // Log analytics
            AnalyticsTracker.logEvent(
                "change_package",
                "confirm_change",
                "${oldPackage}_to_${newPackage}"
            )

            AnalyticsTracker.logPackageChange(oldPackage, newPackage)
            presenter.changePackage(p.id)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }


    private fun setupRecyclerViews() {
        // The adapter gets this fragment as its PackageView callback.
        adapter = AvailablePackageAdapter(this)

        availablePackageRecyclerView.adapter = adapter;
        availablePackageRecyclerView.itemAnimator = null;
        availablePackageRecyclerView.isNestedScrollingEnabled = false

        var spacingDecoration = LastItemSpacingDecoration(
            availablePackageRecyclerView.context,
            RecyclerView.VERTICAL,
            true
        )

        availablePackageRecyclerView.addItemDecoration(spacingDecoration);
    }


    private fun showMessageDialog(message: Message) {
        // Skipped when detached, since the dialog needs the activity's fragment manager.
        if (activity == null) return

        val dialog = RockyAlertDialog.newInstance()
        // Missing texts become empty strings; the positive button confirms the change before
        // dismissing.
        dialog.setTitle(message.title ?: "")
            .setMessage(message.message ?: "")
            .setPositiveButton(message.positiveText ?: "") {
                confirmChangePackage()
                dialog.dismiss()
            }
            .setNegativeButton(message.negativeText ?: "") {
                dialog.dismiss()
            }

        val fragmentManager = requireActivity().supportFragmentManager

        dialog.show(fragmentManager, "")
    }


    /**
     * Called after the presenter has cached this response, so hasRecommendedPackage reflects the
     * same data; any exception while filling the views is logged.
     */
    override fun showAvailable(packageAvailable: PackageAvailable?) {
        try {
            changePackageLayout.visibility = View.VISIBLE;
            infoTextView.setHtmlText(packageAvailable!!.info ?: "");
            // The list must be updated before the button state is set, so the selection matches
            // the new packages.
            adapter.updatePackages(packageAvailable.packageList);
            // The button stays disabled unless some package is recommended; hideLoading also
            // enables it.
            changePackageButton.isEnabled = presenter.hasRecommendedPackage();

            val offerText = packageAvailable.offer
            // The offer section appears only when the offer text is non-empty.
            if (offerText != null && offerText.isNotEmpty()) {
                offerTextView.setHtmlText(offerText);
                offerTextSection.visibility = View.VISIBLE;
            } else {
                offerTextSection.visibility = View.GONE;
            }

            promotionRecyclerview.visibility = if (packageAvailable.promotions.isEmpty()) View.GONE else View.VISIBLE
            // A new adapter is built on each call, using the borderless promotion row layout.
            promotionRecyclerview.adapter =
                PromotionPackageAdapter(packageAvailable.promotions, R.layout.item_promotion_borderless)
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            promotionRecyclerview.layoutManager = layoutManager
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    override fun showPackage(userPackage: Package?) {
        // Ignored once the fragment is detached.
        if (activity == null) return
        val app = requireActivity().application
        val rockyApplication = app as RockyApplication
        rockyApplication.setActiveFlag(true)
        val context = requireContext()
        // Opens the completion screen with the new package, then closes this screen's activity.
        ChangePackageSuccessIntent(context, userPackage).startFromFragment(this)
        finishActivity()
    }


    override fun showAvailablePackageError(code: Int, error: String?, description: String?) {
        // Both error paths go to the same base-fragment error handling.
        super.handleError(code, error, description)
    }


    override fun showPackageStatus(code: Int, error: String?, description: String?) {
        super.handleError(code, error, description)
    }

    override fun hideLoading() {
        changePackageButton.isEnabled = true
    }

    override fun createPresenter(context: Context) = ChangePackagePresenter(this)

}

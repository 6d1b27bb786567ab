/*
 * Shows an account dashboard built from one Dashboard parcel: balance due, voice and data usage,
 * the current package and a friend-referral card. The Factory stores that parcel in the fragment
 * arguments. onCreate builds a DashboardPresenter with this fragment as its view, onCreateView
 * inflates the layout and caches the nested panel bindings, and onViewCreated hands the stored
 * Dashboard to the presenter and wires the click handlers. refreshView, the DashboardView
 * callback, redraws every panel from presenter getters. The host activity must implement
 * LoadingView, which gets swipe-refresh state on scroll and hideProgress after each redraw, and
 * the panel bindings are usable only between onCreateView and onDestroyView.
 */
package app.dashboard2

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.core.widget.NestedScrollView
import app.analytics.AnalyticsTracker
import app.ui.listener.SafeClickListener
import app.dashboard.LoadingView
import app.ui.binding.BillingCardBinding
import app.ui.binding.ChangeCurrentPackageBinding
import app.ui.binding.CurrentPackageBinding
import app.ui.binding.DashboardFragmentBinding
import app.ui.binding.DataRemainingBinding
import app.ui.binding.ReferralDashboardBinding
import app.ui.support.UiUtils
import com.gartavik.android.RockyApplication
import com.gartavik.android.billing.overview.BillingIntent
import com.gartavik.android.main.callhistory.CallHistoryIntent
import com.gartavik.android.main.dashboard.entity.Dashboard
import com.gartavik.android.main.datahistory.DataUsageHistoryIntent
import com.gartavik.android.packages.changepackage.ChangePackageIntent
import com.gartavik.android.packages.detail.PackageDetailIntent
import com.gartavik.android.packages.entity.ChangePackage
import com.gartavik.android.referfriend.FriendReferralShareLinkIntent
import com.gartavik.android.topping.ChooseToppingIntent
import view.BaseFragment

class DashboardFragment : BaseFragment(), DashboardView {


    /**
     * The Dashboard goes into the arguments Bundle under the "dashboard" key, so Android restores
     * it with the fragment, and setupDashboard reads it back under the same key.
     */
    companion object Factory{
        fun newInstance(dashboard: Dashboard) =
            DashboardFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("dashboard", dashboard)
                }
            }
    }

    /**
     * Set in onAttach; nullable so scroll and redraw code can skip it with the safe-call operator.
     */
    private var host: LoadingView? = null
    /**
     * Assigned only in onCreate and only when a context exists, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DashboardPresenter

    /**
     * Nullable backing field with a checking getter; reading the getter before onCreateView or
     * after onDestroyView throws IllegalStateException instead of touching a dead view.
     */
    private var _dashboardBinding: DashboardFragmentBinding? = null
    private val dashboardBinding get() = checkNotNull(_dashboardBinding)

    private var _panelBalanceDueBinding: BillingCardBinding? = null
    private val panelBalanceDueBinding get() = checkNotNull(_panelBalanceDueBinding)

    private var _panelMinutesRemainingBinding: DataRemainingBinding? = null
    private val panelMinutesRemainingBinding get() = checkNotNull(_panelMinutesRemainingBinding)

    private var _panelCurrentPackageBinding: CurrentPackageBinding? = null
    private val panelCurrentPackageBinding get() = checkNotNull(_panelCurrentPackageBinding)

    private var _layoutExtendPackageChangeBinding: ChangeCurrentPackageBinding? = null
    private val layoutExtendPackageChangeBinding get() = checkNotNull(_layoutExtendPackageChangeBinding)

    private var _panelFriendReferralBinding: ReferralDashboardBinding? = null
    private val panelFriendReferralBinding get() = checkNotNull(_panelFriendReferralBinding)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement LoadingView.
        host = context as LoadingView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            viewModel = DashboardPresenter(
                it,
                this@DashboardFragment
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _dashboardBinding = DashboardFragmentBinding.inflate(inflater, container, false)

        _panelBalanceDueBinding = dashboardBinding.balanceDuePanel
        _panelMinutesRemainingBinding = dashboardBinding.minutesRemainingPanel
        _panelCurrentPackageBinding = dashboardBinding.currentPackagePanel
        // This layout is nested inside the current-package panel, so it can only be read after
        // _panelCurrentPackageBinding is set on the line above.
        _layoutExtendPackageChangeBinding = panelCurrentPackageBinding.layoutExtendPackage
        _panelFriendReferralBinding = dashboardBinding.friendReferralPanel

        return dashboardBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every cached binding is dropped so the fragment keeps no references to views that no
        // longer exist; any later getter use fails loudly.
        _dashboardBinding = null

        _layoutExtendPackageChangeBinding = null
        _panelBalanceDueBinding = null
        _panelCurrentPackageBinding = null
        _panelFriendReferralBinding = null
        _panelMinutesRemainingBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDashboard()
        bindClickListeners()
    }

    private fun bindClickListeners(){
        panelBalanceDueBinding.viewBillingBtn.setOnClickListener(SafeClickListener {  openBilling() })
        panelMinutesRemainingBinding.voiceUsedLayout.setOnClickListener(SafeClickListener {  openCallHistory() })
        panelMinutesRemainingBinding.dataUsedLayout.setOnClickListener(SafeClickListener { openDataUsageHistory() })
        panelMinutesRemainingBinding.dataToppingButton.setOnClickListener(SafeClickListener {openTopping() })
        // Both package buttons call the same handler, so what a tap does depends on the package's
        // change action, not on which button was tapped.
        panelCurrentPackageBinding.viewPackageDetailsButton.setOnClickListener(SafeClickListener { handleCurrentPackageAction() })
        layoutExtendPackageChangeBinding.changeCurrentPackageButton.setOnClickListener(SafeClickListener {  handleCurrentPackageAction() })
        panelFriendReferralBinding.referralDashboardInviteButton.setOnClickListener(SafeClickListener { openFriendInvite() })
    }


    private fun setupDashboard(){

        // Sets visibility before the Dashboard argument is read, so the layout stays hidden until
        // the presenter reports the dashboard as loaded.
        dashboardBinding.dashboardLayout.visibility = if (viewModel.isDashboardLoaded) View.VISIBLE else View.GONE

        val dashboard: Dashboard? = arguments?.getParcelable("dashboard")
        // Without a Dashboard argument this returns before the scroll listener is attached, so the
        // host never gets swipe-refresh updates from this fragment.
        if (dashboard == null) return
        viewModel.setDashboard(dashboard)

        // On every scroll change, whatever the offsets, the host gets the result of
        // UiUtils.canScrollUp for the scroll view, so swipe-to-refresh can follow the scroll
        // position.
        dashboardBinding.rootScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                host?.setSwipeRefreshing(UiUtils.canScrollUp(dashboardBinding.rootScrollView))
            })
    }

    /**
     * Public path for replacing the data after creation; the view is not touched here, only the
     * presenter is updated.
     */
    fun setDashboard(dashboard: Dashboard){
        viewModel.setDashboard(dashboard)
    }

    override fun refreshView() {
        // The callback can arrive after the fragment is detached; in that case the redraw is
        // skipped.
        if (isAdded && activity != null) {
            updateUi()
        }
    }

    private fun updateUi(){

        dashboardBinding.dashboardLayout.visibility = if (viewModel.isDashboardLoaded) View.VISIBLE else View.GONE
        // Each optional element below follows one pattern: visibility comes from a presenter
        // predicate, and text is written only when the element is visible, so a hidden view keeps
        // its previous text.
        if (dashboardBinding.dashboardLayout.visibility == View.VISIBLE) {
            val ctx = requireContext()
            panelBalanceDueBinding.balanceDue.setSpannableText(viewModel.getFormattedBalance())


            panelBalanceDueBinding.viewBillingBtn.visibility = if (viewModel.isAvailable) View.VISIBLE else View.GONE
            panelBalanceDueBinding.nextBillingCycleDate.text = viewModel.nextBillingText

            panelBalanceDueBinding.overdue.visibility = if (viewModel.hasNonZeroBalance()) View.VISIBLE else View.GONE
            if (panelBalanceDueBinding.overdue.visibility == View.VISIBLE){
                panelBalanceDueBinding.overdue.text = viewModel.overdueText
            }

            panelMinutesRemainingBinding.minutesRemainingValue.visibility = if (viewModel.hasVoiceRemaining()) View.VISIBLE else View.GONE
            panelMinutesRemainingBinding.minutesUnit.visibility = if (viewModel.hasVoiceRemaining()) View.VISIBLE else View.GONE
            if (panelMinutesRemainingBinding.minutesRemainingValue.visibility == View.VISIBLE) {
                panelMinutesRemainingBinding.minutesRemainingValue.text = viewModel.voiceBalanceText
            }

            panelMinutesRemainingBinding.minutesRemainingTotal.text = viewModel.voiceRemainingText
            panelMinutesRemainingBinding.minutesRemainingInfinityIcon.visibility = if (viewModel.isVoiceUnlimited) View.VISIBLE else View.GONE

            // The presenter supplies both the used amount and the colour set for the voice bar.
            UiUtils.setGradientProgress(ctx, panelMinutesRemainingBinding.minutesRemainingProgressbar, viewModel.voiceUsed, viewModel.voiceColors,false)


            panelMinutesRemainingBinding.minutesRemainingOverlimitLayout.visibility = if (viewModel.hasVoiceOverLimit()) View.VISIBLE else View.GONE
            if (panelMinutesRemainingBinding.minutesRemainingOverlimitLayout.visibility == View.VISIBLE) {
                 panelMinutesRemainingBinding.minutesRemainingOverlimitValue.text = viewModel.voiceOverLimitText
            }

            panelMinutesRemainingBinding.dataRemainingValue.visibility = if (viewModel.hasDataTotal()) View.VISIBLE else View.GONE
            panelMinutesRemainingBinding.dataUnit.visibility = if (viewModel.hasDataTotal()) View.VISIBLE else View.GONE
            if(panelMinutesRemainingBinding.dataRemainingValue.visibility == View.VISIBLE){
                panelMinutesRemainingBinding.dataRemainingValue.text = viewModel.dataAmountValue
            }

            if(panelMinutesRemainingBinding.dataUnit.visibility == View.VISIBLE){
                panelMinutesRemainingBinding.dataUnit.text = viewModel.dataAmountUnit
            }

            panelMinutesRemainingBinding.dataRemainingTotal.text = viewModel.dataTotalText
            // The infinity icon is tied to the data total being missing, while the numeric value
            // and unit above are tied to hasDataTotal.
            panelMinutesRemainingBinding.dataRemainingInfinityIcon.visibility = if (viewModel.isDataTotalMissing) View.VISIBLE else View.GONE

            UiUtils.setGradientProgress(ctx, panelMinutesRemainingBinding.dataRemainingProgressbar, viewModel.dataAmount, viewModel.dataColors,false)

            panelMinutesRemainingBinding.dataToppingButton.visibility = if (viewModel.isDataUnlimited) View.VISIBLE else View.GONE

            panelMinutesRemainingBinding.dataRemainingInfo.visibility = if (viewModel.hasDataUsageText()) View.VISIBLE else View.GONE
            // The text is written whether or not the info view is visible.
            panelMinutesRemainingBinding.dataRemainingInfo.text = viewModel.dataUsage

            panelCurrentPackageBinding.packageName.text = viewModel.packageName
            // COMPLEX_UNIT_PX takes the presenter's size as raw pixels, with no scaling for
            // density or font settings.
            panelCurrentPackageBinding.packageName.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewModel.packageNameSize)

            panelCurrentPackageBinding.currentPrice.text = viewModel.packagePriceText
            panelCurrentPackageBinding.currentPackagePlan.setHtmlText(viewModel.packageDetails)

            panelCurrentPackageBinding.infoTextLayout.visibility = if (viewModel.hasUpcomingChange()) View.VISIBLE else View.GONE
            if (panelCurrentPackageBinding.infoTextLayout.visibility == View.VISIBLE) {
                panelCurrentPackageBinding.infoText.setHtmlText(viewModel.upcomingPackageDetails)
            }


            panelFriendReferralBinding.cardView.visibility = if (viewModel.hasFriendReferral()) View.VISIBLE else View.GONE
            if (panelFriendReferralBinding.cardView.visibility == View.VISIBLE) {
                panelFriendReferralBinding.referralDashboardFriendCountText.text = viewModel.friendReferralCountText
                panelFriendReferralBinding.referralDashboardCurrentDiscountText.text =  viewModel.friendReferralDiscountText
            }

            // This is only a first setting; the branch below sets the details button's visibility
            // again in every case.
            panelCurrentPackageBinding.viewPackageDetailsButton.visibility = if (!viewModel.hasExtendPackage()) View.VISIBLE else View.GONE

            host?.hideProgress()



            // With an extension and a pending change, the details button is hidden and the change
            // button shows the presenter's label and colour. With an extension and no change, both
            // are hidden. Without an extension but with a change, the details button takes over
            // the label and colour. With neither, both buttons are hidden.
            if (viewModel.hasExtendPackage()){

                panelCurrentPackageBinding.viewPackageDetailsButton.visibility = View.GONE
                if(viewModel.hasChangePackage()){
                    layoutExtendPackageChangeBinding.changeCurrentPackageButton.visibility = View.VISIBLE
                    layoutExtendPackageChangeBinding.changeCurrentPackageButton.setBackgroundColor(viewModel.getChangePackageColor())

                    layoutExtendPackageChangeBinding.changeCurrentPackageButton.text = viewModel.getChangePackageName()
                } else {
                    layoutExtendPackageChangeBinding.changeCurrentPackageButton.visibility = View.GONE
                }
            }else{
                if(viewModel.hasChangePackage()){
                    layoutExtendPackageChangeBinding.changeCurrentPackageButton.visibility = View.GONE
                    panelCurrentPackageBinding.viewPackageDetailsButton.visibility = View.VISIBLE
                    panelCurrentPackageBinding.viewPackageDetailsButton.text = viewModel.getChangePackageName()
                    panelCurrentPackageBinding.viewPackageDetailsButton.setBackgroundColor(viewModel.getChangePackageColor())
                }else{
                    panelCurrentPackageBinding.viewPackageDetailsButton.visibility = View.GONE
                    layoutExtendPackageChangeBinding.changeCurrentPackageButton.visibility = View.GONE
                }
            }
            (getActivity()?.getApplication() as RockyApplication).setDeepLink(viewModel.packageName);
        }
    }

    private fun onChangePackageClicked(){
        // Re-checks the presenter so a stale button tap does nothing once no package change is
        // offered, and requires both a context and an activity before it logs and navigates.
        if (viewModel.hasChangePackage()) {
            if (context != null && activity != null) {
                val deepLink = (activity?.getApplication() as RockyApplication).getDeepLink()
                AnalyticsTracker.logEvent("change_package", "change_from", deepLink)
                ChangePackageIntent(requireContext()).startFromFragment(this@DashboardFragment)
            }
        }
    }

    private fun handleCurrentPackageAction(){
        // Backticks are needed because package is a Kotlin keyword; a null package, changePackage
        // or action leaves the tap with no effect.
        val changeAction = viewModel.`package`?.changePackage?.action
        if (changeAction != null) {
            when (changeAction) {
                // Viewing details and cancelling a pending change both open the package detail
                // screen; only CHOOSEPACKAGE goes to the change flow.
                ChangePackage.ChangeAction.PACKAGEDETAIL -> {
                    openPackageDetail()
                }
                ChangePackage.ChangeAction.CHOOSEPACKAGE -> {
                    onChangePackageClicked()
                }
                ChangePackage.ChangeAction.CANCELPACKAGECHANGE -> {
                    openPackageDetail()
                }
                else -> {}
            }
        }
    }

    /**
     * Each open method logs a click event under "dashboard" first and then starts its screen;
     * requireContext throws if the fragment is no longer attached.
     */
    private fun openBilling() {
        AnalyticsTracker.logClickEvent("dashboard", "view_details_and_pay")
        BillingIntent(requireContext()).startFromFragment(this@DashboardFragment)
    }

    private fun openCallHistory() {
        AnalyticsTracker.logClickEvent("dashboard", "minutes_remaining")
        CallHistoryIntent(requireContext()).startFromFragment(this@DashboardFragment)
    }

    private fun openDataUsageHistory() {
        AnalyticsTracker.logClickEvent("dashboard", "full_speed_data_remaining")
        DataUsageHistoryIntent(requireContext()).startFromFragment(this@DashboardFragment)
    }

    private fun openTopping() {
        AnalyticsTracker.logClickEvent("dashboard", "topping")
        ChooseToppingIntent(requireContext()).startFromFragment(this@DashboardFragment)
    }

    private fun openPackageDetail() {
        AnalyticsTracker.logClickEvent("dashboard", "view_and_change_package")
        PackageDetailIntent(requireContext()).startFromFragment(this@DashboardFragment)
    }

    private fun openFriendInvite()
    {
        AnalyticsTracker.logClickEvent("dashboard" , "invite_friends")
        FriendReferralShareLinkIntent(requireContext()).startFromFragment(this@DashboardFragment)
    }

    /**
     * The referral panel is widened by growing an invisible spacer to 180 dp; reassigning
     * layoutParams makes the view lay itself out again. Without a context nothing changes.
     */
    fun expandFriendReferralPanel()
    {
        context?.let {
            val layoutParams = panelFriendReferralBinding.referralDashboardInvisibleMargin.layoutParams
            layoutParams.height = UiUtils.dpToPx(180f, it)
            panelFriendReferralBinding.referralDashboardInvisibleMargin.layoutParams = layoutParams
        }
    }

    /**
     * Shrinks the same spacer back to 24 dp, the counterpart of expandFriendReferralPanel.
     */
    fun collapseFriendReferralPanel()
    {
        context?.let {
            val layoutParams = panelFriendReferralBinding.referralDashboardInvisibleMargin.layoutParams
            layoutParams.height = UiUtils.dpToPx(24f, it)
            panelFriendReferralBinding.referralDashboardInvisibleMargin.layoutParams = layoutParams
        }
    }

    /**
     * Maps indexes 1, 2 and 3 to the balance, usage and referral focus views; any other index,
     * including 0, yields null.
     */
    fun getActionView(actionIndex: Int): View? {
        return when (actionIndex) {
            1 -> panelBalanceDueBinding.tutorialFocus1
            2 -> panelMinutesRemainingBinding.tutorialFocus2
            3 -> panelFriendReferralBinding.tutorialFocus3
            else -> null
        }
    }

    fun scrollToTop() {
        // post runs the scroll after pending layout passes, so fullScroll works against the final
        // content height.
        dashboardBinding.rootScrollView.post { dashboardBinding.rootScrollView.fullScroll(View.FOCUS_UP) }
    }

    fun scrollContentByDp(scrollDp: Float) {
        // Scrolls only vertically; a positive dp value moves the content down, a negative one up.
        dashboardBinding.rootScrollView.smoothScrollBy(0, UiUtils.dpToPx(scrollDp, requireContext()))
    }
}

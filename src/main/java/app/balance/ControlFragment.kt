/*
 * Shows and edits two account controls, a data-speed switch and an out-of-plan charge limit, from
 * a Dashboard read from the arguments or passed later through setDashboard. User actions on the
 * toggles, the limit dialog and the touch handler of the inactive switch go to ControlPresenter.
 * Its results come back through the ControlView callbacks and are drawn by showDataControl and
 * showBillingLimit. Those two methods record the last confirmed states in dataControlOn,
 * chargeControlOn and the two limit fields, and the error callbacks use them to put a toggle back.
 * Toggle listeners are detached around programmatic setChecked calls, so redrawing a switch does
 * not send another request.
 */
package app.balance

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import app.analytics.AnalyticsTracker
import app.dashboard.LoadingView
import app.ui.binding.ChargeControlBinding
import app.ui.binding.ControlFragmentBinding
import app.ui.binding.DataControlBinding
import app.ui.listener.SafeClickListener
import app.ui.support.AppPreferences
import app.ui.support.Throttler
import app.ui.support.UiUtils
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.main.control.BillingLimit
import com.gartavik.android.main.control.ControlPresenter
import com.gartavik.android.main.control.DataControl
import com.gartavik.android.main.dashboard.entity.Dashboard
import com.gartavik.android.topping.ChooseToppingIntent
import io.finnmobile.R
import view.BasePresenterFragment

class ControlFragment : BasePresenterFragment<ControlPresenter>(), CompoundButton.OnCheckedChangeListener,
    ControlView {

  /**
   * The nullable bindings are filled in onCreateView and cleared in onDestroyView; the non-null
   * getters below use !!, so they may only be read between those two calls.
   */
  private var controlBinding: ControlFragmentBinding? = null
  private var chargeControlBinding: ChargeControlBinding? = null
  private var dataControlBinding: DataControlBinding? = null
  private val controlBindings: ControlFragmentBinding
    get() = controlBinding!!
  private val chargeControlBindings: ChargeControlBinding
    get() = chargeControlBinding!!
  private val dataControlBindings: DataControlBinding
    get() = dataControlBinding!!
  private var callback: LoadingView? = null
  /**
   * Holds BillingLimit.currentLimit, while currentLimit holds BillingLimit.minimumLimit; both are
   * set only by showBillingLimit.
   */
  private var savedLimit: Long? = null
  private var currentLimit: Long? = null
  /**
   * Last data-control and charge-control states taken from the server, used to restore a switch
   * after an error.
   */
  private var dataControlOn: Boolean = false
  private var chargeControlOn: Boolean = false
  /**
   * Becomes true the first time a visible data-control panel is fully bound and stays true for
   * this instance; notifyHostReady passes it to the host.
   */
  var isDataControlReady: Boolean = false
    private set

  override fun createPresenter(context: Context): ControlPresenter {
    return ControlPresenter(this)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host activity must implement LoadingView, otherwise this cast throws ClassCastException.
    this.callback = context as LoadingView
  }

  override fun onDetach() {
    super.onDetach()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    controlBinding = ControlFragmentBinding.inflate(
      inflater,
      container,
      false
    )
    chargeControlBinding = controlBindings.panelChangeControl
    dataControlBinding = controlBindings.panelDataControl
    return controlBindings.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    controlBinding = null
    chargeControlBinding = null
    dataControlBinding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // dashboard
    val dashboard = arguments?.getParcelable<Dashboard>("dashboard")
    // Binds before the click listeners are attached; bindDashboard returns early when the argument
    // is missing.
    bindDashboard(dashboard)
    bindClickListeners()
  }

  fun setDashboard(dashboard: Dashboard) {
    bindDashboard(dashboard)
  }

  override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
    when (view.id) {
      R.id.chargeControlToggle -> {
        // When the throttler declines, no request is made and the switch keeps the state the user
        // gave it.
        if (Throttler.instance.shouldTrigger(R.id.chargeControlToggle)) {
          if (!isChecked) {
            // Turning charge control off asks the presenter for a limit of 0 with the first flag
            // set, unlike the dialog path in BalanceLimitListener, which passes false.
            presenter.loadBillingLimit(true, 0L)
          } else {
            // Turning it on does not stick: the switch is put back to off without firing this
            // callback again, and it only turns on when showBillingLimit later receives an enabled
            // limit.
            chargeControlBindings.chargeControlToggle.setOnCheckedChangeListener(null)
            chargeControlBindings.chargeControlToggle.isChecked = false
            chargeControlBindings.chargeControlToggle.setOnCheckedChangeListener(this)
            showBalanceLimitDialog()
          }
        }
      }
      R.id.dataControlToggle -> {
        if (Throttler.instance.shouldTrigger(R.id.dataControlToggle)) {
          presenter.loadDataControl(isChecked)
        }
      }
    }
  }

  override fun onDataControlLoaded(dataControl: DataControl) {
    showDataControl(dataControl, true)
  }

  override fun onDataControlError(
    code: Int,
    title: String?,
    message: String?
  ) {
    if (message.isNullOrEmpty()) {
      handleError(code, title, null)
    } else {
      showErrorDialog(message)
    }

    // Puts the switch back to the last confirmed state, with the listener detached so this does
    // not trigger another loadDataControl.
    dataControlBindings.dataControlToggle.setOnCheckedChangeListener(null)
    dataControlBindings.dataControlToggle.isChecked = dataControlOn
    dataControlBindings.dataControlToggle.setOnCheckedChangeListener(this)
  }

  override fun onBillingLimitLoaded(billingLimit: BillingLimit) {
    showBillingLimit(billingLimit, true)
  }

  override fun onChargeControlError(
    code: Int,
    title: String?,
    message: String?
  ) {
    if (message.isNullOrEmpty()) {
      handleError(code, title, null)
    } else {
      showErrorDialog(message)
    }

    chargeControlBindings.chargeControlToggle.setOnCheckedChangeListener(null)
    chargeControlBindings.chargeControlToggle.isChecked = chargeControlOn
    chargeControlBindings.chargeControlToggle.setOnCheckedChangeListener(this)
  }

  /**
   * Position 1 gives the data-control tutorial anchor, 2 gives the charge-control one, and any
   * other value gives null.
   */
  fun findToggleView(position: Int) = when (position) {
    1 -> dataControlBindings.tutorialFocus3
    2 -> chargeControlBindings.tutorialFocus4
    else -> null
  }

  fun scrollToBottom() {
    val scrollView = controlBindings.scrollView
    scrollView.fling(0)
    scrollView.fullScroll(130)
  }

  private fun scrollNearTop() {
    val scrollView = controlBindings.scrollView
    scrollView.fling(0)
    scrollView.fullScroll(33)
  }

  private fun bindDashboard(dashboard: Dashboard?) {
    // Does nothing unless the fragment is attached to an activity and a dashboard exists, which
    // covers both onViewCreated and later setDashboard calls.
    if (!isAdded || activity == null || dashboard == null) return

    // Analytics is off here, so binding a dashboard is not logged as a user toggle.
    showDataControl(dashboard.dataControl, false)
    showBillingLimit(dashboard.billingLimit, false)

    // Attached here as well because showDataControl leaves the listeners unset when the panel is
    // hidden.
    dataControlBindings.dataControlToggle.setOnCheckedChangeListener(this)
    chargeControlBindings.chargeControlToggle.setOnCheckedChangeListener(this)

    val howToUseBtn = controlBindings.howToUseBtn
    ViewCompat.setElevation(howToUseBtn, 0.0f)
    controlBindings.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
      onScrollChanged(
        v as NestedScrollView,
        scrollX,
        scrollY,
        oldScrollX,
        oldScrollY
      )
    }
  }

  private fun onScrollChanged(
    view: NestedScrollView,
    scrollX: Int,
    scrollY: Int,
    oldScrollX: Int,
    oldScrollY: Int
  ) {
    // Only whether the scroll view can still scroll up is reported to the host; the scroll
    // positions are not used.
    callback?.setSwipeRefreshing(UiUtils.canScrollUp(controlBindings.scrollView))
  }

  private fun showDataControl(
    dataControl: DataControl?,
    trackAnalytics: Boolean
  ) {
    var totalQuota: Long?
    if (dataControl == null) {
      // A missing DataControl, or one without a total, hides the panel and leaves every other
      // data-control view and isDataControlReady untouched.
      dataControlBindings.panelDataControl.visibility = View.GONE
    } else {
      dataControlBindings.panelDataControl.visibility =
        if (dataControl.total == null) View.GONE else View.VISIBLE

      if (dataControlBindings.panelDataControl.visibility != View.VISIBLE) {
        return
      }

      // Both listeners are detached because the switch state is changed more than once below,
      // including inside updateDataControlSwitch.
      dataControlBindings.dataControlToggle.setOnCheckedChangeListener(null)
      chargeControlBindings.chargeControlToggle.setOnCheckedChangeListener(null)

      dataControlOn = dataControl.isFullSpeed
      dataControlBindings.dataControlToggle.isChecked = dataControlOn

      // bind data
      val dataControlProgressBar = dataControlBindings.dataRemainingProgressbar
      UiUtils.setGradientProgress(
        this.requireContext(),
        dataControlProgressBar,
        dataControl.percentage,
        DateNumberFormatHelper.parseColors(dataControl.colors),
        false
      )
      totalQuota = dataControl.total
      var remainingQuota: Long? = dataControl.remaining
      // Both numbers are needed; for example remaining 2 and total 10 are each passed through
      // formatGigabytes into the full_speed_remaining text.
      if (remainingQuota == null || totalQuota == null) {
        dataControlBindings.dataControlFullspeedRemainingInfo.visibility = View.INVISIBLE
      } else {
        val remainingText: String = getString(
          R.string.full_speed_remaining,
          DateNumberFormatHelper.formatGigabytes(remainingQuota.toDouble()),
          DateNumberFormatHelper.formatGigabytes(totalQuota.toDouble())
        )
        dataControlBindings.dataControlFullspeedRemainingInfo.text = remainingText
        dataControlBindings.dataControlFullspeedRemainingInfo.visibility = View.VISIBLE
      }

      // free text
      val freeText = dataControl.freeText
      dataControlBindings.dataControlFreeText.also {
        // Empty or null text is made INVISIBLE rather than GONE, so the view keeps its place in
        // the layout.
        it.visibility = if (freeText?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
        it.text = freeText
      }

      // info text
      val infoText = dataControl.infoText
      dataControlBindings.dataControlInfoText.also {
        it.visibility = if (infoText?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
        it.text = infoText
      }

      // advertise topping up
      val adTopUp =
        dataControlBindings.dataControlAdvertiseToppingLayout
      adTopUp.visibility = if (dataControl.isAdvertiseToppingUp) View.VISIBLE else View.GONE

      // toggle control
      updateDataControlSwitch(dataControl.isEnabled, trackAnalytics)
      dataControlBindings.dataControlToggle.setOnCheckedChangeListener(this)
      chargeControlBindings.chargeControlToggle.setOnCheckedChangeListener(this)

      isDataControlReady = true
    }
  }


  private fun updateDataControlSwitch(
    status: Boolean,
    trackAnalytics: Boolean
  ) {
    // An enabled switch has normal drawables and ordinary touch handling; a disabled one gets
    // inactive drawables and a touch listener that takes over every event.
    if (status) {
      dataControlBindings.dataControlToggle.setThumbResource(R.drawable.switch_thumb)
      dataControlBindings.dataControlToggle.setTrackResource(R.drawable.switch_track)
      dataControlBindings.dataControlToggle.setOnTouchListener(null)
    } else {
      dataControlBindings.dataControlToggle.setThumbResource(R.drawable.switch_thumb_inactive)
      dataControlBindings.dataControlToggle.setTrackResource(R.drawable.switch_track_inactive)
      dataControlBindings.dataControlToggle.setOnTouchListener { view, event -> onSwitchTouch(view, event) }
    }

    // set the opposite state first, then the current one
    dataControlBindings.dataControlToggle.isChecked = !dataControlOn
    dataControlBindings.dataControlToggle.isChecked = dataControlOn

    if (trackAnalytics) {
      AnalyticsTracker.logEvent(
        "control",
        "data_control_toggle",
        if (dataControlOn) "full_speed" else "free"
      )
    }
  }

  /**
   * Returning true for every event stops the inactive switch from ever moving by touch; only on
   * ACTION_UP does it ask the presenter for the opposite of the confirmed state, for example
   * requesting false when dataControlOn is true.
   */
  private fun onSwitchTouch(
    view: View,
    ev: MotionEvent
  ): Boolean {
    val action = ev.action
    if (action == MotionEvent.ACTION_UP) {
      presenter.loadDataControl(!this.dataControlOn)
    }
    return true
  }

  private fun bindClickListeners() {
    chargeControlBindings.chargeControlAmountBtn.setOnClickListener(
      SafeClickListener {
        this.showBalanceLimitDialog()
      }
    )

    dataControlBindings.boostSpeedBtn.setOnClickListener(
      SafeClickListener {
        this.openToppingChooser()
      }
    )

    controlBindings.howToUseBtn.setOnClickListener(
      SafeClickListener {
        this.onHowToUseClicked()
      }
    )
  }

  private fun openToppingChooser() {
    ChooseToppingIntent(requireContext()).startFromFragment(this)
  }

  private fun onHowToUseClicked() {
    activity?.let {
      // isInMultiWindowMode only exists from API 24, so on older devices the tutorial always
      // continues.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        if (it.isInMultiWindowMode) {
          // the tutorial is not shown in multi-window mode
          return
        }
      }
      AnalyticsTracker.logClickEvent("control", "how_to_use")
      AppPreferences.getInstance().resetControlTutorial()
      scrollNearTop()
      // The host is told 250 ms later on the main thread, after the scroll has started, and
      // receives whether the data-control panel has been bound.
      Handler(Looper.getMainLooper()).postDelayed({ notifyHostReady() }, 250)
    }
  }

  private fun notifyHostReady() {
    callback?.setLoadingEnabled(isDataControlReady)
  }

  private fun showBalanceLimitDialog() {
    val limit = savedLimit
    // Picks the dialog's starting value: with no saved limit the minimum is used, with both values
    // the larger one wins, and with only a saved limit that limit is used. For example, saved 5000
    // and minimum 10000 gives 10000, while saved 20000 and minimum 10000 gives 20000.
    val value = if (limit == null) {
      currentLimit
    } else if (currentLimit != null) {
      val min = currentLimit ?: 0L
      if (limit < min) currentLimit else savedLimit
    } else {
      limit
    }

    val dialog = BalanceLimitDialog.newInstance(value)
    dialog.setListener(BalanceLimitListener(dialog))
    dialog.show(fragmentManager!!, "BalanceLimitDialogFragment")
  }

  fun setBottomMarginCollapsed() {
    // The raised 210 dp margin applies only while charge control is off and the fragment has a
    // context; otherwise the margin is left as it is.
    if (!chargeControlOn && context != null) {
      val params = controlBindings.howToUseBtn.layoutParams as ViewGroup.MarginLayoutParams
      params.bottomMargin = UiUtils.dpToPx(210f, requireContext())
      controlBindings.howToUseBtn.layoutParams = params
    }
  }

  fun resetBottomMargin() {
    // Restores the margin from the dimension resource; this reads the binding, so the view must
    // exist.
    val bottomMargin =
      resources.getDimensionPixelSize(R.dimen.how_to_use_btn_bottom_margin).toFloat()
    val params = controlBindings.howToUseBtn.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = bottomMargin.toInt()
    controlBindings.howToUseBtn.layoutParams = params
  }

  private fun showBillingLimit(
    billingLimit: BillingLimit?,
    trackAnalytics: Boolean
  ) {
    // A null limit leaves the stored limits, the switch and the amount views unchanged.
    if (billingLimit == null) return

    savedLimit = billingLimit.currentLimit
    currentLimit = billingLimit.minimumLimit
    chargeControlOn = billingLimit.isEnabled

    chargeControlBindings.chargeControlToggle.setOnCheckedChangeListener(null)
    chargeControlBindings.chargeControlToggle.isChecked = chargeControlOn
    chargeControlBindings.chargeControlToggle.setOnCheckedChangeListener(this)

    val chargeControlAmount = chargeControlBindings.chargeControlAmountLayout
    val chargeControlBtn = chargeControlBindings.chargeControlAmountBtn
    if (billingLimit.isEnabled) {
      chargeControlAmount.visibility = View.VISIBLE
      chargeControlBtn.visibility = View.VISIBLE

      val formattedBalanceLimit: String =
        DateNumberFormatHelper.formatSatangAsBaht(savedLimit ?: 0L)
      chargeControlBindings.chargeLimitText.text = formattedBalanceLimit
      if (trackAnalytics) {
        AnalyticsTracker.logBalanceLimit(formattedBalanceLimit)
      }
    } else {
      chargeControlAmount.visibility = View.GONE
      chargeControlBtn.visibility = View.GONE
    }

    if (trackAnalytics) {
      AnalyticsTracker.logEvent(
        "control", "out_of_plan_charge_control_toggle",
        if (billingLimit.isEnabled) "on" else "off"
      )
    }
  }

  private fun showNoDataControlDialog() {
    val dialog = RockyAlertDialog.newInstance()
    // The message names the minimum limit that the chosen value fell below.
    val bahts = currentLimit?.let { DateNumberFormatHelper.formatSatangAsBaht(it) } ?: "null"
    dialog.setTitle(getString(R.string.dialog_title_no_data_control_dialog))
      .setMessage(getString(R.string.dialog_message_billing_limit_too_low, bahts))
      .setPositiveButton(getString(R.string.dialog_button_ok)) {
        dismissNoDataDialog(dialog, it)
      }
    dialog.show(fragmentManager!!, "")
  }

  private fun dismissNoDataDialog(dialog: RockyAlertDialog, view: View) {
    dialog.dismiss()
  }

  private fun showErrorDialog(message: String) {
    val dialog = RockyAlertDialog.newInstance()
    dialog.setTitle(getString(R.string.dialog_title_no_data_control_dialog))
      .setMessage(message)
      .setPositiveButton(getString(R.string.dialog_button_ok)) {
        dismissErrorDialog(dialog, it)
      }
    dialog.show(fragmentManager!!, "")
  }

  private fun dismissErrorDialog(dialog: RockyAlertDialog, view: View) {
    dialog.dismiss()
  }

  private inner class BalanceLimitListener(private val dialog: BalanceLimitDialog) :
    BalanceLimitDialog.OnLimitSetListener {
    /**
     * The dialog is dismissed and the keyboard hidden before the value is checked, so a rejected
     * value also closes the dialog.
     */
    override fun onLimitSet(newLimit: Long) {
      dialog.dismiss()
      UiUtils.setKeyboardAlwaysHidden(dialog.activity)

      // Negative values send nothing; a value below the known minimum shows the warning dialog
      // instead of a request; any other value goes to the presenter with the first flag false.
      if (newLimit >= 0) {
        // show user warning
        if (currentLimit != null && newLimit < (currentLimit ?: 0)) {
          showNoDataControlDialog()
          return
        }
        presenter.loadBillingLimit(false, newLimit)
      }
    }
  }

  companion object {

    fun newInstance(dashboard: Dashboard): ControlFragment {
      return ControlFragment().also {
        val args = Bundle()
        // Stored under the same "dashboard" key that onViewCreated reads.
        args.putParcelable("dashboard", dashboard)
        it.arguments = args
      }
    }
  }
}

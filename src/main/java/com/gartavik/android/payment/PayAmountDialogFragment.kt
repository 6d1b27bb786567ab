/*
 * Bottom sheet that lets the user edit a payment amount and hands the parsed number to a listener.
 * newInstance puts the amount, optional info text and a bill-source flag into the arguments
 * bundle. onCreateView and the click handlers read them back with arguments!!, so an instance
 * without arguments throws. The text watcher shows the clear button only while the field has text.
 * The done button and the keyboard's Enter or Done action both end in onDoneButtonClicked.
 */
package com.gartavik.android.payment

import app.analytics.AnalyticsTracker
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyEditText
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R
import app.ui.support.UiUtils
import java.util.Locale

class PayAmountDialogFragment : BottomSheetDialogFragment(),
  TextWatcher {

  /**
   * Set only through setListener; while it is null, pressing done skips both logging and parsing.
   */
  private var listener: OnAmountSelectedListener? = null
  @BindView(R.id.pay_amount_edit_text)
  lateinit var amountView: RockyEditText

  @BindView(R.id.info_text)
  lateinit var infoTextView: RockyTextView

  @BindView(R.id.done_button)
  lateinit var doneButton: RockyButton

  @BindView(R.id.clear_btn)
  lateinit var clearButton: RockyImageView

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // Hides the soft keyboard that onCreateView toggled on when the sheet is cancelled.
    UiUtils.setKeyboardAlwaysHidden(activity)
  }

  fun interface OnAmountSelectedListener {
    fun onAmountSelected(amount: Double)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val contentView = inflater.inflate(
      R.layout.bottom_sheet_pay_amount, container,
      false
    )
    ButterKnife.bind(this, contentView)
    val amount = arguments!!.getDouble("pay_amount", 0.0)
    // Uses two decimals in the device locale, so 12.5 shows as "12.50", or "12,50" where a comma
    // is the decimal separator; parseNumber reads this text back later.
    val payAmount = String.format(Locale.getDefault(), "%.2f", amount)
    val infoText = arguments!!.getString("info_text")
    amountView.setText(payAmount)
    if (infoText != null && infoText.isNotEmpty()) {
      infoTextView.setHtmlText(infoText)
    } else {
      infoTextView.visibility = View.GONE
    }
    amountView.requestFocus()
    amountView.addTextChangedListener(this)
    amountView.setOnEditorActionListener { view: TextView, i: Int, keyEvent: KeyEvent? ->
      handleEditorAction(
        view,
        i,
        keyEvent
      )
    }
    UiUtils.toggleKeyboard(requireContext())
    // The watcher was attached after setText, so it never saw the initial amount; this sets the
    // clear button's starting state, with INVISIBLE keeping its layout space.
    clearButton.visibility = if (TextUtils.isEmpty(amountView.text)) View.INVISIBLE else View.VISIBLE
    amountView.setOnClickListener { view: View -> handleAmountClick(view) }
    return contentView
  }

  private fun handleEditorAction(view: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
    // && binds tighter than ||, so this fires on a non-null Enter key event or on the Done action
    // id; false leaves the event unconsumed in every case.
    if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER || i == EditorInfo.IME_ACTION_DONE) {
      onDoneButtonClicked()
      return false
    }
    return false
  }

  private fun handleAmountClick(view: View) {
    val isMyBill = arguments!!.getBoolean("is_my_bill", false)
    // The is_my_bill flag picks the analytics category and defaults to false, which logs under
    // pay_for_others.
    AnalyticsTracker.logEvent(if (isMyBill) "pay_your_bills" else "pay_for_others", "fill", "price_pay_amount")
  }

  fun setListener(listener: OnAmountSelectedListener) {
    this.listener = listener
  }

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
  override fun afterTextChanged(s: Editable) {
    clearButton.visibility = if (s.isEmpty()) View.INVISIBLE else View.VISIBLE
  }

  @OnClick
  fun onDoneButtonClicked() {
    if (listener != null) {
      val isMyBill = arguments!!.getBoolean("is_my_bill", false)
      AnalyticsTracker.logClickEvent(if (isMyBill) "pay_your_bills" else "pay_for_others" , "price_pay_amount_done")
      // Turns the edited text, for example "12.50", into the Double handed to the listener; the
      // sheet is not dismissed here.
      val amount = DateNumberFormatHelper.parseNumber(amountView.text.toString())
      listener!!.onAmountSelected(amount)
    }
  }

  @OnClick
  fun onClearButtonClicked() {
    // Clearing triggers afterTextChanged with an empty Editable, which hides the clear button.
    amountView.setText(null)
  }

  companion object {

    fun newInstance(amount: Double, infoText: String?, isFromMyBill: Boolean): PayAmountDialogFragment {
      val fragment = PayAmountDialogFragment()
      val args = Bundle()
      args.putDouble("pay_amount", amount)
      args.putString("info_text", infoText)
      args.putBoolean("is_my_bill", isFromMyBill)
      fragment.arguments = args
      return fragment
    }
  }
}

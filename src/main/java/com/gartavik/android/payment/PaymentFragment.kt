/*
 * Runs a checkout screen that lists the payment methods card, LINE_PAY, PROMPT_PAY and
 * MOBILE_BANKING as ViewSwitchers and expands the one the user picks, while PaymentPresenter does
 * the payment work and calls back through the PaymentView methods. onCreateView binds the views
 * and copies the arguments into the presenter and this fragment, then either confirms a given
 * transaction or loads payment data; showPaymentSuccess later rebuilds the method list from
 * presenter state. Click handlers pass a Throttler gate, log analytics and call a presenter pay
 * method, and screens started for a result report back through onActivityResult by request code. A
 * PromptPay countdown and a delayed status check on the main handler are shared state that expiry
 * and onDestroy cancel, and the presenter's pending-transfer and reference fields survive
 * recreation through the saved state bundle.
 */
package com.gartavik.android.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ViewSwitcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import co.solvilix.android.ui.AuthorizingPaymentActivity

import com.gartavik.android.CheckoutMethod
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.common.views.RockyAmountTextView
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.payment.entity.PromptPayPaymentResponse
import com.gartavik.android.payment.entity.Transaction
import com.gartavik.android.payment.features.card.CardActivity
import com.gartavik.android.payment.features.card.CardAdapter
import com.gartavik.android.payment.features.complete.PaymentCompleteIntent
import com.gartavik.android.payment.features.linepay.LinePayRedirectIntent
import com.gartavik.android.payment.features.linepay.LinePayTutorialActivity
import com.gartavik.android.payment.features.processlinepay.LinePayProcessIntent
import com.gartavik.android.payment.features.promptpay.PromptPayProcessIntent
import com.gartavik.android.payment.features.promptpay.PromptPayTutorialActivity
import com.gartavik.android.payment.features.promptpay.expire.PromptPayProcessExpireIntent
import com.gartavik.android.payment.features.promptpay.expire.PromptPayProcessFailedIntent
import com.gartavik.android.payment.intent.ProcessIntent

import io.finnmobile.R

import app.analytics.AnalyticsTracker
import app.payment.PaymentBaseView
import app.payment.PaymentView
import app.ui.support.HtmlUtils
import app.ui.support.Throttler

import app.ui.launcher.ReceiptLauncher
import view.BasePresenterFragment

import java.text.DecimalFormat

class PaymentFragment : BasePresenterFragment<PaymentPresenter>(), PaymentView {

    companion object {
        /**
         * Builds the fragment with its argument bundle; the three keys must match those read in
         * onCreateView, and a null or empty transactionId makes onCreateView call loadPayment
         * instead of confirmLinePay.
         */
        fun newInstance(transactionId: String?, amount: Double, isMyBill: Boolean) = PaymentFragment().apply {
            val args = Bundle()
            args.putString("transactionId", transactionId)
            args.putDouble("pay_amount", amount)
            args.putBoolean("is_my_bill", isMyBill)
            arguments = args
        }
    }

    @BindView(R.id.amount_due)
    lateinit var amountView: RockyAmountTextView

    @BindView(R.id.card_recurring_section)
    lateinit var cardRecurringSection: RelativeLayout

    @BindView(R.id.icon_card_recurring)
    lateinit var cardRecurringToggleIcon: RockyImageView

    @BindView(R.id.card_recycler_view)
    lateinit var cardRecyclerView: RecyclerView

    /**
     * Each method's ViewSwitcher shows child 0 when collapsed and child 1 when expanded, as the
     * onExpand handlers set displayedChild.
     */
    @BindView(R.id.item_payment_card)
    lateinit var creditCardItemView: ViewSwitcher

    @BindView(R.id.discount_currency)
    lateinit var discountCurrencyView: RockyTextView

    @BindView(R.id.discount)
    lateinit var discountView: RockyAmountTextView

    @BindView(R.id.line_pay_info_text)
    lateinit var linePayInfoText: RockyTextView

    @BindView(R.id.item_payment_line_pay)
    lateinit var linePayItemView: ViewSwitcher

    @BindView(R.id.promo_label_text)
    lateinit var linePayPromoText: RockyTextView

    @BindView(R.id.line_pay_recurring_section)
    lateinit var linePayRecurringSection: RelativeLayout

    @BindView(R.id.icon_line_pay_recurring)
    lateinit var linePayRecurringToggleIcon: RockyImageView

    @BindView(R.id.line_pay_terms_seperator)
    lateinit var linePayTermsSeperator: View

    @BindView(R.id.line_pay_terms_text)
    lateinit var linePayTermsText: RockyTextView

    @BindView(R.id.credit_card_make_payment_button)
    lateinit var mCardPaymentButton: RockyButton

    @BindView(R.id.mobile_bank_info_text)
    lateinit var mobileBankInfoText: RockyTextView

    /**
     * The two checkbox views and their rows share selected and enabled states, which
     * selectMobileBank and updateMobileBankEnabled always set in pairs.
     */
    @BindView(R.id.item_payment_mobile_first_checkbox)
    lateinit var mobileFirstCheckbox: View

    @BindView(R.id.item_payment_mobile_first)
    lateinit var mobileFirstItem: RelativeLayout

    @BindView(R.id.item_payment_mobile_first_logo)
    lateinit var mobileFirstLogo: RockyImageView

    @BindView(R.id.item_payment_mobile_first_name)
    lateinit var mobileFirstNameText: RockyTextView

    @BindView(R.id.item_payment_mobile_second_logo)
    lateinit var mobileFirstSecondLogo: RockyImageView

    @BindView(R.id.mobile_info_text)
    lateinit var mobileInfoText: RockyTextView

    @BindView(R.id.item_payment_mobile)
    lateinit var mobileItemView: ViewSwitcher

    @BindView(R.id.mobile_make_payment_button)
    lateinit var mobilePayButton: RockyButton

    @BindView(R.id.item_payment_mobile_second_checkbox)
    lateinit var mobileSecondCheckbox: View

    @BindView(R.id.item_payment_mobile_second)
    lateinit var mobileSecondItem: RelativeLayout

    @BindView(R.id.item_payment_mobile_second_name)
    lateinit var mobileSecondNameText: RockyTextView

    @BindView(R.id.pay_amount_frame)
    lateinit var payAmountFrame: RelativeLayout

    @BindView(R.id.pay_amount)
    lateinit var payAmountView: RockyAmountTextView

    @BindView(R.id.payment_method_section)
    lateinit var paymentMethodSection: LinearLayout

    @BindView(R.id.item_payment_prompt_pay)
    lateinit var promptPayItemView: ViewSwitcher

    /**
     * Holds the countdown text; startCountdown shows it and onPromptPayExpired hides it.
     */
    @BindView(R.id.prompt_pay_notice_view)
    lateinit var promptPayNoticeView: ConstraintLayout

    @BindView(R.id.root_view)
    lateinit var rootView: RelativeLayout

    /**
     * Keyed by checkout method so showPaymentSuccess can re-add switchers in the presenter's
     * order; created in onCreate and given its four entries at the end of onCreateView.
     */
    private lateinit var paymentItemViewMap: MutableMap<CheckoutMethod, ViewSwitcher>
    /**
     * Set in onAttach only when the attaching context implements PaymentBaseView; otherwise it
     * stays null.
     */
    private var host: PaymentBaseView? = null
    /**
     * Read from the arguments; a non-empty value chooses confirmLinePay over loadPayment.
     */
    private var transactionId: String? = null
    @BindView(R.id.time_counter)
    lateinit var timeCounterText: RockyTextView

    /**
     * Created in onCreateView, so the !! dereferences in showPaymentSuccess and refreshCards
     * expect the view to exist.
     */
    private var cardAdapter: CardAdapter? = null
    @BindView(R.id.icon_use_credit)
    lateinit var useCreditToggleIcon: RockyImageView

    /**
     * Picks the analytics category passed to every logEvent call, "pay_your_bills" when true and
     * "pay_for_others" when false.
     */
    private var isMyBill: Boolean = false
    /**
     * Once set by showPromptPay, all four onExpand handlers return at once, locking the chosen
     * method, and the PromptPay pay button reopens this QR instead of asking for a new one.
     */
    private var promptPayResponse: PromptPayPaymentResponse? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Last value reported by onTick, handed to the PromptPay screen so it can continue the same
     * countdown; it stays 0 until the first tick.
     */
    private var remainingMillis = 0L
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * At most one status check is queued: showCardList removes the previous Runnable before
     * posting, and expiry and onDestroy remove it.
     */
    private var pendingPaymentCheck: Runnable? = null
    /**
     * The discount label and its currency follow promptPayVisibility, and the amount and icon are
     * read again from the presenter each time.
     */
    private fun refreshAmountViews() {
        useCreditToggleIcon.setImageDrawable(presenter.getLinePayIconOrNull())
        discountView.visibility = presenter.promptPayVisibility
        discountCurrencyView.visibility = presenter.promptPayVisibility
        payAmountView.setSpannableText(presenter.formattedAmount)
    }

    /**
     * Shows the no-card-selected message with error code -1 and no message, then re-enables the
     * card button that onCreditCardMakePaymentClicked disabled.
     */
    override fun showProcessing() {
        super.showError(-1, null, resources.getString(R.string.error_no_card_selected))
        mCardPaymentButton.isEnabled = true
    }

    /**
     * Rebuilds the screen from presenter state; when the presenter reports the root as not
     * visible, nothing else is updated.
     */
    override fun showPaymentSuccess() {
        rootView.visibility = presenter.paymentVisibility

        if (rootView.visibility == View.VISIBLE) {
            amountView.setSpannableText(presenter.formattedAmount)

            // update items
            refreshAmountViews()
            // Clears the section without requesting a layout pass, then re-adds the switchers in
            // the order getSelectedPaymentTypesCopy returns them.
            paymentMethodSection.removeAllViewsInLayout()
            presenter.getSelectedPaymentTypesCopy().forEachIndexed { index, paymentType ->
                val paymentView = paymentItemViewMap[paymentType]
                // showNext advances one child and wraps after the last, so the currently selected
                // method is shown expanded only if its switcher was on child 0.
                if (presenter.paymentType == paymentType) {
                    paymentView!!.showNext()
                }
                paymentMethodSection.addView(paymentView)
            }

            // update credit card
            creditCardItemView.visibility = presenter.getTypeVisibility(CheckoutMethod.CREDIT_CARD)

            // The card list refresh and the recurring toggle apply only while the card method is
            // visible.
            if (creditCardItemView.visibility == View.VISIBLE) {
                cardAdapter!!.refresh()
                cardRecurringSection.visibility = if (presenter.isCardEnabled()) View.VISIBLE else View.GONE
            }

            // update linepay
            linePayItemView.visibility = presenter.getTypeVisibility(CheckoutMethod.LINE_PAY)

            // The info text is replaced only when getBankDetailName returns a non-empty string;
            // otherwise it keeps whatever it held before.
            if (linePayItemView.visibility == View.VISIBLE) {
                linePayPromoText.text = presenter.getBankDetailValue()

                presenter.getBankDetailName()?.let {
                    if (it.isNotEmpty()) {
                        linePayInfoText.setHtmlText(it)
                    }
                }
                linePayRecurringSection.visibility = if (presenter.isLinePayEnabled()) View.VISIBLE else View.GONE
                linePayTermsSeperator.visibility = presenter.bankDetailVisibility
                linePayTermsText.visibility = presenter.bankDetailVisibility

                if (linePayTermsText.visibility == View.VISIBLE) {
                    linePayTermsText.text = presenter.bankDetailInfo
                }
            }

            // These lines repeat the terms update outside the LINE_PAY check, so the separator and
            // terms text follow bankDetailVisibility even when the LINE_PAY item is hidden.
            linePayTermsSeperator.visibility = presenter.bankDetailVisibility
            linePayTermsText.visibility = presenter.bankDetailVisibility

            if (linePayTermsText.visibility == View.VISIBLE) {
                linePayTermsText.text = presenter.bankDetailInfo
            }
            // The PromptPay item is made visible unconditionally, unlike the other methods, whose
            // visibility comes from getTypeVisibility.
            promptPayItemView.visibility = View.VISIBLE

            mobileItemView.visibility = presenter.getTypeVisibility(CheckoutMethod.MOBILE_BANKING)

            // The two bank rows are fixed to bank indices 0 and 1, whose logos and labels come
            // from the presenter.
            if (mobileItemView.visibility == View.VISIBLE) {
                mobileFirstLogo.setBackgroundDrawable(presenter.getBankLogo(0))
                mobileFirstNameText.text = presenter.getBankLabel(0)

                mobileFirstSecondLogo.setBackgroundDrawable(presenter.getBankLogo(1))
                mobileSecondNameText.text = presenter.getBankLabel(1)

                mobileInfoText.visibility = presenter.getDescriptionVisibility()

                if (mobileInfoText.visibility == View.VISIBLE) {
                    mobileInfoText.setTextColor(presenter.getPaymentColor())
                    mobileInfoText.text = presenter.getPaymentDescription()
                }

                // With card payment data, bank 0 is preselected when enabled and each row then
                // takes its own enabled flag; without it, both rows and the pay button are
                // disabled and the button text is recolored.
                if (presenter.hasCardPaymentData()) {
                    if (presenter.isBankEnabled(0)) {
                        selectMobileBank(0)
                    }

                    updateMobileBankEnabled()
                } else {
                    mobileFirstItem.isEnabled = false
                    mobileFirstCheckbox.isEnabled = false
                    mobileSecondItem.isEnabled = false
                    mobileSecondCheckbox.isEnabled = false
                    mobilePayButton.isEnabled = false
                    mobilePayButton.setTextColor(ContextCompat.getColor(mobilePayButton.context, R.color.paidInvoiceIndicator))
                }
            }
        }
    }

    /**
     * This and the other error callbacks below forward to BasePresenterFragment.showError; they
     * differ only in what they do afterwards, such as finishing the activity or re-enabling the
     * card button.
     */
    override fun showCardError(errorCode: Int, errorMsg: String?, errorX2: String?) {
        super.showError(errorCode, errorMsg, errorX2)
    }

    override fun showDialogError(errorCode: Int, errorMsg: String?, errorX2: String?) {
        super.showError(errorCode, errorMsg, errorX2)
    }

    override fun showPaymentError(errorCode: Int, errorMsg: String?, errorX2: String?) {
        super.showError(errorCode, errorMsg, errorX2)
    }

    override fun showTransactionError(errorCode: Int, errorMsg: String?, errorX2: String?) {
        super.showError(errorCode, errorMsg, errorX2)
    }

    /**
     * Opens the receipt for the transaction's redirectUrl, only while the fragment has an
     * activity.
     */
    override fun showTransactionResult(transaction: Transaction) {
        activity?.let {
            ReceiptLauncher.launch(it, transaction.redirectUrl)
        }
    }

    /**
     * Starts the LINE_PAY process screen for a result with request 8099, then redirects to the
     * transaction's redirectUrl, in that order.
     */
    override fun showTransactionSuccess(transaction: Transaction) {
        activity?.let {
            LinePayProcessIntent(requireContext(), transaction).startForResult(this, 8099)
            LinePayRedirectIntent.redirectToLinePay(this, transaction.redirectUrl)
        }
    }

    /**
     * Stores the response before starting the PromptPay screen; keeping it is what locks method
     * switching and lets the PromptPay pay button resume this QR.
     */
    override fun showPromptPay(transaction: PromptPayPaymentResponse) {
        context?.let {
            promptPayResponse = transaction
            PromptPayProcessIntent(requireContext(), promptPayResponse!!.id, promptPayResponse!!.qrcodeUrl, presenter.amount).startFromFragment(this)
        }
    }

    override fun showFailure(errorCode: Int, errorMsg: String, errorX2: String) {
        super.showError(errorCode, errorMsg, errorX2)
    }

    /**
     * Unlike the plain error callbacks, this one also finishes the activity after showing the
     * error.
     */
    override fun showWarning(errorCode: Int, errorMsg: String?, errorX2: String?) {
        super.showError(errorCode, errorMsg, errorX2)
        finishActivity()
    }

    override fun refreshCards() {
        cardAdapter!!.refresh()
    }

    private fun hasPromptPayResponse(): Boolean {
        return promptPayResponse != null
    }

    /**
     * Reached from the timer's onFinish and from an "expire" PromptPay result; it drops the
     * pending status check first so that check cannot run after expiry, then opens the expiry
     * screen and finishes the activity.
     */
    private fun onPromptPayExpired() {
        pendingPaymentCheck?.let { mainHandler.removeCallbacks(it) }
        promptPayNoticeView.visibility = View.GONE
        PromptPayProcessExpireIntent.start(this)
        finishActivity()
    }

    /**
     * Re-enables the card button so the user can retry after a network error.
     */
    override fun showNetworkError(errorCode: Int, errorMsg: String?, errorX2: String?) {
        super.showError(errorCode, errorMsg, errorX2)
        mCardPaymentButton.isEnabled = true
    }

    /**
     * Only onActivityResult calls this, when the PromptPay screen returns cancelled; the new timer
     * replaces the reference and the notice showing the countdown becomes visible.
     */
    private fun startCountdown(millis: Long) {
        countDownTimer = createCountdownTimer(millis)
        countDownTimer?.start()
        promptPayNoticeView.visibility = View.VISIBLE
    }

    /**
     * Index 0 or 1 marks that row and its checkbox selected and clears the other; any other index
     * changes no selection but is still passed to the presenter.
     */
    private fun selectMobileBank(bankIndex: Int) {
        when (bankIndex) {
            0 -> {
                mobileFirstItem.isSelected = true
                mobileFirstCheckbox.isSelected = true
                mobileSecondItem.isSelected = false
                mobileSecondCheckbox.isSelected = false
            }
            1 -> {
                mobileSecondItem.isSelected = true
                mobileSecondCheckbox.isSelected = true
                mobileFirstItem.isSelected = false
                mobileFirstCheckbox.isSelected = false
            }
            else -> {/* NO OP */
            }
        }

        presenter.setSelectedBankIndex(bankIndex)

        // The bank name is parsed as HTML, and the description text, when found inside it, becomes
        // a link that opens MobileBankTutorialActivity.
        val bankInfo = presenter.getBankName(bankIndex)
        val hasBankInfo = !TextUtils.isEmpty(bankInfo)

        mobileBankInfoText.visibility = if (hasBankInfo) View.VISIBLE else View.GONE

        if (hasBankInfo) {
            val spannableString = HtmlUtils.toSpanned(bankInfo!!)
            val spannedBankInfo = SpannableString(spannableString)

            val numberText = presenter.getBankDescription(bankIndex)

            try {
                if (!TextUtils.isEmpty(numberText) && !TextUtils.isEmpty(spannedBankInfo)) {
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Clicked text
                            startActivity(Intent(activity, MobileBankTutorialActivity::class.java))
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            if (context != null) {
                                ds.color = ContextCompat.getColor(context!!, R.color.colorPrimary)
                            }
                            ds.isUnderlineText = false
                        }
                    }
                    // For example, info "Transfer to 123-4 now" with description "123-4" gives
                    // start 12, so the span covers 12 to 17.
                    val startIndexOfLink = spannedBankInfo.toString().indexOf(numberText!!)
                    // indexOf returns -1 when the description is not in the info text; then no
                    // span is set and the plain text is shown.
                    if (startIndexOfLink != -1) { // ensure prevent crash
                        spannedBankInfo.setSpan(clickableSpan, startIndexOfLink, numberText.length + startIndexOfLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            } catch (e: Exception) {
                // Any exception while building the span is logged, and the text is still set
                // without the link.
                AnalyticsTracker.logException(e)
            }
            mobileBankInfoText.text = spannedBankInfo
            // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link
            // text would not respond.
            mobileBankInfoText.isClickable = true
            mobileBankInfoText.movementMethod = LinkMovementMethod.getInstance()
        }

        // Only the two bank codes matched here log an analytics event; other codes log nothing.
        when (presenter.selectedBankCode) {
            "scb_web_pay" -> AnalyticsTracker.logEvent(if (isMyBill) "pay_your_bills" else "pay_for_others", "internet_banking", "scb_web_pay")
            "kasikorn" -> AnalyticsTracker.logEvent(if (isMyBill) "pay_your_bills" else "pay_for_others", "internet_banking", "kasikorn_payplus")
            else -> {
                /* NO OP */
            }
        }
    }

    /**
     * Each row and its checkbox take the same enabled flag from the presenter for banks 0 and 1.
     */
    private fun updateMobileBankEnabled() {
        mobileFirstItem.isEnabled = presenter.isBankEnabled(0)
        mobileFirstCheckbox.isEnabled = presenter.isBankEnabled(0)
        mobileSecondItem.isEnabled = presenter.isBankEnabled(1)
        mobileSecondCheckbox.isEnabled = presenter.isBankEnabled(1)
    }

    override fun createPresenter(context: Context) = PaymentPresenter(context, this)

    /**
     * Opens the process screen for the transaction only while attached; request 1001 reaches it
     * after authorization.
     */
    override fun showPaymentProcess(transactionId: String) {
        context?.let {
            ProcessIntent(requireContext(), transactionId).startFromFragment(this)
        }
    }

    /**
     * Asks for confirmation before removing a card; only the positive button calls
     * presenter.removeCard with the token, and both buttons dismiss the dialog.
     */
    override fun showUrl(cardToken: String?) {
        context?.let {
            val dialog = RockyAlertDialog.newInstance()
            dialog.setMessage(requireContext().resources.getString(R.string.card_remove_confirmation))
                    .setPositiveButton(getString(R.string.button_remove_card)) {
                        dialog.dismiss()
                        presenter.removeCard(cardToken)
                    }
                    .setNegativeButton(getString(R.string.dialog_button_cancel)) {
                        dialog.dismiss()
                    }
            dialog.show(requireFragmentManager(), "")
        }
    }

    /**
     * Stores the transaction id as the application-wide paymentReference; the !! throws if
     * rockyApplication is null.
     */
    override fun showRedirect(txId: String) {
        rockyApplication!!.paymentReference = txId
    }

    override fun showServerError(errorCode: Int, errorMsg: String?, errorX2: String?) {
        super.showError(errorCode, errorMsg, errorX2)
        finishActivity()
    }

    /**
     * These extra keys are read by the Solvilix authorizing screen. An OK result comes back as
     * request 1001.
     */
    override fun showConfirm(authorizedURL: String, expectedURLReturn: String) { // SOLVILIX PAYMENT
        // The expected return URL goes in as a one-element array, and the result arrives in
        // onActivityResult under 1001.
        context?.let {
            val intent = Intent(context, AuthorizingPaymentActivity::class.java)
            intent.putExtra("AuthorizingPaymentURLVerifier.authorizedURL", authorizedURL)
            intent.putExtra("AuthorizingPaymentURLVerifier.expectedReturnURLPatterns", arrayOf(expectedURLReturn))
            startActivityForResult(intent, 1001)
        }
    }

    /**
     * Opens the completion screen with the transaction id and status code, then finishes the
     * activity.
     */
    override fun showStatusCode(
            transactionId: String,
            statusCode: Int) {
        PaymentCompleteIntent.startFromFragment(this, transactionId, statusCode)
        finishActivity()
    }

    /**
     * Replacing any queued check means repeated calls collapse to one: two calls 3 seconds apart
     * run checkPaymentStatus once, 5 seconds after the second call.
     */
    override fun showCardList(transactionId: String) {
        // schedule a payment status check after 5 seconds
        pendingPaymentCheck?.let { mainHandler.removeCallbacks(it) }
        val runnable = Runnable {
            presenter.checkPaymentStatus(transactionId)
        }
        pendingPaymentCheck = runnable
        mainHandler.postDelayed(runnable, 5000L) // 5 seconds

    }

    /**
     * Opens the PromptPay failure screen with the id and status code, then finishes the activity.
     */
    override fun showPaymentStatus( // PROMPTPAY
            transactionId: String,
            statusCode: Int) {
        PromptPayProcessFailedIntent.start(this, transactionId, statusCode)
        finishActivity()
    }

    // PROMPTPAY

    private fun createCountdownTimer(millis: Long) = object : CountDownTimer(millis, 1000L) {
        // Runs when the countdown reaches zero without being cancelled, ending the PromptPay flow
        // through the expiry path.
        override fun onFinish() {
            onPromptPayExpired()
        }

        // Renders minutes and zero-padded seconds; for example 754000 ms gives 754 s, so minutes
        // 12 and seconds 34 show as "12:34".
        override fun onTick(millisUntilFinished: Long) {
            remainingMillis = millisUntilFinished
            val seconds = millisUntilFinished / 1000 % 60
            val minutes = millisUntilFinished / 1000 / 60
            timeCounterText.text = "$minutes:${DecimalFormat("00").format(seconds)}"
        }
    }

    @OnClick
    fun onAddCardButtonClicked() {
        // Throttler is keyed by view id, so a repeated tap on the same control can be dropped
        // while other controls still respond.
        if (!Throttler.instance.shouldTrigger(R.id.add_card_button)) return
        context?.let {
            AnalyticsTracker.logEvent(if (isMyBill) "pay_your_bills" else "pay_for_others", "add_credit_card", "add_credit_card")
            // The new card's token comes back under request 1000 and is passed to
            // presenter.addCard.
            startActivityForResult(Intent(context, CardActivity::class.java), 1000)
        }
    }

    /**
     * The nullable cast still throws ClassCastException for a non-null context of another type;
     * the exception is logged and host stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            host = context as PaymentBaseView?
        } catch (e: ClassCastException) {
            AnalyticsTracker.logException(e)
        }
    }

    @OnClick
    fun onCardRecurringSectionClicked() {
        if (!Throttler.instance.shouldTrigger(R.id.card_recurring_section)) return

        // Toggles the saved-card flag in the presenter first, so the icon it returns reflects the
        // new state.
        presenter.toggleCardSave()
        cardRecurringToggleIcon.setImageDrawable(presenter.cardSaveIcon())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before onCreateView fills it with the four switchers.
        paymentItemViewMap = HashMap()
    }

    /**
     * Binding must come first because every step after it touches bound views, and the amount is
     * copied into the presenter before confirmLinePay or loadPayment runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_payment, container, false)
        ButterKnife.bind(this, view)
        val arg = arguments
        arg?.let { args ->
            transactionId = args.getString("transactionId")
            presenter.amount = args.getDouble("pay_amount")
            isMyBill = args.getBoolean("is_my_bill", false)
        }

        cardAdapter = CardAdapter(presenter)

        rootView.visibility = presenter.paymentVisibility

        cardRecyclerView.setHasFixedSize(true)
        cardRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        cardRecyclerView.adapter = cardAdapter
        cardRecyclerView.isNestedScrollingEnabled = false
        // TextUtils.isEmpty is true for both null and "", so either value takes the loadPayment
        // path.
        if (!TextUtils.isEmpty(transactionId)) {
            presenter.confirmLinePay(transactionId)
        } else {
            presenter.loadPayment()
        }
        paymentItemViewMap[CheckoutMethod.CREDIT_CARD] = creditCardItemView
        paymentItemViewMap[CheckoutMethod.LINE_PAY] = linePayItemView
        paymentItemViewMap[CheckoutMethod.PROMPT_PAY] = promptPayItemView
        paymentItemViewMap[CheckoutMethod.MOBILE_BANKING] = mobileItemView
        return view
    }

    @OnClick
    fun onCreditCardMakePaymentClicked() {
        if (!Throttler.instance.shouldTrigger(R.id.credit_card_make_payment_button)) return

        // Disables the button against double submission; the delayed post re-enables it after 2500
        // ms, and showProcessing or showNetworkError can re-enable it sooner.
        mCardPaymentButton.isEnabled = false
        AnalyticsTracker.logEvent(if (isMyBill) "pay_your_bills" else "pay_for_others", "make_payment", "solvilix_make_payment")
        // deepLink is null when the fragment has no activity, and that null is passed on to
        // logBeginCheckout.
        val deepLink = activity?.let { (requireActivity().application as RockyApplication).deepLink }
        AnalyticsTracker.logBeginCheckout(deepLink, presenter.amount, presenter.paymentType, null, presenter.payeeName)
        presenter.payByCard()
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.runOnUiThread { mCardPaymentButton.isEnabled = true }
        }, 2500L)
    }

    /**
     * All four expand handlers share one pattern: skip while a PromptPay response exists, pass the
     * throttle, and do nothing if the method is already selected; otherwise set paymentType, show
     * child 1 for that method and child 0 for every other visible switcher, and log one event.
     */
    @OnClick
    fun onExpandCardItemView() {
        if (hasPromptPayResponse()) {
            return
        }
        if (!Throttler.instance.shouldTrigger(R.id.item_payment_card)) return
        if (!presenter.isCardType()) {
            presenter.paymentType = CheckoutMethod.CREDIT_CARD

            if (creditCardItemView.visibility == View.VISIBLE) {
                creditCardItemView.displayedChild = 1
            }

            if (linePayItemView.visibility == View.VISIBLE) {
                linePayItemView.displayedChild = 0
            }

            if (promptPayItemView.visibility == View.VISIBLE) {
                promptPayItemView.displayedChild = 0
            }

            if (mobileItemView.visibility == View.VISIBLE) {
                mobileItemView.displayedChild = 0
            }
            AnalyticsTracker.logEvent(if (isMyBill) "pay_your_bills" else "pay_for_others", "credit_card", "credit_card")
        }
    }

    @OnClick
    fun onExpandLinePayItemView() {
        if (hasPromptPayResponse()) {
            return
        }
        if (!Throttler.instance.shouldTrigger(R.id.item_payment_line_pay)) return

        if (!presenter.isLinePayType()) {
            presenter.paymentType = CheckoutMethod.LINE_PAY

            if (creditCardItemView.visibility == View.VISIBLE) {
                creditCardItemView.displayedChild = 0
            }

            if (linePayItemView.visibility == View.VISIBLE) {
                linePayItemView.displayedChild = 1
            }

            if (promptPayItemView.visibility == View.VISIBLE) {
                promptPayItemView.displayedChild = 0
            }

            if (mobileItemView.visibility == View.VISIBLE) {
                mobileItemView.displayedChild = 0
            }
            AnalyticsTracker.logEvent(if (isMyBill) "pay_your_bills" else "pay_for_others", "rabbit_linepay", "rabbit_linepay")
        }
    }

    @OnClick
    fun onExpandMobileItemView() {
        if (hasPromptPayResponse()) {
            return
        }
        if (!Throttler.instance.shouldTrigger(R.id.item_payment_mobile)) return
        if (!presenter.isBankTransferType()) {
            presenter.paymentType = CheckoutMethod.MOBILE_BANKING

            if (creditCardItemView.visibility == View.VISIBLE) {
                creditCardItemView.displayedChild = 0
            }

            if (linePayItemView.visibility == View.VISIBLE) {
                linePayItemView.displayedChild = 0
            }

            if (promptPayItemView.visibility == View.VISIBLE) {
                promptPayItemView.displayedChild = 0
            }

            if (mobileItemView.visibility == View.VISIBLE) {
                mobileItemView.displayedChild = 1
            }
            AnalyticsTracker.logEvent(if (isMyBill) "pay_your_bills" else "pay_for_others", "internet_banking", "internet_banking")
        }
    }

    @OnClick
    fun onExpandPromptPayItemView() {
        if (hasPromptPayResponse()) {
            return
        }
        if (!Throttler.instance.shouldTrigger(R.id.item_payment_prompt_pay)) return

        if (!presenter.isPromptPayType()) {
            presenter.paymentType = CheckoutMethod.PROMPT_PAY

            if (creditCardItemView.visibility == View.VISIBLE) {
                creditCardItemView.displayedChild = 0
            }

            if (linePayItemView.visibility == View.VISIBLE) {
                linePayItemView.displayedChild = 0
            }

            if (promptPayItemView.visibility == View.VISIBLE) {
                promptPayItemView.displayedChild = 1
            }

            if (mobileItemView.visibility == View.VISIBLE) {
                mobileItemView.displayedChild = 0
            }
            AnalyticsTracker.logEvent(if (isMyBill) "pay_your_bills" else "pay_for_others", "solvilix_promptpay", "solvilix_promptpay")
        }
    }

    @OnClick
    fun onFirstBankItemClicked() {
        if (!Throttler.instance.shouldTrigger(R.id.item_payment_mobile_first)) return
        selectMobileBank(0)
    }

    @OnClick
    fun onLinePayHowToPayClicked() {
        if (!Throttler.instance.shouldTrigger(R.id.line_pay_how_to_pay_text)) return
        context?.let {
            val intent = Intent(context, LinePayTutorialActivity::class.java)
            intent.putExtra("tutorial_line_pay_type", true)
            requireContext().startActivity(intent)
        }
    }

    @OnClick
    fun onLinePayHowToSignUpClicked() {
        if (!Throttler.instance.shouldTrigger(R.id.line_pay_how_to_sign_up_text)) return
        context?.let {
            val intent = Intent(context, LinePayTutorialActivity::class.java)
            intent.putExtra("tutorial_line_pay_type", false)
            requireContext().startActivity(intent)
        }
    }

    @OnClick
    fun onLinePayMakePaymentClicked() {
        if (!Throttler.instance.shouldTrigger(R.id.line_pay_make_payment_button)) return
        AnalyticsTracker.logEvent(if (isMyBill) "pay_your_bills" else "pay_for_others", "rabbit_linepay", "rabbit_linepay_make_payment")
        val deepLink = activity?.let { (requireActivity().application as RockyApplication).deepLink }
        AnalyticsTracker.logBeginCheckout(deepLink, presenter.amount, presenter.paymentType, null, presenter.payeeName)
        presenter.payByLinePay()
    }

    @OnClick
    fun onLinePayRecurringSectionClicked() {
        if (!Throttler.instance.shouldTrigger(R.id.line_pay_recurring_section)) return

        presenter.toggleLinePaySave()
        linePayRecurringToggleIcon.setImageDrawable(presenter.getLinePaySaveIcon())
    }


    @OnClick
    fun onLinePayTermsClicked() {
        if (!Throttler.instance.shouldTrigger(R.id.line_pay_terms_text)) return
        context?.let {
            val dialog = RockyAlertDialog.newInstance()
            dialog.setTitle(presenter.bankDetailInfo ?: "")
                    .applyTitleStyle()
                    .setMessage(presenter.getBankDetailNote() ?: "")
                    .setPositiveButton(getString(R.string.dialog_button_ok)) {
                        dialog.dismiss()
                    }
            dialog.show(requireFragmentManager(), "")
        }
    }


    @OnClick
    fun onMobileBankingPaymentButtonClicked() {
        if (!Throttler.instance.shouldTrigger(R.id.mobile_make_payment_button)) return

        val deepLink = activity?.let { (requireActivity().application as RockyApplication).deepLink }
        when (presenter.selectedBankCode) {
            "scb_web_pay" -> AnalyticsTracker.logEvent(if (isMyBill) "pay_your_bills" else "pay_for_others", "internet_banking", "scb_web_pay_make_payment")
            "kasikorn" -> AnalyticsTracker.logEvent(if (isMyBill) "pay_your_bills" else "pay_for_others", "internet_banking", "kasikorn_payplus_make_payment")
            else -> {
                /* NO OP */
            }
        }

        AnalyticsTracker.logBeginCheckout(deepLink, presenter.amount, presenter.paymentType, presenter.selectedBankCode, presenter.payeeName)
        presenter.payByBankTransfer()
    }


    @OnClick
    fun onPromptPayMakePaymentClicked() {
        if (!Throttler.instance.shouldTrigger(R.id.prompt_pay_make_payment_button)) return

        AnalyticsTracker.logEvent(if (isMyBill) "pay_your_bills" else "pay_for_others", "solvilix_promptpay", "solvilix_promptpay_make_payment")
        val deepLink = activity?.let {
            (requireActivity().application as RockyApplication).deepLink
        }
        AnalyticsTracker.logBeginCheckout(deepLink, presenter.amount, presenter.paymentType, null, presenter.payeeName)

        promptPayResponse?.let {
            countDownTimer?.let {
                it.cancel()
                countDownTimer = null
            }
            PromptPayProcessIntent.startPaymentForResult(
                    this,
                    requireContext(),
                    promptPayResponse!!.id,
                    promptPayResponse!!.qrcodeUrl,
                    presenter.amount,
                    remainingMillis
            )
            // Returning here keeps payByPromptPay from requesting a second QR for the same
            // payment.
            return
        }
        presenter.payByPromptPay()
    }

    @OnClick
    fun onProptPayHowToPayClicked() {
        if (!Throttler.instance.shouldTrigger(R.id.prompt_pay_how_to_pay_text)) return

        context?.let {
            val intent = Intent(context, PromptPayTutorialActivity::class.java)
            requireContext().startActivity(intent)
        }
    }

    override fun onResume() {
        // The flag is cleared before anything is launched, so the process screen opens at most
        // once per pending transfer.
        super.onResume()
        // a pending bank transfer opens the payment process screen unless the payment was cancelled
        if (presenter.isTransferPending && !TextUtils.isEmpty(presenter.transactionRef)) {
            presenter.isTransferPending = false
            val currentContext = context
            if (currentContext != null && activity != null) {
                val intent = requireActivity().intent
                if (!PayIntent.isCancel(intent)) {
                    ProcessIntent(currentContext, presenter.transactionRef!!).startFromFragment(this)
                }
            }
        }
    }


    /**
     * These keys must match the ones onViewStateRestored reads back into the presenter.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("shouldLaunchPaymentProcess", presenter.isTransferPending)
        outState.putString("linePayTxId", presenter.linePayReference)
        outState.putString("promptPayTxId", presenter.qrCode)
        outState.putString("bankTxId", presenter.transactionRef)
    }

    @OnClick
    fun onSecondBankItemClicked() {
        if (!Throttler.instance.shouldTrigger(R.id.item_payment_mobile_second)) return
        selectMobileBank(1)
    }

    override fun onDestroy() {
        // Cancelling the timer and removing the queued check before destroy keeps their callbacks
        // from touching views or the presenter afterwards.
        countDownTimer?.cancel()
        countDownTimer = null
        pendingPaymentCheck?.let { mainHandler.removeCallbacks(it) }
        pendingPaymentCheck = null
        super.onDestroy()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Restores the presenter fields saved in onSaveInstanceState; without a bundle the
        // presenter keeps its current values.
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            presenter.isTransferPending = it.getBoolean("shouldLaunchPaymentProcess")
            presenter.linePayReference = it.getString("linePayTxId")
            presenter.qrCode = it.getString("promptPayTxId")
            presenter.transactionRef = it.getString("bankTxId")
        }
    }

    /**
     * Request codes: 1000 is CardActivity (started at 527), 1001 is the Solvilix authorizing screen
     * (started at 478), 19099 carries the PromptPay process result and 293 a bank transfer result.
     * Other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A null data intent or a non-OK result adds no card; a null token is still passed to
            // addCard.
            1000 -> if (Activity.RESULT_OK == resultCode) data?.let {
                val ccToken = it.getStringExtra("card_token_id")
                presenter.addCard(ccToken)
            }
            // Clears the loading state, then opens the process screen for the presenter's
            // transaction id, which the !! requires to be non-null.
            1001 -> if (Activity.RESULT_OK == resultCode) {
                setLoading(false)
                val txId = presenter.getTransactionId()
                showPaymentProcess(txId!!)
            }
            19099 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // "EXT_RESULT_CODE" selects the outcome and "EXT_AMOUNT" is used as the
                        // status code, defaulting to 0; an unknown outcome does nothing, and data
                        // must be non-null.
                        val resultType = data!!.getStringExtra("EXT_RESULT_CODE")
                        val paymentId = data.getStringExtra("transaction")
                        val statusCode = data.getIntExtra("EXT_AMOUNT", 0)
                        when (resultType) {
                            "success" -> showStatusCode(paymentId!!, statusCode)
                            "fail" -> showPaymentStatus(paymentId!!, statusCode)
                            "expire" -> onPromptPayExpired()
                        }
                    }
                    // Restarts the countdown from the returned time, by default 900000 ms, which
                    // displays "15:00", and queues a status check for the returned id.
                    Activity.RESULT_CANCELED -> {
                        val paymentId = data!!.getStringExtra("transaction")
                        startCountdown(data.getLongExtra("EXT_TIME_COUNTER", 900000L))
                        showCardList(paymentId!!)
                    }
                }
            }
            293 -> {
                // A cancelled transfer clears the pending flag so that onResume does not open the
                // process screen.
                if (resultCode == Activity.RESULT_CANCELED) presenter.isTransferPending = false
            }
        }
    }
}

/*
 * Shows a bill overview: the balance summary, an optional recurring-payment section, a pay amount
 * and a list of invoices, all read from MyBillPresenter. createPresenter supplies the presenter.
 * onViewCreated starts loading and keeps the root hidden until onBillsLoaded binds the summary and
 * attaches the invoice list. The presenter then drives changes through the BillingFlowListener
 * callbacks: summary rebinds, invoice refreshes, errors, the loading dialog, and a PDF flow that
 * runs from onPdfReady to download and ends in openPdf or onPdfDownloadFailed. Both pay actions
 * check the amount through the presenter before anything moves on.
 */
package com.gartavik.android.billing.overview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.BillTabListener
import billing.BillingFlowListener
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.gartavik.android.RockyApplication
import com.gartavik.android.billing.detail.BillingDetailActivity
import com.gartavik.android.billing.overview.MyBillPresenter
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.common.views.RockyAmountTextView
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.payment.PayAmountDialogFragment
import com.gartavik.android.payment.PayIntent
import app.analytics.AnalyticsTracker
import app.ui.support.Throttler
import app.ui.support.UiUtils
import decoration.SpacingItemDecoration
import io.finnmobile.R
import view.BasePresenterFragment
import pdf.PdfIntents

class MyBillFragment : BasePresenterFragment<MyBillPresenter>(), BillingFlowListener {

    @BindView(R.id.balance_due_amount)
    lateinit var balanceDueText: RockyAmountTextView
    @BindView(R.id.root_view)
    lateinit var rootView: RelativeLayout
    @BindView(R.id.invoice_recycler_view)
    lateinit var invoiceRecyclerView: RecyclerView
    @BindView(R.id.over_pay_amount)
    lateinit var overPayText: RockyTextView
    @BindView(R.id.info_text)
    lateinit var payAmountInfoText: RockyTextView
    @BindView(R.id.pay_amount)
    lateinit var payAmountText: RockyAmountTextView
    @BindView(R.id.recurring_section)
    lateinit var recurringSection: RelativeLayout
    @BindView(R.id.recurring_text)
    lateinit var recurringText: RockyTextView
    @BindView(R.id.cancel_recurring_text)
    lateinit var cancelRecurringPaymentButton: RockyTextView
    @BindView(R.id.balance_due_summary_space)
    lateinit var balanceDueSpaceMargin: Space
    @BindView(R.id.scroll_section)
    lateinit var scrollSection: NestedScrollView

    /**
     * Set in onAttach only when the hosting context implements BillTabListener, and null
     * otherwise; with it null, onPdfReady drops the URL.
     */
    private var host: BillTabListener? = null
    private var invoiceAdapter: MyBillInvoiceAdapter? = null
    /**
     * Written by onPdfReady when the host refuses downloads, and read by openPendingPdf, which
     * expects it to be set.
     */
    private var pendingPdfUrl: String? = null

    companion object {
        fun create() : MyBillFragment {
            return MyBillFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement BillTabListener throws here; the exception is logged
            // and the fragment goes on without a host.
            host = context as BillTabListener
        } catch (e: ClassCastException) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * The throttle key R.id.view_billing_btn is separate from the pay button's key, so throttling
     * one button does not block the other. The click is logged only after the activity starts.
     */
    @OnClick
    fun onBillingDetailsButtonClicked() {
        // Prevent rapid double-clicks
        if (!Throttler.instance.shouldTrigger(R.id.view_billing_btn)) {
            return
        }

        // A detached fragment has no context to build the Intent, so the click is ignored.
        if (context == null) return

        val intent = Intent(context, BillingDetailActivity::class.java)
        startActivity(intent)

        AnalyticsTracker.logClickEvent("pay_your_bills", "see_more_bill_details")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = inflater.inflate(R.layout.fragment_my_bill, container, false)
        ButterKnife.bind(this, mainView)
        return mainView
    }

    @OnClick
    fun onPayAmountClicked() {
        // Both checks let requireFragmentManager below succeed; while the fragment is detached the
        // click does nothing.
        if (context == null || fragmentManager == null) return

        AnalyticsTracker.logClickEvent("pay_your_bills", "pay_amount")
        val fragment = PayAmountDialogFragment.newInstance(presenter.getPayableAmount(), presenter.billNumber, true)
        // Once an amount is confirmed, the dialog closes and the keyboard hides before validation.
        // The selection is cleared and the shown pay amount refreshed whether or not validation
        // fails. A null error becomes an empty string, which showErrorDialog ignores.
        fragment.setListener{ amount ->
            fragment.dismiss()
            UiUtils.setKeyboardAlwaysHidden(activity)
            val errorText = presenter.validatePayable(amount)
            presenter.clearSelection()
            payAmountText.setSpannableText(presenter.getPayableAmountText())
            showErrorDialog(errorText ?: "")
        }
        fragment.show(requireFragmentManager(), "")
    }

    @OnClick
    fun onPayButtonClicked() {
        // Prevent rapid double-clicks
        if (!Throttler.instance.shouldTrigger(R.id.pay_button)) {
            return
        }

        AnalyticsTracker.logEvent("pay_your_bills", "pay", "pay_button")
        // Validation uses the same payable amount later handed to PayIntent; any non-empty error
        // shows a dialog and stops here, before the activity check.
        val payableErrorText = presenter.getPayableError(presenter.getPayableAmount())
        if (!payableErrorText.isNullOrEmpty()) {
            showErrorDialog(payableErrorText)
            return
        }

        // Guards requireActivity and requireContext below, which throw on a detached fragment.
        if (activity == null) return

        (requireActivity().application as RockyApplication).payee = null
        // The payee on the shared RockyApplication is cleared before each payment start, so
        // anything the payment flow reads there begins as null.
        val intent =  PayIntent(
            requireContext(),
            presenter.getPayableAmount()
        )
        intent.startFromFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hidden until the bills have loaded.
        rootView.visibility = View.GONE
        // The adapter has to exist before loadBills, because onInvoicesChanged dereferences
        // invoiceAdapter with !! and would throw if a callback came first.
        invoiceAdapter = MyBillInvoiceAdapter(presenter)
        presenter.loadBills()
    }


    /**
     * The presenter decides each visibility, and text or colour is written only when the view ends
     * up visible, so a hidden view may keep older text. Runs on first load and again from
     * bindSummaryUpdated.
     */
    private fun bindSummary() {
        balanceDueText.setSpannableText(presenter.getPayableText())
        overPayText.visibility = presenter.getBalanceVisibility()
        if (overPayText.visibility == View.VISIBLE) {
            overPayText.text = presenter.getBalanceText()
            overPayText.setTextColor(presenter.getBalanceColor())
        }
        // The spacer under the balance follows the recurring action's visibility, not the
        // section's.
        balanceDueSpaceMargin.visibility = presenter.recurringPaymentActionVisibility
        recurringSection.visibility = presenter.recurringPaymentVisibility
        if (recurringSection.visibility == View.VISIBLE) {
            recurringText.text = presenter.getRecurringPaymentText()
            // Tapping cancel sends false; only the OK button in showCancelRecurringDialog sends
            // true.
            cancelRecurringPaymentButton.setOnClickListener {
                // remove the recurring
                presenter.confirmCancelRecurring(false)
            }
        }
    }

    /**
     * Called from onBillsLoaded; it binds the summary, then wires the list to the adapter built in
     * onViewCreated.
     */
    private fun setupInvoiceList() {
        // fragment hasn't been attached the context.
        if (context == null) return

        bindSummary()

        // With nested scrolling off, the list does not pass nested scroll events to a scrolling
        // parent.
        invoiceRecyclerView.isNestedScrollingEnabled = false
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        invoiceRecyclerView.layoutManager = layoutManager
        // A zero change duration removes the change animation on updated rows; the !! relies on an
        // item animator being set, which RecyclerView has by default.
        invoiceRecyclerView.itemAnimator!!.changeDuration = 0
        invoiceRecyclerView.addItemDecoration(SpacingItemDecoration(
            UiUtils.dpToPx(2f, requireContext())
        ))
        invoiceRecyclerView.adapter = invoiceAdapter
        payAmountText.setSpannableText(presenter.getPayableAmountText())
        payAmountInfoText.visibility = presenter.billNumberVisibility
        if (payAmountInfoText.visibility == View.VISIBLE) {
            // A null bill number is shown as empty text.
            payAmountInfoText.setHtmlText(presenter.billNumber ?: "")
        }

    }

    /**
     * An empty message, including the one callers pass for a null error, shows nothing; otherwise
     * a single alert with an OK button opens.
     */
    private fun showErrorDialog(message: String) {
        if (!TextUtils.isEmpty(message)) {
            val unrecognizedErrorDialog = RockyAlertDialog.newInstance()
            unrecognizedErrorDialog.setTitle(getString(R.string.dialog_title_no_data_control_dialog))
                .setMessage(message)
                .setPositiveButton(getString(R.string.dialog_button_ok)) { unrecognizedErrorDialog.dismiss() }
            unrecognizedErrorDialog.show(requireFragmentManager(), "")
        }
    }


    override fun createPresenter(context: Context): MyBillPresenter {
        return MyBillPresenter(context, this)
    }

    /**
     * Load errors, action errors and message errors all go unchanged to the base class's
     * handleError.
     */
    override fun onError(
        errorCode: Int,
        errorTitle: String?,
        errorMsg: String?
    ) {
        super.handleError(errorCode, errorTitle, errorMsg)
    }

    override fun onLoadError(
        errorCode: Int,
        errorTitle: String?,
        errorMsg: String?
    ) {
        super.handleError(errorCode, errorTitle, errorMsg)
    }

    override fun onInvoicesChanged() {
        // Rebinds every row; relies on the adapter created in onViewCreated.
        invoiceAdapter!!.notifyDataSetChanged()
    }

    override fun onBillsLoaded() {
        // The root becomes visible here even if setupInvoiceList then returns early for a missing
        // context, leaving the screen shown but unbound.
        rootView.visibility = View.VISIBLE
        setupInvoiceList()
    }

    /**
     * Downloads at once when the host allows it; otherwise the URL is kept for openPendingPdf.
     * With no host the URL is dropped.
     */
    override fun onPdfReady(pdfUrl: String) {
        if (host != null) {
            if (host!!.canDownloadBill()) {
                presenter.downloadPdf(pdfUrl)
            } else {
                pendingPdfUrl = pdfUrl
            }
        }
    }

    /**
     * Closes the loading dialog opened by showLoading, then tries to open the file. A false result
     * means no app could show it, so a toast says so. Any exception, such as requireContext on a
     * detached fragment, is logged, not thrown.
     */
    override fun openPdf(path: String) {
        try {
            toggleLoadingDialog(false)
            val ctx = requireContext()
            if (!PdfIntents.openPdf(ctx, path)) {
                Toast.makeText(
                    context,
                    resources.getString(R.string.pdf_no_app_view),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * Follows openPdf: the loader closes, a toast reports the failure, and any exception is
     * logged.
     */
    override fun onPdfDownloadFailed() {
        try {
            toggleLoadingDialog(false)
            Toast.makeText(
                context,
                resources.getString(R.string.pdf_payment_download_failed),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun openPendingPdf() {
        // Precondition: onPdfReady must have stored a URL, or the !! throws NullPointerException.
        // The stored URL is not cleared after use, so a second call downloads it again.
        val pdfUrl = pendingPdfUrl!!
        presenter.downloadPdf(pdfUrl)
    }

    override fun bindSummaryUpdated() {
        bindSummary()
    }

    override fun showCancelRecurringDialog() {
        // While detached there is no context for the strings, so nothing is shown.
        if (context == null) return
        // show the prompt for remove recurring payment
        val confirmationDialog = RockyAlertDialog.newInstance()
        // OK closes the dialog and sends true to confirmCancelRecurring; the negative button only
        // closes it.
        confirmationDialog.setMessage(getString(R.string.billing_recurring_cancel_confirmation))
            .setPositiveButton(getString(R.string.dialog_button_ok)) {
                confirmationDialog.dismiss()
                presenter.confirmCancelRecurring(true)
            }
            .setNegativeButton(getString(R.string.dialog_button_no)) { confirmationDialog.dismiss() }
        confirmationDialog.show(requireFragmentManager(), "")
    }

    override fun onMessageError(
        code: Int,
        errorTitle: String?,
        message: String,
    ) {
        super.handleError(code, errorTitle, message)
    }

    override fun showLoading() {
        toggleLoadingDialog(true)
    }
}

/*
 * Shows a pay-for-others bill screen. The activity binds its views with ButterKnife and asks the
 * presenter to bind the payee, and refreshBillInfo copies the presenter's name, phone, balance and
 * pay amount into those views. The pay amount can be edited in a dialog, and the presenter
 * validates each entry. The pay button starts the payment flow with the presenter's current
 * payable amount, unless the presenter reports an amount error, which is shown in an alert dialog
 * instead.
 */
package com.gartavik.android.billing.overview.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.analytics.AnalyticsTracker
import app.ui.support.UiUtils
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.common.views.RockyAmountTextView
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.payment.PayAmountDialogFragment
import com.gartavik.android.payment.PayIntent
import com.gartavik.android.payment.features.payee.PayeePresenter
import io.finnmobile.R
import payee.PayeeView

class OtherBillActivity : BasePresenterActivity<PayeePresenter>(), PayeeView {

    @BindView(R.id.text_hidden_name_label)
    lateinit var hiddenNameText: RockyTextView

    @BindView(R.id.text_phone_number_label)
    lateinit var phoneNumberText: RockyTextView

    @BindView(R.id.text_balance_due)
    lateinit var balanceDueText: RockyAmountTextView

    @BindView(R.id.text_pay_amount)
    lateinit var payAmountText: RockyAmountTextView

    @BindView(R.id.text_pay_amount_info)
    lateinit var payAmountInfoText: RockyTextView

    override fun createPresenter(): PayeePresenter = PayeePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate creates the presenter, so presenter may only be read after this call.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_bill)
        ButterKnife.bind(this)

        setHomeAsUpEnabled(true)

        // The !! makes this throw if the theme provides no action bar.
        val toolbar = supportActionBar!!
        toolbar.elevation = resources.getDimension(R.dimen.view_elevation)

        title = getString(R.string.bill_tab_other_bill)

        var screenTitle: String = getString(R.string.screen_pay_for_others)
        // The title string is a format pattern; getScreenSource() fills its placeholder.
        setScreenName(String.format(screenTitle, getScreenSource()))

        presenter.bindPayee()
    }

    override fun refreshBillInfo() {
        phoneNumberText.text = presenter.phoneNumber
        hiddenNameText.text = presenter.maskedName
        balanceDueText.setSpannableText(presenter.getFormattedTotal())
        payAmountText.setSpannableText(presenter.formattedPayableAmount)
        payAmountInfoText.visibility = presenter.infoTextVisibility
        // This reads back the visibility just set, so the HTML info text is only filled when the
        // presenter makes it visible. A null infoText becomes an empty string.
        if (payAmountInfoText.visibility == View.VISIBLE) {
            payAmountInfoText.setHtmlText(presenter.infoText ?: "")
        }
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {

    }

    @OnClick(R.id.button_pay)
    fun onPayButtonClicked() {
        AnalyticsTracker.logEvent("pay_for_others", "pay",
            "pay_button")
        // A null error becomes an empty string, and an empty string counts as no error, so only a
        // non-empty message blocks the payment.
        var error = presenter.getAmountError(presenter.getPayableAmount()) ?: ""
        if (!TextUtils.isEmpty(error)) {
            showErrorDialog(error)
        } else {
            PayIntent(this, presenter.getPayableAmount()).startActivity(this)
        }
    }

    @OnClick(R.id.button_edit_pay_amount)
    fun onPayAmountClicked() {
        AnalyticsTracker.logClickEvent("pay_for_others",
            "pay_amount")
        val fragment = PayAmountDialogFragment.newInstance(
            presenter.getPayableAmount(),
            presenter.infoText,
            false)
        // The listener closes the dialog and the keyboard first, then lets the presenter validate
        // the entry.
        fragment.setListener { enteredAmount ->
            fragment.dismiss()
            UiUtils.hideKeyboard(this)
            val error = presenter.validateAmount(enteredAmount)
            // The label is refreshed from the presenter whether or not validation failed, so it
            // shows whatever amount the presenter holds after validateAmount.
            payAmountText.setSpannableText(presenter.formattedPayableAmount)
            if (error != null && error.isNotEmpty()) {
                showErrorDialog(error)
            }
        }
        fragment.show(supportFragmentManager, "")
    }

    override fun onDataRefreshed() {
    }

    override fun onLoadingFinished() {
    }

    override fun setLoadingState(loading: Boolean) {
        // Explicitly uses the inherited showLoading, passing null as its second argument.
        super<BasePresenterActivity>.showLoading(loading, null)
    }

    override fun onServerError(errorCode: Int, errorType: String?, description: String?) {
        // A null error type or description is passed on as an empty string.
        super.showError(errorCode, errorType ?: "", description ?: "")
    }

    private fun showErrorDialog(description: String) {
        // An empty description shows nothing, so callers can pass an unchecked message.
        if (!TextUtils.isEmpty(description)) {
            val dialog = RockyAlertDialog.newInstance()
            dialog.setTitle(getString(R.string.dialog_title_no_data_control_dialog))
                .setMessage(description)
                .setPositiveButton(getString(R.string.dialog_button_ok)) {
                    dialog.dismiss()
                }
            dialog.show(supportFragmentManager, "")
        }
    }
}

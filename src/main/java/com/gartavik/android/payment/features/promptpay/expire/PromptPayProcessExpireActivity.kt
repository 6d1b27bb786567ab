/*
 * Shows the result screen after a PromptPay payment expires or fails, using the alert type,
 * reference and amount from the launching intent. The expired type shows a fixed message. Any
 * other type shows the reference and the amount, each in bold. Try again goes through the
 * presenter, which calls back onRetry, and that closes the activity.
 */
package com.gartavik.android.payment.features.promptpay.expire

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View

import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.helper.DateNumberFormatHelper

import io.finnmobile.R

import promptpayexpireview.PromptPayProcessExpireView

import app.ui.binding.ProcessPromptPayExpireBinding

class PromptPayProcessExpireActivity : BasePresenterActivity<PromptPayProcessExpirePresenter>(),
    PromptPayProcessExpireView {

    lateinit var binding: ProcessPromptPayExpireBinding

    /**
     * If the extra is missing, the type defaults to TYPE_EXPIRED, so an intent without it shows
     * the expired message.
     */
    private val extraType: String
        get() = intent?.getStringExtra("EXTRA_TYPE_ALERT") ?: "TYPE_EXPIRED"

    /**
     * The amount is in hundredths, and a missing extra gives 0.
     */
    private val extraAmount: Int
        get() = intent?.getIntExtra("EXTRA_AMOUNT", 0) ?: 0

    private val extraRefId: String
        get() =
            intent?.getStringExtra("EXTRA_REF_ID") ?: ""

    override fun createPresenter(): PromptPayProcessExpirePresenter {
        return PromptPayProcessExpirePresenter(this, this)
    }

    override fun showLoading(show: Boolean) {
        showLoading(show, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProcessPromptPayExpireBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showFailureMessage()
        binding.tryAgainButton.setOnClickListener { presenter.retry() }
    }
    private fun showFailureMessage() {
        if (extraType == "TYPE_EXPIRED") {
            binding.paymentProcessFailSubtitle.visibility = View.GONE
            binding.paymentProcessFailReason.text =
                resources.getString(R.string.payment_process_fail_expire)
            binding.paymentProcessFailReason.visibility = View.VISIBLE
        } else {
            binding.paymentProcessFailSubtitle.visibility = View.VISIBLE
            binding.paymentProcessFailSubtitle.text = getString(R.string.payment_process_fail_title2)
            binding.paymentProcessFailReason.visibility = View.VISIBLE
            var amount = SpannableStringBuilder()
                .append(getString(R.string.payment_process_fail_transaction_ref)).append(" ")
            val boldSpan = StyleSpan(Typeface.BOLD)
            // The offset marks where the reference starts so that only the reference is made bold.
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start would also turn bold,
            // but text appended at its end would not.
            var offSet = amount.length
            amount.append(extraRefId)
            amount.setSpan(boldSpan, offSet, amount.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            amount = amount.append(" ").append(getString(R.string.payment_process_fail_amount)).append(" ")
            offSet = amount.length
            // The amount is divided by 100 before formatting, so an extra of 1234 is shown as
            // 12.34.
            amount.append(getString(R.string.oop_price, DateNumberFormatHelper.formatAmount(extraAmount.toDouble() / 100)))
            amount.setSpan(StyleSpan(Typeface.BOLD), offSet, amount.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.paymentProcessFailReason.text = amount
            binding.paymentProcessFailReason.visibility = View.VISIBLE
        }
    }
    /**
     * Retry only closes this screen and does not restart the payment here.
     */
    override fun onRetry() {
        finish()
    }

    companion object {
    }
}

/*
 * Hosts PaymentFragment for one payment, taking the amount from the intent or application state
 * and a transaction id from a VIEW deep link. With a non-positive amount the activity finishes;
 * otherwise the fragment is added once and the screen name is logged. A later line-payment-confirm
 * deep link goes to the fragment's presenter for confirmation.
 */
package com.gartavik.android.payment

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.activities.BaseActivity
import io.finnmobile.R
import app.payment.PaymentBaseView

class PaymentActivity : BaseActivity(), PaymentBaseView {

  @BindView(R.id.rootview)
  lateinit var mRootView: View

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_payment)
    ButterKnife.bind(this)
    setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
    setHomeAsUpEnabled(true)
    title = resources.getString(R.string.label_payment_method)

    // Orientation is left unspecified only on API 26; every other version locks portrait.
    if (VERSION.SDK_INT == VERSION_CODES.O) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    } else {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    val transactionId = this.transactionId
    val payAmount = getPayAmount()

    if (!TextUtils.isEmpty(transactionId)) {
      setHomeAsUpEnabled(true)
    }
    mRootView.visibility = if (payAmount > 0) View.VISIBLE else View.GONE

    if (payAmount <= 0) {
      finish()
    }
    // True when the application has no payee set, which selects the pay-your-bills title over
    // pay-for-others.
    val payerBill = (this.application as RockyApplication).payee == null

    // Only on first creation, because after recreation the fragment manager restores the fragment
    // and adding it again would stack a duplicate.
    if (savedInstanceState == null) {
      val fragment = PaymentFragment.newInstance(transactionId, payAmount, payerBill)
      supportFragmentManager
        .beginTransaction()
        .replace(R.id.fragment_container, fragment, PaymentFragment::class.java.name)
        .addToBackStack(null)
        .commit()
    }

    val titleFormat =
      getString(if (payerBill) R.string.screen_pay_your_bills_payment else R.string.screen_pay_for_others_payment)

    val toolbarTitle = String.format(titleFormat, getScreenSource())
    logScreen(toolbarTitle)
  }

  override fun showLoading(isLoading: Boolean) {
    showLoading(isLoading, null)
  }

  private fun getPayAmount(): Double {
    val intent = intent
    var payAmount = 0.0
    if (intent != null) {
      // The application amount becomes the fallback divided by 100: a stored 12550 gives 125.5
      // unless the intent has a pay_amount extra, which is used as is.
      payAmount = (application as RockyApplication).paymentAmount.toDouble()
      payAmount = intent.getDoubleExtra("pay_amount", payAmount / 100)
    }
    return payAmount
  }

  /**
   * Yields the transactionId query parameter only for ACTION_VIEW intents with data. A VIEW intent
   * without data shows an error toast and yields null; a thrown exception is logged and also
   * yields null.
   */
  private val transactionId: String?
    get() {
      try {
        val intent = intent
        if (intent != null && (Intent.ACTION_VIEW == intent.action)) {
          val data = intent.data
          if (data != null) {
            return data.getQueryParameter("transactionId")
          } else {
            Toast.makeText(
              this, getString(
                R.string.error_line_pay_confirm_failed
              ), Toast.LENGTH_LONG
            )
              .show()
          }
        }
      } catch (e: Exception) {
        AnalyticsTracker.logException(e)
      }
      return null
    }

  override fun onBackPressed() {
    finish()
  }

  override fun onNewIntent(newIntent: Intent) {
    super.onNewIntent(newIntent)

    val data = newIntent.extras
    if (data != null) {
      intent.extras?.let { data.putAll(it) }
      intent = newIntent
    }

    val uri = newIntent.data
    // Forwards the id only for the line-payment-confirm host, and only when the fragment tagged
    // with the class name is a PaymentFragment and the id is non-empty.
    if (uri != null && "line-payment-confirm" == uri.host) {
      val frgView = supportFragmentManager.findFragmentByTag(PaymentFragment::class.java.name)
      if ((frgView is PaymentFragment)) {
        val presenter = frgView.presenter
        val transactionId = uri.getQueryParameter("transactionId")
        if (!transactionId.isNullOrEmpty()) {
          presenter.confirmLinePay(transactionId)
        }
      }
    }
  }
}

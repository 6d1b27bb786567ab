/*
 * Shows a waiting screen while a payment's status is polled, then moves to the completion screen
 * or shows a failure reason. The presenter fetches the status. On "pending" it calls
 * onPaymentSuccess, which posts the next poll on a main-thread Handler with growing delays.
 * showProgress cancels any queued poll, and hideProgress opens the completion screen and finishes.
 * Polling starts in onResume while the presenter is pending and is cancelled in onPause, so no
 * poll is queued while the activity is paused.
 */
package com.gartavik.android.payment.features.process

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.payment.PayIntent
import com.gartavik.android.payment.features.complete.PaymentCompleteIntent
import com.gartavik.android.payment.intent.ProcessIntent
import io.finnmobile.R
import app.payment2.PaymentView

class ProcessPaymentActivity : BasePresenterActivity<ProcessPaymentPresenter>(), PaymentView {

    @BindView(R.id.payment_process_failure_layout)
    lateinit var failureLayout: RelativeLayout

    @BindView(R.id.payment_process_fail_reason)
    lateinit var failureReasonTextView: RockyTextView

    @BindView(R.id.payment_process_loading_layout)
    lateinit var loadingLayout: RelativeLayout

    @BindView(R.id.rootView)
    lateinit var mRootView: View

    private lateinit var mHandler: Handler
    private lateinit var mPollingTask: Runnable

    private var pollCount: Int = 0

    /**
     * Swaps the loading view for the failure view and puts the message in the reason text.
     */
    override fun showPaymentResult(code: Int, message: String?) {
        loadingLayout.visibility = View.GONE
        failureLayout.visibility = View.VISIBLE
        failureReasonTextView.text = message
    }

    override fun createPresenter(): ProcessPaymentPresenter {
        // Uses the intent's transaction id, falling back to the application's payment reference
        // when the extra is empty or missing; if both are null the !! below throws.
        var transactionId = ProcessIntent.extractTransactionId(intent)
        if (TextUtils.isEmpty(transactionId)) {
            transactionId = (application as com.gartavik.android.RockyApplication).paymentReference
        }
        return ProcessPaymentPresenter(this, transactionId!!)
    }

    override fun showLoading(loading: Boolean) {
        showLoading(loading, null)
    }

    override fun showProgress() {
        // Cancels only the queued poll; a status request already in flight still reports back.
        mHandler.removeCallbacks(mPollingTask)
    }

    override fun hideProgress() {
        // resultCode is filled by the presenter from the last successful status fetch.
        PaymentCompleteIntent.startFromActivity(this, presenter.transactionId, presenter.resultCode)
        finish()
    }

    override fun onPaymentFailed() {
        finish()
    }

    override fun onPaymentSuccess() {
        // Queues the next status check; nextPollDelayMillis picks the delay and advances the
        // back-off.
        mHandler.postDelayed(mPollingTask, nextPollDelayMillis())
    }

    override fun onBackPressed() {
        // Back is ignored while a transaction id is set and its payment is still pending.
        if (TextUtils.isEmpty(presenter.transactionId) || !presenter.isPending) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_payment)

        // Portrait is forced on every API level except exactly 26, where the orientation is left
        // unspecified.
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        ButterKnife.bind(this)

        loadingLayout.visibility = View.VISIBLE
        failureLayout.visibility = View.GONE

        // With no transaction id the content is hidden; checkPaymentStatus then finishes the
        // activity on the first poll.
        mRootView.visibility = if (TextUtils.isEmpty(presenter.transactionId)) View.GONE else View.VISIBLE

        // Main looper, so each queued poll runs on the UI thread.
        mHandler = Handler(Looper.getMainLooper())
        mPollingTask = Runnable { runPollingTask(this) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val transactionId = ProcessIntent.extractTransactionId(intent)
        // The next poll uses the new id; the new intent must carry an id or this throws.
        presenter.transactionId = transactionId!!
    }

    override fun onPause() {
        // Cancelling here stops polling while paused; onResume restarts it if the payment is still
        // pending.
        showProgress()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // isPending starts true in the presenter, so the first resume queues the first poll.
        if (presenter.isPending) {
            onPaymentSuccess()
        }
    }

    // Polling back-off: 1s, then 3s, then 5s for every further poll.
    private fun nextPollDelayMillis(): Long {
        // pollCount is never reset, so the back-off continues across pause and resume: if polls 0
        // and 1 already waited 1s and 3s, the poll queued on resume waits 5s.
        val count = pollCount
        pollCount += 1
        return when (count) {
            0 -> 1000L
            1 -> 3000L
            else -> 5000L
        }
    }

    private fun runPollingTask(activity: ProcessPaymentActivity) {
        activity.presenter.checkPaymentStatus()
    }

    @OnClick
    fun onTryAgainClicked() {
        // Starts a new payment flow, reports cancellation to the caller and closes this screen.
        PayIntent(this).startActivity(this)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}

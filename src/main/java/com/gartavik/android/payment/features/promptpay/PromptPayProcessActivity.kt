/*
 * Shows a PromptPay QR code for a pending payment with its amount, reference and countdown, and
 * reports the outcome to its caller as a result Intent. The presenter is built from the launch
 * Intent's extras. The activity reloads the QR SVG through Glide on each start and runs a
 * countdown that ends with an "expire" result. It also polls payment status through a main-thread
 * Handler whose delays step through 1 s, 3 s and 5 s and then stay at 5 s; polling is posted on
 * resume and on presenter request, and removed on pause. Success, failure, expiry and back press
 * each set a result code string, transaction id and amount, and back press also returns the
 * remaining milliseconds.
 */
package com.gartavik.android.payment.features.promptpay

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.helper.DateNumberFormatHelper
import promptpayview.PromptPayProcessView
import app.ui.binding.PromptPayProcessBinding
import io.finnmobile.R
import java.text.DecimalFormat
import app.ui.support.saveImageToGallery
import app.ui.support.UiUtils
import svg.GlideSvgRequests
import svg.SvgSoftwareLayerSetter

class PromptPayProcessActivity : BasePresenterActivity<PromptPayProcessPresenter>(), PromptPayProcessView {
    // Private
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Polling delays in milliseconds; the last entry is repeated once the iterator is used up.
     */
    private val delaySteps = listOf(1000.toLong(), 3000.toLong(), 5000.toLong())
    /**
     * One iterator serves every scheduling call (onResume and presenter requests). The
     * backoff therefore advances across all of them and never resets while the activity lives.
     */
    private val delayIterator = delaySteps.iterator()
    /**
     * Only asks the presenter to check status and never reposts itself, so another check is queued
     * only by onResume or scheduleStatusPolling.
     */
    private val refreshRunnable = Runnable { requestStatusUpdate(this@PromptPayProcessActivity) }
    private lateinit var requestBuilder: RequestBuilder<PictureDrawable>
    private lateinit var binding: PromptPayProcessBinding
    private lateinit var countdownTimer: CountDownTimer
    private lateinit var circularProgressDrawable: CircularProgressDrawable
    /**
     * Updated on every countdown tick and returned by setBackPressResult; it stays 0 until the
     * first tick.
     */
    private var remainingMillis: Long = 0

    // Public
    override fun createPresenter(): PromptPayProcessPresenter {
        // Missing extras fall back to "", 0.0 and 0L, and a 0 time counter later selects the
        // 15-minute default in onCreate.
        return PromptPayProcessPresenter(
                listener = this,
                context = this,
                transactionId = PromptPayProcessIntent.getTransactionId(intent) ?: "",
                qrCodeUrl = PromptPayProcessIntent.getQrCode(intent) ?: "",
                payAmount = PromptPayProcessIntent.getAmount(intent) ?: 0.0,
                millisUntilFinished = PromptPayProcessIntent.getTimeCounter(intent) ?: 0L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PromptPayProcessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            elevation = resources.getDimension(R.dimen.view_elevation)
            setHomeAsUpEnabled(true)
        }
        setTitle(R.string.label_promptpay_processing_title)
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding.apply {
            amountPayText.text = presenter.getFormattedAmount()
            referenceText.text = presenter.transactionId
        }

        // This spinner serves as the Glide placeholder while the QR SVG loads, and it is started
        // here so that it animates.
        circularProgressDrawable = CircularProgressDrawable(this).apply {
            strokeWidth = 5f
            centerRadius = 30f
        }
        circularProgressDrawable.start()

        // Built once and reused by loadQrImage: it decodes to PictureDrawable, shows the spinner
        // while loading and falls back to the PromptPay icon on error.
        requestBuilder = GlideSvgRequests.with(this)
                .`as`(PictureDrawable::class.java)
                .placeholder(circularProgressDrawable)
                .error(R.drawable.ic_promptpay_icon)
                .withTransition(DrawableTransitionOptions.withCrossFade())
                .withListener(SvgSoftwareLayerSetter())

        // A zero or negative remaining time becomes 15 * 60 * 1000 = 900000 ms; for example, a
        // back press at 8 minutes left reopens with 480000.
        val timeMillis = if (presenter.millisUntilFinished > 0) presenter.millisUntilFinished else 15 * 60 * 1000L
        countdownTimer = object : CountDownTimer(timeMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                // Example: 754000 ms gives 12 minutes and 34 seconds, shown as "12:34"; the "00"
                // format pads 5 seconds to "05".
                val minutes = millisUntilFinished / 1000 / 60
                val seconds = millisUntilFinished / 1000 % 60
                val formattedNumber = DecimalFormat("00").format(seconds)
                binding.timerCounter.text = "$minutes:$formattedNumber"
            }

            // When time runs out, the activity sets the "expire" result and finishes.
            override fun onFinish() {
                setExpiredResult()
            }
        }.apply {
            binding.apply {
                howToPayButton.setOnClickListener(::onHowToPayClicked)
                saveQrcodeButton.setOnClickListener(::onSaveImageClicked)
            }
            // The countdown starts once the button listeners are attached and runs until it
            // finishes or onDestroy cancels it.
            start()
        }
    }

    override fun onStart() {
        super.onStart()
        // Loading in onStart rather than onCreate makes the QR load again each time the screen
        // returns, for example from the how-to screen.
        loadQrImage()
    }

    override fun onResume() {
        super.onResume()
        // Each resume takes the next delay from the shared iterator, so the first resume waits
        // 1000 ms, the second 3000 ms, and later ones 5000 ms.
        handler.postDelayed(refreshRunnable, nextRefreshDelay())
    }

    override fun onPause() {
        super.onPause()
        // Removes only queued checks; a status request the presenter already started is not
        // affected.
        stopStatusPolling()
    }

    override fun onDestroy() {
        // The guard prevents an UninitializedPropertyAccessException if the activity is destroyed
        // before onCreate assigned the timer.
        if (::countdownTimer.isInitialized) {
            countdownTimer.cancel()
        }
        super.onDestroy()
    }

    /**
     * This draws from the same iterator as onResume, so presenter requests and resumes advance one
     * shared backoff.
     */
    override fun scheduleStatusPolling() {
        handler.postDelayed(refreshRunnable, nextRefreshDelay())
    }

    override fun stopStatusPolling() {
        handler.removeCallbacks(refreshRunnable)
    }

    override fun setLoading(visible: Boolean) {
        showLoading(visible, null)
    }

    /**
     * Reported as RESULT_OK with code "fail"; the amount is passed on as given, whereas the other
     * results convert payAmount with toSatang.
     */
    override fun onPaymentFailed(code: Int, transactionId: String, amount: Int, message: String) {
        setResult(RESULT_OK, Intent().apply {
            putExtra("EXT_RESULT_CODE", "fail")
            putExtra("transaction", transactionId)
            putExtra("EXT_AMOUNT", amount)
        })
        finish()
    }

    override fun onPaymentSucceeded() {
        setResult(RESULT_OK, Intent().apply {
            putExtra("EXT_RESULT_CODE", "success")
            putExtra("transaction", presenter.transactionId)
            putExtra("EXT_AMOUNT", DateNumberFormatHelper.toSatang(presenter.payAmount))
        })
        finish()
    }

    /**
     * The result must be set before super, because the default back handling finishes the activity
     * and delivers whatever result is set.
     */
    override fun onBackPressed() {
        setBackPressResult()
        super.onBackPressed()
    }

    fun setExpiredResult() {
        setResult(RESULT_OK, Intent().apply {
            putExtra("EXT_RESULT_CODE", "expire")
            putExtra("transaction", presenter.transactionId)
            putExtra("EXT_AMOUNT", DateNumberFormatHelper.toSatang(presenter.payAmount))
        })
        finish()
    }

    fun openHowTo() {
        startActivity(Intent(this@PromptPayProcessActivity, PromptPayHowToActivity::class.java))
    }

    /**
     * Only sets the result and leaves finishing to onBackPressed; EXT_TIME_COUNTER uses the same
     * key that getTimeCounter reads when the screen is relaunched.
     */
    fun setBackPressResult() {
        val intent = Intent().apply {
            putExtra("EXT_RESULT_CODE", "backpress")
            putExtra("transaction", presenter.transactionId)
            putExtra("EXT_AMOUNT", DateNumberFormatHelper.toSatang(presenter.payAmount))
            putExtra("EXT_TIME_COUNTER", remainingMillis)
        }
        setResult(RESULT_CANCELED, intent)
    }

    // Private
    private fun nextRefreshDelay(): Long {
        // Yields 1000, 3000, 5000 and then 5000 for every later call.
        return if (delayIterator.hasNext().not()) delaySteps.last() else delayIterator.next()
    }

    private fun onHowToPayClicked(view: View) {
        openHowTo()
    }

    private fun onSaveImageClicked(view: View) {
        // The event category depends on whether the presenter has polling enabled.
        AnalyticsTracker.logEvent(
                if (presenter.isPollingEnabled()) "pay_your_bills" else "pay_for_others",
                "make_payment",
                "save_image")
        // Captures the whole content view, not only the QR image.
        val viewRoot = findViewById<View>(android.R.id.content)
        captureAndSave(viewRoot)
    }

    private fun requestStatusUpdate(activity: PromptPayProcessActivity) {
        presenter.checkPaymentStatus()
    }

    private fun loadQrImage() {
        Log.w("PtPay", "reloading")
        val uri = Uri.parse(presenter.qrCodeUrl)
        requestBuilder
                .load(uri)
                .into(binding.qrcodeImage)
    }

    private fun saveBitmap(bitmap: Bitmap, file: String) {
        showLoading(true, getString(R.string.payment_complete_save_progress))

        // The gallery write runs off the main thread, and both outcomes return through
        // runOnUiThread before touching views.
        Thread {
            try {
                bitmap.saveImageToGallery(this, Bitmap.CompressFormat.JPEG,
                        file, getString(R.string.line_mobile_application_name), 100)
                runOnUiThread { onSaveSucceeded(this) }
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
                runOnUiThread { onSaveFailed(this) }
            }
        }.start()
    }

    private fun onSaveSucceeded(activity: PromptPayProcessActivity) {
        with(activity) {
            // Shows the save button again and clears the loading state before the success toast.
            setContentVisible(true)
            setLoading(false)
            Toast.makeText(this, this.getString(R.string.payment_complete_save_image_complete), Toast.LENGTH_LONG).show()
        }
    }

    private fun onSaveFailed(activity: PromptPayProcessActivity) {
        with(activity) {
            setLoading(false)
            Toast.makeText(this, this.getString(R.string.payment_complete_save_image_failed), Toast.LENGTH_LONG).show()
        }
    }

    private fun captureAndSave(view: View) {
        val permitted = checkStoragePermission()
        // Returns silently without permission; nothing is captured and no toast is shown.
        if (!permitted) return

        // Waits 300 ms before capturing the view.
        Handler(Looper.getMainLooper()).postDelayed({
            captureView(view, this)
        }, 300)
    }

    private fun captureView(view: View, activity: PromptPayProcessActivity) {
        val bitmap = UiUtils.viewToBitmap(view)
        if (bitmap != null) {
            saveBitmap(bitmap, presenter.getFileName())
        } else {
            Toast.makeText(activity, activity.getString(R.string.payment_complete_save_image_failed), Toast.LENGTH_LONG).show()
        }
    }

    private fun setContentVisible(visible: Boolean) {
        with(binding) {
            saveQrcodeButton.visibility = if (visible) View.VISIBLE else View.GONE
            // Hiding the save button also scrolls the root view to the top.
            if (!visible) {
                promptPayRootView.pageScroll(View.FOCUS_UP)
            }
        }
    }
}

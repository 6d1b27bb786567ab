/*
 * Shows the payment receipt using values from the presenter, logs the purchase when the screen is
 * created, and lets the user save a picture of the screen or return to the dashboard. A save goes
 * through several steps: check the storage permission, hide the buttons and scroll to the top,
 * capture the content view after a 300 ms delay, then compress it to JPEG on a worker thread. Back
 * on the UI thread, the buttons come back, loading is cleared and a toast reports the result. Both
 * Back and Done go to the dashboard and finish this screen.
 */
package com.gartavik.android.payment.features.complete

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import app.analytics.AnalyticsTracker
import app.talvoza.api.TalvoZaService
import app.ui.support.saveImageToGallery
import app.ui.support.UiUtils
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.views.RockyAmountTextView
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.main.container.DashboardIntent
import io.finnmobile.R

class PaymentCompleteActivity : BasePresenterActivity<PaymentCompletePresenter>(),
        TalvoZaService {

    /**
     * `showButtons(false)` scrolls this ScrollView to the top; the capture itself uses the
     * `android.R.id.content` view, not this field.
     */
    @BindView(R.id.pc_root_view)
    lateinit internal var rootView: ScrollView

    @BindView(R.id.pc_amount_view)
    lateinit var totalView: RockyAmountTextView

    @BindView(R.id.pc_button_container_save_image)
    lateinit var saveImageButton: LinearLayout

    @BindView(R.id.pc_phone_number)
    lateinit var phoneNumber: RockyTextView

    @BindView(R.id.pc_button_done)
    lateinit var doneButton: RockyButton

    @BindView(R.id.pc_hidden_name)
    lateinit var hiddenName: RockyTextView

    @BindView(R.id.pc_payee_info_section)
    lateinit var payeeInfoSection: LinearLayout

    @BindView(R.id.pc_info_text)
    lateinit var infoText: RockyTextView

    override fun createPresenter(): PaymentCompletePresenter {
        return PaymentCompletePresenter(this)
    }

    /**
     * Back goes to the dashboard instead of returning to the previous screen.
     */
    public override fun onBackPressed() {
        goToDashboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_payment_complete)
        // Binding must happen before `populateViews`, which writes to the bound views.
        ButterKnife.bind(this)

        populateViews()

        val title = String.format(getString(R.string.screen_payment_complete), getScreenSource())
        setScreenName(title)

        // Logs the purchase each time `onCreate` runs, using amount, transaction id and payee
        // values from the presenter.
        val deepLink = (application as RockyApplication).deepLink
        AnalyticsTracker.logPurchase(deepLink,
                presenter.amountValue,
                presenter.transactionId,
                presenter.payeeName)
    }

    @OnClick(R.id.pc_button_done)
    fun onDoneClicked() {
        // The event category depends on whether the application holds a payee.
        AnalyticsTracker.logEvent(if (presenter.hasPayee()) "pay_your_bills" else "pay_for_others", "make_payment", "done")
        presenter.onStart()

        goToDashboard()
    }

    @OnClick(R.id.pc_button_container_save_image)
    fun onSaveImageClicked() {
        AnalyticsTracker.logEvent(if (presenter.hasPayee()) "pay_your_bills" else "pay_for_others", "make_payment", "save_image")

        val rootView = findViewById<View>(android.R.id.content)
        saveScreenshot(rootView)
    }

    private fun goToDashboard() {
        val app = application as RockyApplication
        // Sets the application's `activeFlag` before starting the dashboard; `finish` then removes
        // this screen.
        app.activeFlag = true
        DashboardIntent(this).startActivity(this)
        finish()
    }

    private fun saveBitmap(bitmap: Bitmap, fileName: String) {
        // Shows the loading indicator before the worker thread starts; `onImageSaved` or
        // `onImageSaveFailed` clears it.
        showLoading(true, getString(R.string.payment_complete_save_progress))

        val activity = this
        // Compression and writing run off the main thread; their results come back through
        // `runOnUiThread` because they change views.
        Thread(Runnable { compressAndSave(bitmap, activity, fileName) }).start()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first permission entry is checked. If write storage was granted, the save
        // starts again; if it was denied, nothing happens.
        if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                Manifest.permission.WRITE_EXTERNAL_STORAGE == permissions[0]) {
            val rootView = findViewById<View>(android.R.id.content)
            saveScreenshot(rootView)
        }
    }

    private fun saveScreenshot(rootView: View) {
        // When permission is missing, nothing happens here; the save starts again only through
        // `onRequestPermissionsResult`.
        if (checkStoragePermission()) {
            // Hide the buttons so they are not part of the captured image
            showButtons(false)

            val activity = this
            val handler = Handler()
            // The delay lets the hidden buttons and the scroll to the top take effect before the
            // view is drawn into a bitmap.
            handler.postDelayed({ captureView(rootView, activity) }, 300)
        }
    }

    /**
     * Passing false hides the Save and Done buttons for the capture. Passing true shows them again
     * once the save attempt ends.
     */
    private fun showButtons(show: Boolean) {
        saveImageButton.visibility = if (show) View.VISIBLE else View.GONE
        doneButton.visibility = if (show) View.VISIBLE else View.GONE

        // Scrolls to the top only when hiding, so the capture starts at the top of the receipt.
        if (!show) {
            rootView.pageScroll(View.FOCUS_UP)
        }
    }

    private fun populateViews() {
        val presenter = presenter
        totalView.setSpannableText(presenter.formattedAmount)
        // Takes the visibility value directly from the presenter; the payee fields below are
        // filled only when a payee exists.
        payeeInfoSection.visibility = presenter.payeeVisibility

        if (payeeInfoSection.visibility == View.VISIBLE) {
            phoneNumber.text = presenter.payeeNumberText
            hiddenName.text = presenter.maskedNumber
            infoText.text = getString(R.string.bill_receipt_info_text)
        }
    }

    /**
     * The one-argument form passes a null message.
     */
    override fun showLoading(isActive: Boolean) {
        showLoading(isActive, null)
    }

    companion object {

        /**
         * Runs on the worker thread and saves the JPEG at quality 100. Any exception is logged and
         * the failure path runs on the UI thread.
         */
        private fun compressAndSave(bitmap: Bitmap,
                                    activity: PaymentCompleteActivity, fileName: String) {
            try {
                val fileFormat = Bitmap.CompressFormat.JPEG
                val title = activity.getString(R.string.line_mobile_application_name)
                bitmap.saveImageToGallery(
                        activity,
                        fileFormat,
                        fileName,
                        title, 100)
                activity.runOnUiThread { onImageSaved(activity) }
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
                activity.runOnUiThread { onImageSaveFailed(activity) }
            }

        }

        private fun onImageSaved(activity: PaymentCompleteActivity) {
            activity.showButtons(true)
            activity.showLoading(false)

            val message = activity.getString(R.string.payment_complete_save_image_complete)
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }

        private fun onImageSaveFailed(activity: PaymentCompleteActivity) {
            activity.showButtons(true)
            activity.showLoading(false)

            val message = activity.getString(R.string.payment_complete_save_image_failed)
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }

        /**
         * Runs on the main thread through the handler. If the bitmap is null, loading has not been
         * shown yet, so only the buttons are restored and a failure toast appears.
         */
        private fun captureView(rootView: View, activity: PaymentCompleteActivity) {
            val bitmap = UiUtils.viewToBitmap(rootView)
            if (bitmap != null) {
                activity.saveBitmap(bitmap, activity.presenter.createPaymentFileName())
            } else {
                activity.showButtons(true)
                val message = activity.getString(R.string.payment_complete_save_image_failed)
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}

/*
 * Confirms a completed package change by filling the screen from the package and the extend flag
 * carried in the launching intent. onCreate binds the views, fills them through
 * populatePackageDetails and then logs a screen name. The extend flag swaps the headline texts and
 * hides the effective-date section. Back and Done both start the dashboard instead of returning to
 * the earlier screens.
 */
package com.gartavik.android.packages

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.analytics.AnalyticsTracker
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.main.container.DashboardIntent
import com.gartavik.android.packages.changepackage.ChangePackageSuccessIntent
import io.finnmobile.R
import app.text.StringUtils
import java.util.Date

class PackageChangeCompleteActivity : BaseActivity() {
    @BindView(R.id.packageNameTextView)
    lateinit var packageNameTextView: RockyTextView

    @BindView(R.id.packageChangeDescriptionTextView)
    lateinit var packageChangeDescriptionTextView: TextView

    @BindView(R.id.packagePriceTextView)
    lateinit var packagePriceTextView: RockyTextView

    @BindView(R.id.packageDataVoiceTextView)
    lateinit var packageDataVoiceTextView: RockyTextView

    @BindView(R.id.extraPackageDataVoiceTextView)
    lateinit var extraPackageDataVoiceTextView: RockyTextView

    @BindView(R.id.effectiveDateTextView)
    lateinit var effectiveDateTextView: RockyTextView

    @BindView(R.id.relevant_effectiveDateTextView)
    lateinit var relevantEffectiveDateTextView: RockyTextView

    @BindView(R.id.thankyou_textView)
    lateinit var mThankyouTextView: TextView

    @BindView(R.id.package_desc_textView)
    lateinit var mPackageDescTextView: TextView
    @BindView(R.id.doneButton)
    lateinit var doneButton: RockyButton

    private fun populatePackageDetails() {
        try {
            // Both values come from the launching intent, and a missing package finishes the
            // activity before any view is filled.
            val thePackage = ChangePackageSuccessIntent.getPackageExtra(intent)
            val isExtended = ChangePackageSuccessIntent.isExtended(intent)
            if (thePackage == null) {
                finish()
                return
            }

            //set text based on if the action was a package extend
            if (isExtended) {
                // Only the extend case overrides these texts; otherwise the layout's own texts
                // stay.
                mThankyouTextView.setText(R.string.label_youre_all_set)
                mPackageDescTextView.setText(R.string.label_you_ve_extended_package)
                packageChangeDescriptionTextView.setText(R.string.label_you_can_continue_package_12_cycles)
            }

            //populate view details with package info
            packageNameTextView.setText(thePackage.name)
            // The price and voice/data strings are built from the package by
            // DateNumberFormatHelper, and the voice/data string is rendered as HTML.
            packagePriceTextView.setText(DateNumberFormatHelper.formatPackagePriceBaht( thePackage))
            val formattedPackage = DateNumberFormatHelper.formatVoiceData(this, thePackage)
            packageDataVoiceTextView.setHtmlText(formattedPackage)

            //add extra data and voice text to exp. view if needed
            if ( thePackage.isDisplayExtraText && (!StringUtils.isBlank( thePackage.extraData) || !StringUtils.isBlank( thePackage.extraMinute))) {
                // Reached only when the package asks for extra text and at least one of extraData
                // or extraMinute is non-blank; otherwise the view is removed from the layout.
                extraPackageDataVoiceTextView.setHtmlText(DateNumberFormatHelper.formatExtras(this, thePackage))
                extraPackageDataVoiceTextView.visibility = View.VISIBLE
            } else {
                extraPackageDataVoiceTextView.visibility = View.GONE
            }
            // The result may be null or empty, and TextUtils.isEmpty treats both as empty for the
            // visibility and logging checks below.
            val effectiveDateString: String?  =  DateNumberFormatHelper.formatBuddhistDateFull( thePackage.effectiveDate)
            effectiveDateTextView.setText(effectiveDateString)
            // The label receives the day count from now to effectiveDate. If effectiveDate is
            // null, the label is left unset and the visibility updates and empty-date logging
            // below still run.
            thePackage.effectiveDate?.let { relevantEffectiveDateTextView.setText(getString(R.string.label_difference_day_from_now, DateNumberFormatHelper.daysBetween(Date(), it))) }
            /*hide the effective date section of the payment screen
           if the package effectiveDate is empty or we are displaying the extended screen */
            effectiveDateTextView.visibility = if (TextUtils.isEmpty(effectiveDateString) || isExtended) View.GONE else View.VISIBLE
            // Both date views share one condition, so an extended package with a valid date still
            // hides both of them.
            relevantEffectiveDateTextView.visibility = if (TextUtils.isEmpty(effectiveDateString) || isExtended) View.GONE else View.VISIBLE
            /*Log an exception if the effectiveDate was empty.*/
            if (TextUtils.isEmpty(effectiveDateString)) {
                // The exception is only created to carry the package JSON into the analytics log
                // and is never thrown.
                val exception = NullPointerException("effectiveDate is Empty package:" + thePackage.toJson())
                AnalyticsTracker.logException(exception)
            }
        } catch (ex: Exception) {
            // Any failure while filling the views is logged, which leaves the screen partly filled
            // instead of crashing.
            AnalyticsTracker.logException(ex)
        }
    }

    /**
     * Back behaves like Done, so the user is sent to the dashboard rather than to the previous
     * screen.
     */
    override fun onBackPressed() {
        onDoneClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_package_change_complete)
        ButterKnife.bind(this)
        populatePackageDetails()
        // The screen name format is filled with the current language.
        val screenName = String.format(getString(R.string.screen_package_payment_complete), getCurrentLanguage())
        logScreen(screenName)
    }

    @OnClick(R.id.doneButton)
    fun onDoneClicked() {
        // Only starts the dashboard; this activity is not finished here.
        startActivity(DashboardIntent(this))
    }
}

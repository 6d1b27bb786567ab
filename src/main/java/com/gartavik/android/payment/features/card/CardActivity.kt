/*
 * A screen where the user types or scans card details and sends them to CardPresenter to be
 * tokenized. The presenter runs the expiry field through its own watcher, focus and click
 * listeners. It reports back through CardView callbacks such as setExpiryDate, fillCardDetails and
 * onCardTokenized, and the activity returns the token to its caller as its result. Field
 * validation runs when the pay button is tapped, and the expired flag set by setExpiryDate decides
 * whether the expiry check passes.
 */
package com.gartavik.android.payment.features.card

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.DrawableRes
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import co.solvilix.android.models.APIError
import com.google.android.material.textfield.TextInputLayout
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.views.RockyCreditCardEditText
import com.gartavik.android.common.views.RockyEditText
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextInputLayout
import validation.Validator
import app.analytics.AnalyticsTracker
import app.ui.support.AppPreferences
import cardpayment.CardView
import picker.ExpiryDatePicker
import io.card.payment.CardIOActivity
import io.finnmobile.R
import java.io.IOError
import java.io.IOException

class CardActivity : BasePresenterActivity<CardPresenter>(), CardView {

    companion object {
        /**
         * Lets onActivityResult match a returned result to the card scanner launched in
         * onScanCardButtonClicked.
         */
        private const val RC_SCAN_CARD = 1000
    }

    @BindView(R.id.card_name_text) lateinit var cardNameText: RockyEditText
    @BindView(R.id.card_number_text) lateinit var cardNumberText: RockyCreditCardEditText
    @BindView(R.id.card_expiry_text) lateinit var cardExpiryText: RockyEditText
    @BindView(R.id.card_cvv_text) lateinit var cardCvvText: RockyEditText

    @BindView(R.id.card_name_layout) lateinit var cardNameLayout: RockyTextInputLayout
    @BindView(R.id.card_number_layout) lateinit var cardNumberLayout: RockyTextInputLayout
    @BindView(R.id.card_expiry_layout) lateinit var cardExpiryLayout: RockyTextInputLayout
    @BindView(R.id.card_cvv_layout) lateinit var cardCvvLayout: RockyTextInputLayout

    @BindView(R.id.card_logo) lateinit var cardLogoImage: RockyImageView
    @BindView(R.id.pay_button) lateinit var mPayButton: View

    private lateinit var mViewModel: CardPresenter
    /**
     * Only setExpiryDate writes this flag and validateExpiry reads it, so expiry counts as valid
     * until the presenter reports an expired date.
     */
    private var expired: Boolean = false
    /**
     * Set once in onCreate and used only to choose the analytics category when the pay button is
     * tapped.
     */
    private var payingOwnBills: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card)
        ButterKnife.bind(this)
        // Must be assigned before the listeners below are attached, because they and every later
        // callback go through mViewModel.
        mViewModel = presenter

        // The !! throws if the activity's theme provides no action bar.
        val supportActionBar = supportActionBar!!
        supportActionBar.elevation = resources.getDimension(R.dimen.view_elevation)

        setHomeAsUpEnabled(true)
        title = resources.getString(R.string.card_activity_title)

        cardNumberText.addTextChangedListener(mViewModel.textWatcher)
        // An input type of 0 stops the keyboard from editing the expiry field, so its text comes
        // only through the presenter's focus and click listeners.
        cardExpiryText.inputType = 0
        cardExpiryText.onFocusChangeListener = mViewModel.focusListener
        cardExpiryText.setOnClickListener(mViewModel.clickListener)

        // On key-down, Enter moves focus from the number field to expiry and returns true to
        // consume the event. Key-up and all other keys return false, so normal text handling
        // continues.
        cardNumberText.setOnKeyListener { view: View?, i: Int, keyEvent: KeyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                when (i) {
                    KeyEvent.KEYCODE_ENTER -> {
                        cardNumberText.clearFocus()
                        cardExpiryText.requestFocus()
                        true
                    }
                    else -> {
                        false
                    }
                }
            } else {
                false
            }
        }

        val templateString = getString(R.string.screen_billing_add_card)

        // The screen-name template is filled with getScreenSource before it is logged.
        logScreen(templateString.format(getScreenSource()))

        // Without a payee the user is paying their own bills
        payingOwnBills = (application as RockyApplication)!!.payee == null
    }

    override fun createPresenter(): CardPresenter = CardPresenter(this)

    override fun setLoading(isLoading: Boolean) {
        showLoading(isLoading, null)
    }

    override fun showDatePicker() {
        // Hides the keyboard so it does not cover the picker. The picker is given the presenter
        // and starts at the presenter's current expiryMonth and expiryYear.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        val title = resources.getString(R.string.picker_expiry_date_title)
        ExpiryDatePicker.newInstance(title, mViewModel.expiryMonth, mViewModel.expiryYear).run {
            setPresenter(mViewModel)
            show(supportFragmentManager, "ExpiryDatePicker")
        }
    }

    override fun fillCardDetails(name: String, number: String, expiry: String, cvv: String) {
        cardNameText.setText(name)
        cardNumberText.setText(number)
        cardExpiryText.setText(expiry)
        cardCvvText.setText(cvv)

        // Focus goes to the first empty field, in the order name, number, expiry, CVV. For
        // example, a scan that fills number and expiry but not the name focuses the name field. If
        // all four fields are filled, focus stays where it was.
        if (TextUtils.isEmpty(cardNameText.text)) {
            cardNameText.requestFocus()
        } else if (TextUtils.isEmpty(cardNumberText.text)) {
            cardNumberText.requestFocus()
        } else if (TextUtils.isEmpty(cardExpiryText.text)) {
            cardExpiryText.requestFocus()
        } else if (TextUtils.isEmpty(cardCvvText.text)) {
            cardCvvText.requestFocus()
        }
    }

    override fun setExpiryDate(expiry: String, isExpired: Boolean, fromClick: Boolean) {
        cardExpiryText.setText(expiry)
        expired = isExpired
        // Runs at once so the expiry error appears or clears as soon as a date is set. Focus moves
        // to the CVV field only for a valid date chosen by a click.
        validateExpiry()

        if (!expired && fromClick) {
            // Bring the keyboard back for the CVV field.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            cardCvvText.requestFocus()
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        mPayButton.isEnabled = enabled
    }

    override fun showInputError(@DrawableRes resource: Int) {
        // The presenter passes a drawable resource, which is shown in the card logo slot rather
        // than as a layout error.
        cardLogoImage.setImageResource(resource)
    }

    override fun onTokenizeError(error: Throwable?) {
        try {
            // The message depends on the error type. IOError and IOException use error_io with
            // their message, and APIError shows its own message. Anything else, including a null
            // error, uses error_unknown. If the toast fails, the failure is logged instead of
            // thrown.
            Toast.makeText(this, when (error) {
                is IOError, is IOException -> getString(R.string.error_io, error.message)
                is APIError -> error.message
                else -> getString(R.string.error_unknown, error?.message)
            }, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SCAN_CARD) {
            // Only scanner results are forwarded, and data is passed through unchanged even when
            // it is null.
            mViewModel.handleScanResult(data)
        }
    }

    override fun onCardTokenized(id: String) {
        val intent = Intent()
        // The caller reads the token from the "card_token_id" extra when the result is RESULT_OK.
        intent.putExtra("card_token_id", id)

        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onScanCancelled() {}

    @OnClick(R.id.scan_card_button) fun onScanCardButtonClicked() {
        try {
            // The scanner is told to require expiry and CVV but not a postal code, and it uses the
            // app's current language setting. Any failure to start it is logged and shown as a
            // toast.
            val intent = Intent(this, CardIOActivity::class.java).apply {
                putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true)
                putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
                putExtra(CardIOActivity.EXTRA_LANGUAGE_OR_LOCALE, AppPreferences.getInstance().currentLanguageSetting)
            }
            startActivityForResult(intent, RC_SCAN_CARD)
        } catch (exception: Exception) {
            AnalyticsTracker.logException(exception)
            Toast.makeText(this, resources.getString(R.string.error_scan_card), Toast.LENGTH_LONG).show()
        }
    }

    @OnClick(R.id.pay_button)
    fun onAddCardButtonClicked() {
        // Logged on every tap, before validation, so attempts that fail validation are counted
        // too.
        AnalyticsTracker.logEvent(if (payingOwnBills) "pay_your_bills" else "pay_for_others",
                "add_credit_card", "add_credit_card_done")

        // The non-short-circuit `and` runs every validator, so each field shows or clears its
        // error on the same tap. Only when all checks pass are name, number and CVV submitted.
        // Expiry is not passed, since the presenter keeps its own expiryMonth and expiryYear.
        if (validateNotBlank(cardNameText, cardNameLayout)
                and validateNotBlank(cardCvvText, cardCvvLayout)
                and validateFormat(cardNumberText, cardNumberLayout, getString(R.string.card_hint_number))
                and validateNotBlank(cardExpiryText, cardExpiryLayout)
                and validateExpiry()) {


            mViewModel.submitPayment(cardNameText.text.toString(),
                    cardNumberText.text.toString(),
                    cardCvvText.text.toString())
        }
    }

    private fun validateNotBlank(text: EditText?, layout: TextInputLayout?): Boolean {
        // Trimming every char up to ' ' removes spaces and control characters, so input such as "
        // " counts as blank. Setting the error to null clears any earlier message.
        return if (text!!.text.toString().trim { it <= ' ' }.isEmpty()) {
            layout!!.error = getString(R.string.card_field_empty_error)
            false
        } else {
            layout!!.error = null
            true
        }
    }

    private fun validateFormat(text: EditText?, layout: TextInputLayout?, fieldName: String): Boolean {
        // The blank check runs first, so an empty field gets the empty-field error and not the
        // format error. fieldName fills the error_invalid template; for the card number it is the
        // number hint text.
        if (validateNotBlank(text, layout)) {
            if (!Validator.isValid(text!!.text.toString().trim { it <= ' ' })) {
                layout!!.error = getString(R.string.error_invalid).format(fieldName)
                return false
            } else {
                layout!!.error = null
                return true
            }
        }
        return false
    }

    private fun validateExpiry(): Boolean {
        if (expired) {
            cardExpiryLayout.error = getString(R.string.card_field_expiry_error)
        } else {
            cardExpiryLayout.error = null
            // Turning the error off also releases the space the layout keeps for the error text.
            cardExpiryLayout.isErrorEnabled = false

        }

        return !expired
    }
}

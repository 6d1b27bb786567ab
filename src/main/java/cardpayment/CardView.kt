package cardpayment

import app.presenter.view.LoadingView

/**
 * The card entry screen as CardPresenter drives it.
 */
interface CardView : LoadingView {
    fun showDatePicker()

    /**
     * Shows the logo of the card brand the number belongs to; 0 clears it.
     */
    fun showInputError(resource: Int)

    fun fillCardDetails(name: String, number: String, expiry: String, cvv: String)

    fun onScanCancelled()

    fun setSubmitEnabled(enabled: Boolean)

    fun onCardTokenized(token: String)

    fun onTokenizeError(error: Throwable?)

    fun setExpiryDate(expiry: String, isExpired: Boolean, fromClick: Boolean)
}

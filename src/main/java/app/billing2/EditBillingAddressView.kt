/*
 * Callbacks the presenter uses to drive the billing-address screen: refreshing field text, wiring
 * the location pickers, showing field errors, toggling save, reporting results and leaving.
 */
package app.billing2

import app.presenter.view.LoadingView

interface EditBillingAddressView : LoadingView {
    fun setStateClickListener()
    fun setCityClickListener()
    fun showLine1Error()
    fun refreshPostcode()
    fun setSaveEnabled(enabled: Boolean)
    fun goBack()
    fun handleResult(errorCode: Int, tag: String?, message: String?)
    fun showContactError()
    fun setPostcodeClickListener()
    fun refreshTexts()
    fun refreshAll()
}

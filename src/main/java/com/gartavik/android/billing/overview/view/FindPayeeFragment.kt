/*
 * Second tab of ChooseBillActivity, where the user types or picks a phone number for someone
 * else's bill. The number goes to PayeePresenter, which fetches the payee and reports back through
 * the PayeeView callbacks: openOtherBills, onServerError and onTabResetRequested. The host is cast
 * to BillTabListener in onAttach and is used for the contacts permission check and for scheduling
 * the tab reset. The contact picker runs under request code 1, and its result fills both the
 * presenter and the number field.
 */
package com.gartavik.android.billing.overview.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import app.ui.support.ContactDataReader
import callbacks.BillTabListener
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.gartavik.android.common.views.RockyEditText
import com.gartavik.android.payment.features.payee.PayeePresenter
import io.finnmobile.R
import payee.PayeeView
import view.BasePresenterFragment

class FindPayeeFragment : BasePresenterFragment<PayeePresenter>(), PayeeView {

    override fun createPresenter(context: Context) = PayeePresenter(this)

    @BindView(R.id.number_text)
    internal lateinit var numberText: RockyEditText
    /**
     * Stays null if the host is not a BillTabListener; onTabResetRequested then skips the call,
     * while onOpenContacts dereferences it with !!.
     */
    private var listener: BillTabListener? = null

    /**
     * The companion is named, so callers write FindPayeeFragment.PayeeFragmentFactory.create(), as
     * ChooseBillActivity does.
     */
    companion object PayeeFragmentFactory {
        fun create() = FindPayeeFragment()
    }

    override fun onDataEmpty() {}

    /**
     * The host switches back to the first tab after a short delay.
     */
    override fun onTabResetRequested() {
        listener?.let {
            it.scheduleTabReset()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is logged and not rethrown, which leaves listener null.
        try {
            listener = context as BillTabListener
        } catch (e: ClassCastException) {
            AnalyticsTracker.logException(e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_enter_other_number, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    @OnClick
    fun onNextButtonClicked() {
        AnalyticsTracker.logClickEvent("pay_for_others", "next_to_pay")
        // fetchPayee takes no arguments, so the number has to be stored on the presenter first.
        presenter.setNormalizedNumber(numberText.text.toString())
        presenter.fetchPayee()
    }

    @OnClick
    fun onNumberTextClicked() {
        AnalyticsTracker.logEvent("pay_for_others", "fill", "fill_others_number")
    }

    @OnClick
    fun onOpenContacts() {
        AnalyticsTracker.logClickEvent("pay_for_others", "phone_contacts")

        // If the check returns false nothing launches here; once the permission is granted, the
        // host calls pickContact.
        if (listener!!.canReadContacts()) {
            launchContactPicker()
        }
    }

    /**
     * Entry point for the host after READ_CONTACTS is granted; it skips the permission check.
     */
    fun pickContact() {
        launchContactPicker()
    }

    private fun launchContactPicker() {
        try {
            // Picking from the phone data URI returns a URI to a single phone row, which
            // ContactDataReader reads.
            val contactPickerIntent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            )
            // Request code 1 must match the check in onActivityResult.
            startActivityForResult(contactPickerIntent, 1)
        } catch (e: Exception) {
            // Catches failures such as no app handling ACTION_PICK; these are only logged.
            AnalyticsTracker.logException(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {

            val activity = requireActivity()
            // Both !! operators throw if a successful result carries no intent or no URI.
            val uri = data!!.data
            val destinationImmutable = ContactDataReader.readDataColumn(
                    activity,
                    uri!!
            )

            presenter.setNormalizedNumber(destinationImmutable)
            // The field's old text is replaced, so the field and the presenter hold the same
            // picked number.
            numberText.setText("")
            numberText.append(destinationImmutable)
        }
    }

    override fun openOtherBills() {
        // Fragment.startActivity fails when the fragment is detached, so the callback is dropped
        // if it arrives after detach.
        if (context != null) {
            startActivity(Intent(activity, OtherBillActivity::class.java))
        }
    }

    /**
     * Server errors are passed to the base fragment's shared handleError.
     */
    public override fun onServerError(code: Int, title: String?, message: String?) {
        super.handleError(code, title, message)
    }
}

/*
 * Hosts the billing-address edit form and leaves the address state to an
 * EditBillingAddressPresenter. newInstance stores the User in the arguments. onCreateView hands
 * that user to the presenter and starts the province, district and subdistrict loads. bindViews
 * fills the fields and adds listeners. From then on the presenter drives the screen through the
 * EditBillingAddressView callbacks, and the save menu action checks the fields before passing
 * their text to saveAddress. Every access to binding works only while the view exists, between
 * onCreateView and onDestroyView.
 */
package app.billing2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.ui.binding.EditBillingAddressFragmentBinding
import com.gartavik.android.authentication.entity.User
import com.gartavik.android.profile.EditProfileActivity
import com.gartavik.android.profile.editbill.EditBillingAddressPresenter
import io.finnmobile.R
import view.BasePresenterFragment

class EditBillingAddressFragment : BasePresenterFragment<EditBillingAddressPresenter>(),
        EditBillingAddressView {

    private var _binding: EditBillingAddressFragmentBinding? = null
    /**
     * Non-null accessor over _binding; it throws a NullPointerException if read before inflation
     * or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    /**
     * Assigned from presenter in onAttach, so any read before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: EditBillingAddressPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = presenter
    }

    override fun createPresenter(context: Context): EditBillingAddressPresenter {
        return EditBillingAddressPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onOptionsItemSelected to receive the save menu action.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View = EditBillingAddressFragmentBinding
            .inflate(inflater, container, false)
            .also { _binding = it }
            .root
            .also {
                // Reads the same "user_info" key that newInstance writes; without a user,
                // setUserInfo is skipped and the loads still run.
                val userInfo = arguments?.getParcelable<User>("user_info")
                if (userInfo != null) mViewModel.setUserInfo(userInfo)
                mViewModel.loadProvinces()
                mViewModel.loadDistricts()
                mViewModel.loadSubdistricts()
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    /**
     * Text is set before any watcher is added, so these initial setText calls do not fire the
     * line, phone or postal-code watchers.
     */
    private fun bindViews() {
        binding.line1EditText.setText(mViewModel.line1)
        binding.line2EditText.setText(mViewModel.line2)
        binding.postalCodeEditText.setText(mViewModel.getPostalCode())
        binding.provinceEditText.setText(mViewModel.selectedProvinceName)
        binding.districtEditText.setText(mViewModel.selectedDistrictName)
        binding.subdistrictEditText.setText(mViewModel.selectedSubdistrictName)
        binding.contactNumberEditText.setText(mViewModel.formattedPhone)

        binding.line1EditText.onFocusChangeListener = mViewModel
                .createFocusListener(binding.line1EditText)

        binding.contactNumberEditText.onFocusChangeListener = mViewModel
                .createFocusListener(binding.contactNumberEditText)

        binding.line1EditText.addTextChangedListener(mViewModel.createLine1Watcher())
        binding.line2EditText.addTextChangedListener(mViewModel.createLine2Watcher())

        binding.contactNumberEditText.addTextChangedListener(presenter.createPhoneWatcher())
        binding.postalCodeEditText.addTextChangedListener(presenter.createPostalCodeWatcher())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.saveActionMenu) {
            if (!binding.line1EditText.matchesMode()) {
                binding.line1EditText.showError()
                return true
            }
            if (!binding.contactNumberEditText.matchesMode()) {
                binding.contactNumberEditText.showError()
                return true
            }
            if (binding.districtEditText.text.isNullOrEmpty()) {
                binding.districtEditText.showError()
                return true
            }
            if (binding.subdistrictEditText.text.isNullOrEmpty()) {
                binding.subdistrictEditText.showError()
                return true
            }
            // Sends the raw field text, including the contact number as displayed; after this call
            // the method still returns super's result.
            mViewModel.saveAddress(
                    line1 = binding.line1EditText.text.toString(),
                    line2 = binding.line2EditText.text.toString(),
                    formattedContactNumber = binding.contactNumberEditText.text.toString(),
                    postalCode = binding.postalCodeEditText.text.toString()
            )
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Re-reads district, postal code and subdistrict from the presenter, then asks it to reload
     * subdistricts for the current selection.
     */
    override fun refreshAll() {
        binding.districtEditText.setText(mViewModel.selectedDistrictName)
        binding.postalCodeEditText.setText(mViewModel.getPostalCode())
        binding.subdistrictEditText.setText(mViewModel.selectedSubdistrictName)
        mViewModel.loadSubdistricts()
    }

    override fun refreshPostcode() {
        binding.subdistrictEditText.setText(mViewModel.selectedSubdistrictName)
    }

    override fun refreshTexts() {
        binding.provinceEditText.setText(mViewModel.selectedProvinceName)
        binding.districtEditText.setText(mViewModel.selectedDistrictName)
        binding.postalCodeEditText.setText(mViewModel.getPostalCode())
    }

    /**
     * The province field gets the province listener, the district field gets the district listener
     * and the subdistrict field gets the subdistrict listener.
     */
    override fun setStateClickListener() {
        binding.provinceEditText.setOnClickListener(mViewModel.provinceClickListener)
    }

    override fun setCityClickListener() {
        binding.districtEditText.setOnClickListener(mViewModel.getDistrictClickListener())
    }

    override fun setPostcodeClickListener() {
        binding.subdistrictEditText.setOnClickListener(mViewModel.getSubdistrictClickListener())
    }

    override fun showLine1Error() {
        binding.line1EditText.showError()
    }

    override fun showContactError() {
        binding.contactNumberEditText.showError()
    }

    override fun setSaveEnabled(enabled: Boolean) {
        // Assumes the host is EditProfileActivity, or the cast throws; if saveMenuItem is null,
        // the method does nothing.
        val item = (activity as EditProfileActivity).saveMenuItem ?: return
        item.isEnabled = enabled
    }

    /**
     * Forwards to the base class's handleError.
     */
    override fun handleResult(errorCode: Int, tag: String?, message: String?) {
        super.handleError(errorCode, tag, message)
    }

    override fun goBack() {
        finishActivity()
    }

    companion object {
        /**
         * Packs the user under "user_info" so that onCreateView can give it to the presenter.
         */
        fun newInstance(userInfo: User) = EditBillingAddressFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable("user_info", userInfo)
                    }
                }

    }

}

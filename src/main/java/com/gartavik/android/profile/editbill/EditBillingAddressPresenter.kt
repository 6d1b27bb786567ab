/*
 * Presenter for a screen that edits the signed-in user's billing address. Text watchers compare
 * each field with the stored address and set changed or empty flags, and updateSaveButton turns
 * those flags and the chosen locations into the save button's state after every edit. Province,
 * district and subdistrict are picked from single-choice dialogs over lists fetched from
 * rockyService, and picking a new province clears the lower levels and fetches districts again.
 * setUserInfo must run before edits count, because the watchers do nothing while user is null.
 * saveAddress sends the update and, once the server accepts it, copies the values into the local
 * user and calls view.goBack.
 */
package com.gartavik.android.profile.editbill

import android.content.DialogInterface
import android.os.Build
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.billing2.EditBillingAddressView
import app.di.AppComponentHolder
import app.ui.support.AppPreferences
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.entity.User
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.common.views.RockyEditText
import com.gartavik.android.profile.entity.AddressField
import com.gartavik.android.profile.entity.UpdateBillingAddressCrate
import java.util.Locale
import javax.inject.Inject

/**
 * Dependencies are injected from the init block during construction, so the lateinit fields are
 * set before any other method runs.
 */
class EditBillingAddressPresenter(fragment: Fragment) :
  BasePresenter<EditBillingAddressView>(fragment) {

  /**
   * Backs every request here: provinces, districts, subdistricts and the billing address update.
   */
  @Inject
  lateinit var rockyService: ApiService



  @Inject
  lateinit var application: RockyApplication

  /**
   * Stays null until setUserInfo; the getters then return empty strings and the watchers ignore
   * edits.
   */
  private var user: User? = null

  /**
   * Changed flags record a difference from the stored address. Empty flags block saving even when
   * something else changed.
   */
  private var line1Changed = false
  private var line2Changed = false
  private var phoneChanged = false
  private var line1Empty = false
  private var phoneEmpty = false

  private var postalCodeChanged = false
  private var postalCodeEmpty = false

  /**
   * Seeded from the stored address in setUserInfo, then compared with it by id in
   * updateSaveButton.
   */
  private var selectedProvince: AddressField? = null
  private var selectedDistrict: AddressField? = null
  private var selectedSubdistrict: AddressField? = null

  /**
   * Comes from the stored address or the chosen district, and is cleared when the province
   * changes.
   */
  private var postalCode: String? = null

  /**
   * Each list is replaced only when its request returns a non-empty result, so a failed or empty
   * reply keeps the old entries.
   */
  private val provinces = ArrayList<AddressField>()
  private val districts = ArrayList<AddressField>()
  private val subdistricts = ArrayList<AddressField>()

  /**
   * The value -1 means the dialog opens with no item checked.
   */
  private var provinceIndex = -1
  private var districtIndex = -1
  private var subdistrictIndex = -1

  init {
    // Either non-null assertion throws if the component holder or its component is missing, which
    // would fail construction.
    val appComponent = AppComponentHolder.getInstance()!!.component!!
    appComponent.injectEditBillingAddress(this)
  }

  /**
   * The district's postal code becomes the shown postcode. Clearing the subdistrict keeps save
   * disabled until a new one is picked. Subdistricts are not fetched here; loadSubdistricts reads
   * selectedDistrict whenever it is called.
   */
  private fun onDistrictSelected(dialog: DialogInterface, index: Int) {
    selectedDistrict = districts[index]
    districtIndex = index
    postalCode = selectedDistrict?.postalCode
    selectedSubdistrict = null
    view.refreshAll()
    dialog.dismiss()
    updateSaveButton()
  }

  private fun showProvinceDialog(v: View) {
    // Until loadProvinces fills the list, a click does nothing.
    if(provinces.isNotEmpty()) {
      val items = provinces.map { it.name }.toTypedArray()

      val builder = AlertDialog.Builder(context)
      builder.setSingleChoiceItems(items, provinceIndex) { dialog: DialogInterface, which: Int ->
        onProvinceSelected(dialog, which)
      }
      val alert = builder.create()
      alert.show()
    }
  }

  private fun onProvinceSelected(dialog: DialogInterface, which: Int) {
    // Picking the checked province again only closes the dialog, so the district and subdistrict
    // are kept.
    if(provinceIndex != which) {
      selectedProvince = provinces[which]
      provinceIndex = which
      selectedDistrict = null
      postalCode = null
      selectedSubdistrict = null
      // Districts for the new province are requested before the view refreshes, and the dialog
      // opens once they arrive.
      loadDistricts()
      view.refreshTexts()
      updateSaveButton()
    }
    dialog.dismiss()
  }

  private fun showSubdistrictDialog(v: View) {
    if(subdistricts.isNotEmpty()) {
      val items = subdistricts.map { it.name }.toTypedArray()

      val builder = AlertDialog.Builder(context)
      builder.setSingleChoiceItems(items, subdistrictIndex) { dialog: DialogInterface, which: Int ->
        onSubdistrictSelected(dialog, which)
      }
      val alert = builder.create()
      alert.show()
    }
  }

  /**
   * The postcode shown is refreshed, but postalCode is not changed by this choice.
   */
  private fun onSubdistrictSelected(dialog: DialogInterface, which: Int) {
    selectedSubdistrict = subdistricts[which]
    subdistrictIndex = which
    view.refreshPostcode()
    dialog.dismiss()
    updateSaveButton()
  }

  private fun showDistrictDialog(v: View) {
    if(districts.isNotEmpty()) {
      val items = districts.map { it.name }.toTypedArray()

      val builder = AlertDialog.Builder(context)
      builder.setSingleChoiceItems(items, districtIndex) { dialog: DialogInterface, which: Int ->
        onDistrictSelected(dialog, which)
      }
      val alert = builder.create()
      alert.show()
    }
  }

  /**
   * Checks run in a fixed order: empty fields, then missing selections, then edited text, then
   * location ids. Example: all text unchanged, stored subdistrict id 5 and picked id 7. The first
   * three checks pass, the province and district ids match, and 5 != 7 enables save.
   */
  private fun updateSaveButton() {
    var enabled = false
    try {
      // If error or empty fields, disable button
      if (line1Empty || phoneEmpty || postalCodeEmpty) {
        view.setSaveEnabled(false)
        return
      }

      // If province, district or subdistrict is empty, disable button
      if (selectedProvince == null || selectedDistrict == null || selectedSubdistrict == null) {
        view.setSaveEnabled(false)
        return
      }

      // If anything has changed, enable button
      if (line1Changed || line2Changed || phoneChanged || postalCodeChanged) {
        view.setSaveEnabled(true)
        return
      }

      // If province, district or subdistrict have changed, enable button
      if (user?.billingAddress?.province?.id != selectedProvince?.id) {
        view.setSaveEnabled(true)
        return
      }

      if (user?.billingAddress?.district?.id != selectedDistrict?.id) {
        view.setSaveEnabled(true)
        return
      }
      if (user?.billingAddress?.subdistrict?.id != selectedSubdistrict?.id) {
        view.setSaveEnabled(true)
        return
      }
    } catch (e: Exception) {
      AnalyticsTracker.logException(e)
    }
    // Reached when nothing differs from the stored address, or after a logged exception; in both
    // cases the button is disabled.
    view.setSaveEnabled(enabled)
  }

  /**
   * Overwrites the user's billing address with the values just sent. If billingAddress is null,
   * nothing is copied, but the user is still saved.
   */
  private fun saveLocalAddress(line1: String, line2: String, phoneNumber: String, postalCode: String) {
    user?.billingAddress?.apply {
      this.line1 = line1
      this.line2 = line2
      contactNumber = phoneNumber
      province = selectedProvince
      district = selectedDistrict
      subdistrict = selectedSubdistrict
      this.postalCode = postalCode
    }
    // The user!! assertion throws when no user has been set.
    val localeSet = AppPreferences.getInstance().saveUserAndSetLocale(this.user!!)
    // The result of saveUserAndSetLocale is stored only when the app is not already marked active.
    if (!RockyApplication.active) {
      RockyApplication.active = localeSet
    }
  }

  val line1: String get() {
    return user?.billingAddress?.line1 ?: ""
  }

  fun createLine1Watcher(): TextWatcher {
    return object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

      override fun afterTextChanged(editable: Editable) {
        user?.let {
          // TextUtils.equals compares the text content, so typing the stored value back clears the
          // changed flag.
          line1Changed = !TextUtils.equals(it.billingAddress?.line1, editable)
          line1Empty = TextUtils.isEmpty(editable)
          if (line1Empty) {
            view.showLine1Error()
          }
          updateSaveButton()
        }
      }

      override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    }
  }

  val line2: String get() {
    // A null stored line2 reads as "". Clearing the field in that case does not count as a change,
    // and an empty line2 never blocks saving.
    return if (user != null) user!!.billingAddress?.line2 ?: "" else ""
  }

  fun createLine2Watcher(): TextWatcher {
    return object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

      override fun afterTextChanged(editable: Editable) {
        if (user != null) {
          line2Changed = !TextUtils.equals(if (user != null) user!!.billingAddress?.line2 ?: "" else "", editable)
          updateSaveButton()
        }
      }

      override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    }
  }

  val formattedPhone: String get() {
    var formattedPhone = ""
    try {
      val phoneString = user?.billingAddress?.contactNumber ?: ""
      // A number starting with "+66" or "66" is formatted with country TH. Any other number uses
      // the device locale's country. Below Lollipop the one-argument formatNumber is used.
      formattedPhone = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        var country = Locale.getDefault().country
        if (phoneString.startsWith("+66") || phoneString.startsWith("66")) {
          country = "TH"
        }
        PhoneNumberUtils.formatNumber(phoneString, country)
      } else {
        PhoneNumberUtils.formatNumber(phoneString)
      }
    } catch (e: Exception) {
      // A formatting failure is logged, and the getter then returns "".
      AnalyticsTracker.logException(e)
    }
    return formattedPhone!!
  }

  fun createPhoneWatcher(): TextWatcher {
    return object : PhoneNumberFormattingTextWatcher() {
      override fun afterTextChanged(editable: Editable) {
        // The base watcher formats the number as it is typed before the plus sign and the flags
        // are handled.
        super.afterTextChanged(editable)
        try {
          if (user == null) return

          if (TextUtils.isEmpty(editable)) {
            // Editing inside afterTextChanged triggers this watcher again. On that pass the text
            // already starts with "+", so no further edit is made.
            editable.append("+")
          }

          val phoneNumber = editable.toString()
          if (!phoneNumber.startsWith("+")) {
            editable.insert(0, "+")
          }
          // PhoneNumberUtils.compare ignores formatting, so spaces added by the base watcher alone
          // do not count as a change.
          phoneChanged = !PhoneNumberUtils.compare(user?.billingAddress?.contactNumber, editable.toString())
          // A field holding only the forced "+" has length 1 and counts as empty.
          phoneEmpty = editable.length <= 1
          if (phoneEmpty) view.showContactError()
          updateSaveButton()
        } catch (e: Exception) {
          AnalyticsTracker.logException(e)
        }
      }
    }
  }

  val selectedProvinceName: String get() {
    return selectedProvince?.name ?: ""
  }

  val selectedDistrictName: String? get() {
    return selectedDistrict?.name
  }

  fun getDistrictClickListener(): View.OnClickListener {
    return View.OnClickListener { v -> showDistrictDialog(v) }
  }

  fun createFocusListener(editText: RockyEditText): View.OnFocusChangeListener {
    return View.OnFocusChangeListener { v, hasFocus -> onEditTextFocusChanged(editText, v, hasFocus) }
  }

  private fun onEditTextFocusChanged(editText: RockyEditText, v: View, hasFocus: Boolean) {
    // Runs on both gaining and losing focus, and shows the error whenever the text does not match
    // its mode.
    if (!editText.matchesMode()) editText.showError()
  }

  val provinceClickListener: View.OnClickListener get() {
    return View.OnClickListener { v -> showProvinceDialog(v) }
  }

  fun loadProvinces() {
    // onError asserts that response is non-null before passing its code and messages to the view.
    executeRequest(rockyService.provinces, object : BaseCallback<List<AddressField>?>() {
      override fun onError(response: ErrorResponse?) {
        super.onError(response)
        view.handleResult(response!!.code, response.error, response.errorDescription)
      }

      override fun onSuccess(result: List<AddressField>?) {
        if (result != null && result.isNotEmpty()) {
          provinces.clear()
          for (i in result.indices) {
            // The index is found by id match. When a province is selected but no id matches,
            // provinceIndex keeps its previous value.
            if (selectedProvince != null) {
              if (selectedProvince!!.id == result[i].id) {
                provinceIndex = i
              }
            } else provinceIndex = -1

            provinces.add(result[i])
          }
          // The province click listener is attached only after a non-empty list has arrived.
          view.setStateClickListener()
        }
      }
    })
  }

  val selectedSubdistrictName: String? get() {
    return selectedSubdistrict?.name
  }

  fun getSubdistrictClickListener(): View.OnClickListener {
    return View.OnClickListener { v -> showSubdistrictDialog(v) }
  }

  fun getPostalCode(): String {
    return postalCode ?: ""
  }

  fun createPostalCodeWatcher(): TextWatcher {
    return object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

      override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

      override fun afterTextChanged(editable: Editable) {
        user?.let {
          it.billingAddress?.let { billingAddress ->
            postalCodeEmpty = TextUtils.isEmpty(editable)
            // An empty postcode is never marked as changed, but postalCodeEmpty alone already
            // disables save.
            postalCodeChanged = !postalCodeEmpty && !TextUtils.equals(editable, billingAddress.postalCode)
            updateSaveButton()
          }
        }
      }
    }
  }

  fun loadDistricts() {
    // With no province selected, no request is made.
    selectedProvince?.let {
      val id = it.id
      executeRequest(rockyService.getDistricts(id), object : BaseCallback<List<AddressField>?>() {
        override fun onError(response: ErrorResponse?) {
          super.onError(response)
          view.handleResult(response!!.code, response.error, response.errorDescription)
        }

        override fun onSuccess(result: List<AddressField>?) {
          if (result != null && result.isNotEmpty()) {
            districts.clear()
            for (i in result.indices) {
              districts.add(result[i])
              // With a district selected, the index follows the matching id. With none selected,
              // the index resets to -1, so after a province change the dialog opens unchecked.
              selectedDistrict?.let { district ->
                if (district.id == result[i].id) {
                  districtIndex = i
                }
              } ?: run {
                districtIndex = -1
              }
            }
            view.setCityClickListener()
          }
        }
      })
    }
  }
  /**
   * Seeding the selections from the stored address means updateSaveButton finds no differences
   * until the user edits something. The indices stay -1 until the lists load.
   */
  fun setUserInfo(userInfo: User) {
    this.user = userInfo
    if (userInfo != null) {
      userInfo.billingAddress?.let {
        selectedProvince = it.province
        selectedDistrict = it.district
        selectedSubdistrict = it.subdistrict
        postalCode = it.postalCode
      }
    }
  }
  fun loadSubdistricts() {
    // The request is keyed by the selected district's id. With no district selected, nothing is
    // fetched.
    selectedDistrict?.let {
      val id = it.id
      executeRequest(rockyService.getSubdistricts(id), object : BaseCallback<List<AddressField>?>() {
        override fun onError(response: ErrorResponse?) {
          super.onError(response)
          view.handleResult(response!!.code, response.error, response.errorDescription)
        }

        override fun onSuccess(result: List<AddressField>?) {
          if (result != null && result.isNotEmpty()) {
            subdistricts.clear()
            for (i in result.indices) {
              subdistricts.add(result[i])
              selectedSubdistrict?.let { subdistrict ->
                if (subdistrict.id == result[i].id) {
                  subdistrictIndex = i
                }
              } ?: run {
                subdistrictIndex = -1
              }
            }
            view.setPostcodeClickListener()
          }
        }
      })
    }
  }

  fun saveAddress(line1: String, line2: String, formattedContactNumber: String, postalCode: String) {
    try {
      if (TextUtils.isEmpty(formattedContactNumber)) return

      // Spaces are stripped, so "+66 81 234 5678" is sent as "+66812345678".
      val phone = formattedContactNumber.replace(" ", "")
      val province = selectedProvince
      val district = selectedDistrict
      val subdistrict = selectedSubdistrict
      // If any location level is missing, the method returns without sending a request or giving
      // feedback.
      if (province != null && district != null && subdistrict != null) {
        val updateCrate = UpdateBillingAddressCrate(
          line1, line2, province.id, district.id, subdistrict.id, phone, postalCode
        )
        executeRequest(rockyService.updateBillingAddress(updateCrate), object : BaseCallback<Void?>() {
          override fun onError(response: ErrorResponse?) {
            super.onError(response)
            // A 204 (no content) reply is handled as a successful update
            if (response!!.code == 204) {
              // The local copy changes only after the server accepts the update, so a rejected
              // save leaves the stored address as it was.
              saveLocalAddress(line1, line2, phone, postalCode)
              view.goBack()
            } else {
              // Any other error code, and its messages, go to the view.
              view.handleResult(response.code, response.error, response.errorDescription)
            }
          }

          override fun onSuccess(result: Void?) {
            saveLocalAddress(line1, line2, phone, postalCode)
            view.goBack()
          }
        })
      }
    } catch (e: Exception) {
      // An exception while building or sending the request is logged, and the screen stays open.
      AnalyticsTracker.logException(e)
    }
  }
}

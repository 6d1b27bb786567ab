/*
 * Holds the state behind the edit-email screen and sends the update request. On creation it
 * injects the API service and takes the stored user's email as both the original and the current
 * value. The text watcher it creates compares each edit with the original, records the new text
 * and tells the view whether Save should be enabled. saveEmail sends currentEmail only when that
 * flag is set, and on success tells the view to open the confirmation screen.
 */
package com.gartavik.android.profile.editemail

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.analytics.AnalyticsTracker
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import com.gartavik.android.authentication.entity.User
import com.gartavik.android.common.presenter.BasePresenter
import contract.EditEmailView
import app.di.AppComponentHolder
import javax.inject.Inject
import app.ui.support.AppPreferences

class EditEmailPresenter(context: Context) : BasePresenter<EditEmailView>(context) {

    @Inject
    lateinit var mApiService: ApiService

    private val editEmailView: EditEmailView?
    private var user: User? = null
    private var originalEmail: String? = null
    private var currentEmail: String? = null
    /**
     * True only while the field text differs from originalEmail; saveEmail does nothing while it
     * is false.
     */
    private var emailChanged = false

    init {
        AppComponentHolder.instance!!.component!!.injectEditEmail(this)
        editEmailView = view
        user = AppPreferences.requireInstance().user
        originalEmail = user?.email
        currentEmail = originalEmail
        emailChanged = false
    }

    fun saveEmail() {
        if (emailChanged) {
            executeRequest(mApiService.updateEmail(currentEmail), object : BaseCallback<Void>() {
                override fun onSuccess(result: Void?) {
                    // Navigate to confirmation
                    editEmailView?.navigateToEmailComplete(currentEmail ?: "")
                }

                override fun onError(errorResponse: ErrorResponse?) {
                    super.onError(errorResponse)
                    // View will show a message
                    editEmailView?.showError(errorResponse!!.code, errorResponse.error, errorResponse.errorDescription)
                }
            })
        }
    }

    fun getUserEmail() : String {
        return user?.email ?: ""
    }

    fun createTextWatcher() : TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                try {
                    emailChanged = !TextUtils.equals(originalEmail, s)

                    if (emailChanged) {
                        currentEmail = s.toString()
                    }

                    // Enable or disable Save menu item
                    editEmailView?.setSaveMenuEnabled(emailChanged)
                } catch (e: Exception) {
                    AnalyticsTracker.logException(e)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
    }
}

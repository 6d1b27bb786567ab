/*
 * Shows the signed-in user's profile and settings and reacts to taps and switch changes. On each
 * resume it fills the views from the user stored in AppPreferences, then asks ProfilePresenter for
 * fresh data, which comes back through showUser. The switches write the fingerprint and
 * notification preferences. Sign-out goes through the presenter, which answers with
 * onPreflightRequired or an error callback. The view binding exists only between onCreateView and
 * onDestroyView, so any use of binding outside that window throws.
 */
package com.gartavik.android.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import app.analytics.AnalyticsTracker
import app.ui.binding.ProfileFragmentBinding
import app.ui.support.AppPreferences
import callbacks.ProfileCallbacks
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.onboard.OnboardIntent
import com.gartavik.android.authentication.preflight.PreflightPresenter
import com.gartavik.android.authentication.entity.User
import com.gartavik.android.profile.editemail.EditEmailIntent
import contracts.ProfileView
import io.finnmobile.R
import app.ui.listener.SafeClickListener
import app.presenter.view.LoadingView
import view.BasePresenterFragment

class ProfileFragment : BasePresenterFragment<ProfilePresenter>(), ProfileView, ProfileCallbacks, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the host activity cast to LoadingView; it stays null if the cast fails in onAttach.
     */
    private var listener: LoadingView? = null
    private var preflightPresenter: PreflightPresenter? = null
    /**
     * Set in onAttach and used to build the onboarding intents; if the cast above throws first,
     * this is never assigned.
     */
    private lateinit var mApplicationContext: Context

    private var _binding: ProfileFragmentBinding? = null
    /**
     * Non-null accessor over _binding; it throws once onDestroyView has cleared the backing field.
     */
    private val binding: ProfileFragmentBinding
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast runs before the application context is stored. A host that is not a LoadingView
        // therefore skips that assignment, and the exception is only logged.
        try {
            listener = context as LoadingView?
            mApplicationContext = context.applicationContext
        } catch (e: ClassCastException) {
            AnalyticsTracker.logException(e)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so the fragment is already its callback target when onPreflightRequired
        // triggers a preflight check.
        preflightPresenter = PreflightPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        _binding = ProfileFragmentBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView(){ 
        super.onDestroyView()  
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up edits made in the email or billing screens started
        // from here.
        refreshProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    /**
     * Each handler is wrapped in SafeClickListener and needs the binding, so this runs only once
     * the view exists.
     */
    private fun bindClickListeners() {
        // Bind click listener
        binding.fullNameLayout.setOnClickListener(SafeClickListener { showNameChangeWarning() })
        binding.emailLayout.setOnClickListener(SafeClickListener {
            startEditEmail()
        })
        binding.billingAddressLayout.setOnClickListener(SafeClickListener () { startEditProfile() })
        binding.signOutButton.setOnClickListener(SafeClickListener { signOutUser() })
    }

    private fun showNameChangeWarning() {
        Toast.makeText(context, (context?.getString(R.string.warning_change_name)), Toast.LENGTH_SHORT).show()
    }

    private fun signOutUser() {
        AnalyticsTracker.logClickEvent(
                "profile_and_setting"
                , "sign_out")
        this.presenter.revokeAccessToken()
    }

    /**
     * Shows cached data straight away, then fetches the latest user; the presenter delivers that
     * result to showUser.
     */
    private fun refreshProfile() {
        var user = AppPreferences.requireInstance().user
        // With no stored user the screen is left as laid out and no network request is made.
        if (null == user) {
            return
        }

        try {
            with(binding){
                fullNameTextView.text = user?.displayName
                emailTextView.text = user?.email

                val address = user?.billingAddress
                if (null != address) {
                    // Both address lines are joined with one space, so "12 Main St" and "Apt 4"
                    // display as "12 Main St Apt 4".
                    billingAddressTextView.text = address.line1 + " " + address.line2
                }

                // The fingerprint section appears only while the application reports
                // isConnectedNow.
                fingerprintSection.visibility = if ((activity?.application as RockyApplication).isConnectedNow) View.VISIBLE else View.GONE
                if (fingerprintSection.visibility == View.VISIBLE) {
                    // The switch state is set before the listener is attached on this pass, so on
                    // the first resume the programmatic state does not run onCheckedChanged.
                    fingerprintEnableSwitch.isChecked = (activity?.application as RockyApplication).isReadyForUse
                    fingerprintEnableSwitch.setOnCheckedChangeListener(this@ProfileFragment)
                }

                notificationAlertEnableSwitch.isChecked = AppPreferences.requireInstance().isNotificationAlertEnabled()
                notificationAlertEnableSwitch.setOnCheckedChangeListener(this@ProfileFragment)
            }

            //Refresh new user
            this.presenter.loadUser()

        } catch (ex: Exception) {
            // Any failure while binding views or starting the load is logged and the screen is
            // left as it stands.
            AnalyticsTracker.logException(ex)
        }

    }

    override fun navigateToSignIn() {
        // Passes true here but false from onError. In both cases this activity finishes
        // right after starting onboarding.
        val intent = OnboardIntent(mApplicationContext, true)
        intent.startFromFragment(this)
        // Onboarding is started from this fragment before the host activity finishes.
        finishActivity()
    }

    override fun onPreflightRequired() {
        // The loading dialog is shown before the preflight request is posted.
        toggleLoadingDialog(true)
        preflightPresenter?.postPreflightCheck(0)
    }

    override fun showUser(user: User) {
        try {
            with(binding){
                fullNameTextView.text = user.displayName
                emailTextView.text = user.email
                val address = user.billingAddress
                if (null != address) {
                    // Uses the same one-space join as refreshProfile, so cached and fresh
                    // addresses look the same.
                    binding.billingAddressTextView.text = address.line1 + " " + address.line2
                }
            }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }

    }

    /**
     * Left empty, as are navigateToDashboard and onLoadingFinished below, so these callbacks cause
     * no change on this screen.
     */
    override fun onLoadingStarted() {

    }

    override fun navigateToDashboard() {
    }

    override fun onLoadingFinished() {
    }

    override fun onError( code: Int, error: String, message: String) {
        val intent = OnboardIntent(mApplicationContext, false)
        intent.startFromFragment(this)
        finishActivity()
    }

    override fun onProfileError(code: Int, error: String?, message: String?) {
        // Presenter failures are passed to the base fragment's shared error handling.
        super.handleError(code, error, message)
    }

    override fun onRevokeError(code: Int, error: String?, message: String?) {
        super.handleError(code, error, message)
    }

    override fun createPresenter(context: Context): ProfilePresenter {
        // Passes the fragment itself, so the presenter takes this fragment as its ProfileView.
        return ProfilePresenter(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // One listener serves both switches, and it tells them apart by view ID.
        if (buttonView.id == R.id.fingerprintEnableSwitch) {
            // The listener is detached so that reverting the switch below does not call this
            // method again; it is reattached afterwards.
            binding.fingerprintEnableSwitch.setOnCheckedChangeListener(null)
            if (isChecked) {
                //check for fingerprint registered on device
                val app = (activity?.application as RockyApplication)
                // Fingerprint is enabled only on a secure device, and the session is cleared
                // before the preference is saved.
                if (app.isSecureDevice) {
                    app.clearSession()
                    AppPreferences.requireInstance().setFingerprintEnabled(true)
                } else {
                    // This reverts the visual state only; the fingerprint preference is not
                    // written on this path.
                    binding.fingerprintEnableSwitch.setChecked(false)
                    Toast.makeText(context, getString(R.string.error_no_fingerprint_registered), Toast.LENGTH_LONG).show()
                }
            } else {
                //turn fingerprint off
                AppPreferences.requireInstance().setFingerprintEnabled(false)
            }
            binding.fingerprintEnableSwitch.setOnCheckedChangeListener(this)
            // The event records the toggled value as "open" or "close".
            AnalyticsTracker
                    .logEvent(
                            "profile_and_setting"
                            , "use_touch_id_toggle"
                            , if (isChecked) "open" else "close")
        } else if (buttonView.id == R.id.notificationAlertEnableSwitch) {
            // The notification preference is written directly, with no device check.
            AppPreferences.requireInstance().setNotificationAlertEnabled(isChecked)
            AnalyticsTracker
                    .logEvent(
                            "profile_and_setting"
                            , "notification_alert_toggle"
                            , if (isChecked) "open" else "close")
        }
    }

    private fun startEditEmail() {
        // Does nothing when the fragment is no longer attached to a context.
        context?.let { EditEmailIntent(it).startFromFragment(this) }
    }

    private fun startEditProfile() {
        context?.let { EditProfileIntent(it).startFromFragment(this) }
    }

    companion object
}

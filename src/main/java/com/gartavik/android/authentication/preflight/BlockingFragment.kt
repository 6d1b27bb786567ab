/*
 * Drives the preflight screen: it creates a PreflightPresenter and starts a check when the
 * application still carries a logged-in flag. It answers the presenter's callbacks by opening
 * sign-in or the dashboard and finishing the activity, or by showing a maintenance dialog or
 * toast. retry() reruns the check with no delay and is called by the host activity and by the
 * number dialog. When the package name contains "rocky", three quick taps on the info layout open
 * a dialog whose typed number becomes the application's fcmToken before a retry.
 */
package com.gartavik.android.authentication.preflight

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsTracker
import app.ui.support.AppPreferences
import app.ui.support.LocaleHelper
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.gartavik.android.AppConfig
import com.gartavik.android.AppPrefs
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.signin.SignInIntent
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.main.container.DashboardIntent
import io.finnmobile.R
import app.ui.launcher.ReceiptLauncher
import preflight.PreflightView
import app.presenter.view.LoadingView
import view.BasePresenterFragment

class BlockingFragment : BasePresenterFragment<PreflightPresenter>(), PreflightView, View.OnTouchListener {

    private var listener : LoadingView? = null
    @BindView(R.id.info_layout)
    lateinit var infoLayout: RelativeLayout
    /**
     * tapCount, lastTapTime and touchDownTime are used only by onTouch and persist across gestures
     * for the fragment's lifetime.
     */
    private var tapCount = 0
    private var lastTapTime = 0L
    private var touchDownTime = 0L
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Private methods
     */

    companion object {

        // The number is stored on the application instead of being passed along; the presenter
        // reads it on the next request and clears it after either outcome.
        private fun onNumberEntered(input: EditText, fragment: BlockingFragment, di: DialogInterface, which: Int) {
            val fcmToken = input.text.toString()
            (fragment.requireActivity().application as RockyApplication).fcmToken = fcmToken
            fragment.retry()
        }

        private fun dismissDialog(dialog: RockyAlertDialog, v: View) {
            dialog.dismiss()
        }
    }

    private fun showAlertDialog(titleRes: Int, messageRes: Int) {
        val alertDialog = RockyAlertDialog.newInstance()
        alertDialog.setTitle(getString(titleRes))
                .setMessage(requireContext().resources.getString(messageRes))
                .setPositiveButton(getString(R.string.dialog_button_ok)) { view -> dismissDialog(alertDialog, view) }
        alertDialog.show(requireFragmentManager(), "")
    }


    /**
     * PreflightView overwrite methods
     */

    override fun navigateToSignIn() {
        // The presenter posts its work with a delay, so these callbacks can arrive after the
        // fragment is detached; the guard drops them.
        if (context == null || !isAdded) return
        SignInIntent(requireContext()).startFromFragment(this)
        finishActivity()
    }

    override fun navigateToDashboard() {
        if (context == null || !isAdded) return
        DashboardIntent(requireContext()).startFromFragment(this)
        finishActivity()
    }

    override fun onError(code: Int, error: String, message: String) {
        if (context == null || !isAdded) return
        // Only the maintenance status code produces feedback; any other code, including the -1 the
        // presenter sends when no error object exists, is ignored. Within it, a matching error
        // shows the English dialog or the _th strings, and any other error shows the server
        // message as a toast.
        if (code == AppConfig.MAINTENANCE_STATUS.code) {
            if (error == AppPrefs.MAINTENANCE.error) {

                if (LocaleHelper.currentLanguage == "en") {
                    showAlertDialog(R.string.system_mantainance_title, R.string.system_mantainance_message)
                } else {
                    showAlertDialog(R.string.system_mantainance_title_th, R.string.system_mantainance_message_th)
                }

            } else Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A zero delay still goes through a main-looper post, so the check runs after the current
     * callback returns, not inside it.
     */
    fun retry() {
        presenter.postPreflightCheck(0)
    }

    override fun onLoadingStarted() {

    }

    override fun onLoadingFinished() {

    }

    override fun createPresenter(context: Context): PreflightPresenter = PreflightPresenter(this)


    /**
     * Fragment overwrite methods
     */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement LoadingView leaves listener null and only logs the
            // cast failure.
            listener = (context as LoadingView)
        } catch (e: ClassCastException) {
            AnalyticsTracker.logException(e)
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_blocking, container, false)
        ButterKnife.bind(this, view)


        // isLoggedIn on AppPreferences and isLoggedIn on RockyApplication are separate flags: the
        // first resets the language, the second starts the check.
        if(AppPreferences.requireInstance().isLoggedIn) {
            AppPreferences.requireInstance().resetToLanguageDefault()
        }

        activity?.let {
            if (it.application is RockyApplication) {
                val rockyApplication = it.application as RockyApplication
                if (rockyApplication.isLoggedIn) {
                    retry()
                }
                // Cleared after use so a recreated view, for example after rotation, does not
                // start a second check.
                rockyApplication.isLoggedIn = false
                val packageName = rockyApplication.packageName
                if (packageName.contains("rocky")) {
                    infoLayout.setOnTouchListener(this)
                }
            }
        }

        return view
    }


    @OnClick(R.id.instruction_1)
    fun onInstruction1Click() {
        ReceiptLauncher.open(activity, getString(R.string.line_mobile_web_url), false)
    }

    @OnClick(R.id.instruction_2)
    fun onInstruction2Click() {
        ReceiptLauncher.open(activity, getString(R.string.line_mobile_web_url), false)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Save the time of touch down
                touchDownTime = System.currentTimeMillis()
            }
            // Example with a 300 ms double-tap timeout: short taps released at 0, 200 and 400 ms
            // count 1, 2 and 3 and open the dialog on the third. A fourth tap 200 ms later counts
            // 4 and shows nothing, and a pause longer than the timeout restarts the count at 1.
            MotionEvent.ACTION_UP -> {
                handler.removeCallbacksAndMessages(null)
                // A press held past the tap timeout wipes the count, and the branch below then
                // counts it as the first tap of a new run.
                if (System.currentTimeMillis() - touchDownTime > ViewConfiguration.getTapTimeout()) {
                    // Long press detected, reset tap count
                    tapCount = 0
                    lastTapTime = 0L
                }
                if (tapCount > 0 && System.currentTimeMillis() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                    // Tap detected
                    tapCount++
                } else {
                    // Reset tap count
                    tapCount = 1
                }
                lastTapTime = System.currentTimeMillis()

                if (tapCount == 3) {
                    // Show alert dialog to input number
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle("Please type in your subscription number")
                    val input = EditText(context)
                    input.inputType = InputType.TYPE_CLASS_NUMBER
                    builder.setView(input)

                    builder.setPositiveButton("SEND NUMBER") { dialog, which ->
                        onNumberEntered(input, this, dialog, which)
                    }

                    builder.create().show()
                }
            }
        }
        // Consuming every event keeps the info layout from handling these touches itself.
        return true
    }
}

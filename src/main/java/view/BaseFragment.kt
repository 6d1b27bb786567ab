/*
 * Base fragment that gives screens shared behaviour: reporting the screen to analytics on resume,
 * showing and hiding one reusable loading dialog, and turning server error codes into toasts, a
 * maintenance dialog, or a move to the onboarding or blocking screens. Error handling, dialog
 * toggling and title setting catch any exception and send it to analytics instead of crashing.
 */
package view

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.gartavik.android.AppConfig
import com.gartavik.android.AppPrefs
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.onboard.OnboardIntent
import com.gartavik.android.authentication.preflight.BlockingIntent
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.common.fragments.RockyAlertDialog
import io.finnmobile.R
import app.analytics.AnalyticsTracker
import app.ui.support.FragmentDisplayHelper
import app.ui.support.NetworkChecker

@Instrumented
abstract class BaseFragment : Fragment(), TraceFieldInterface {

    // Screen name reported to analytics when the fragment resumes
    private var analyticsScreen: String? = null
    /**
     * Created lazily on the first show request and then reused for every later show and hide, so
     * each fragment holds at most one loading dialog instance.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Logs only when attached and a non-empty screen name is set; requireActivity cannot throw
        // here because activity was just checked.
        if (activity != null && !TextUtils.isEmpty(analyticsScreen)) {
            AnalyticsTracker.logScreen(requireActivity(), analyticsScreen!!)
        }
    }

    /**
     * No-op: the passed trace is not stored.
     */
    override fun _nr_setTrace(trace: Trace) {}

    private fun showMaintenanceDialog() {
        val maintenanceDialog = RockyAlertDialog.newInstance()
        maintenanceDialog
                .setTitle(getString(R.string.system_mantainance_title))
                .setMessage(getString(R.string.system_mantainance_message))
                .setPositiveButton(getString(R.string.dialog_button_ok)) { v: View ->
                    dismissDialog(maintenanceDialog, v)
                }
        maintenanceDialog.show(requireFragmentManager(), "")
    }

    open fun toggleLoadingDialog(show: Boolean) {
        try {
            if (show) {
                if (null == loadingDialog) {
                    loadingDialog = LoadingDialog.newInstance()
                }
                val loadingDialog = loadingDialog!!
                // Skips showing when the dialog is already showing or already added, since adding
                // the same fragment twice would throw.
                if (!loadingDialog.isShowing() && !loadingDialog.isAdded) {
                    FragmentDisplayHelper.showDialogFragment(fragmentManager, loadingDialog)
                }
            } else {
                // Hides only once the dialog fragment has created its dialog; the visible,
                // not-detached or showing check then covers any state in which it may still be on
                // screen.
                if (loadingDialog?.dialog != null) {
                    if (loadingDialog!!.isVisible ||
                        !loadingDialog!!.isDetached || loadingDialog!!.dialog!!.isShowing
                    ) {
                        // dismissAllowingStateLoss avoids the exception a plain dismiss raises
                        // once the host has saved its state, for example when hiding from a
                        // callback that arrives late.
                        loadingDialog!!.dismissAllowingStateLoss()
                    }
                }
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun finishActivity() {
        activity?.finish()
    }

    /**
     * Null when detached or when the application is not a RockyApplication, because of the safe
     * cast.
     */
    val rockyApplication: RockyApplication?
        get() = activity?.application as? RockyApplication

    fun showMessage(message: String?) {
        // Hosts that are not a BaseActivity ignore the message.
        if (activity is BaseActivity) {
            (activity as BaseActivity?)!!.showMessage(message)
        }
    }

    /**
     * Maps an error to one UI reaction. Codes other than UNKNOWN, REFRESH_IT and ACCESS show the
     * message as a toast, or a generic toast if the message is empty. REFRESH_IT flags the access
     * token, opens onboarding and finishes the activity. ACCESS shows the maintenance dialog or
     * the message. UNKNOWN marks the app blocked.
     */
    fun handleError(errorCode: Int, errorName: String?, errorMessage: String?) {
        try {
            // Returns early when detached, since requireContext and requireActivity below would
            // throw.
            if (null == context || !isAdded) {
                return
            }
            // Records that the message toast was already shown, so the generic fallback toast
            // below is skipped and the user sees only one toast.
            var error = false
            if (!TextUtils.isEmpty(errorMessage) && errorCode != AppConfig.ERROR_CODE_UNKNOWN.code
                && errorCode != AppConfig.ERROR_CODE_REFRESH_IT.code && errorCode != AppConfig.ERROR_CODE_ACCESS.code
            ) {
                error = true
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
            }
            if (errorCode == AppConfig.ERROR_CODE_UNKNOWN.code || errorCode == AppConfig.ERROR_CODE_REFRESH_IT.code
                || errorCode == AppConfig.ERROR_CODE_ACCESS.code
            ) {
                if (errorCode == AppConfig.ERROR_CODE_REFRESH_IT.code) {
                    val application = requireActivity().application as RockyApplication
                    application.setAccessToken(true, errorMessage)
                    // Onboarding is started before finishing, so the new screen replaces this
                    // activity.
                    OnboardIntent(requireContext(), false)
                            .startFromFragment(this)
                    finishActivity()
                } else if (errorCode == AppConfig.ERROR_CODE_ACCESS.code && errorName != null) {
                    // This runs only for ACCESS with a non-null name: the maintenance name gives
                    // the dialog, and any other name gives a toast of the message if there is one.
                    if (errorName == AppPrefs.MAINTENANCE_MODE.value) {
                        showMaintenanceDialog()
                    } else {
                        if (errorMessage != null) {
                            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    // Reached for UNKNOWN and for ACCESS with a null error name: the app is marked
                    // blocked and the blocking screen replaces the current activity.
                    val application = requireActivity().application as RockyApplication
                    application.setBlocked(true)
                    BlockingIntent(requireContext())
                            .startFromFragment(this)
                    finishActivity()
                }
            } else {
                if (!error) {
                    // Example: a code outside the three with an empty message shows
                    // error_generic_server when online and error_generic_no_connection when
                    // offline.
                    val message: String? = if (NetworkChecker.isConnected(requireContext())) {
                        context!!.resources.getString(R.string.error_generic_server)
                    } else {
                        context!!.resources.getString(R.string.error_generic_no_connection)
                    }
                    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    // Takes CharSequence so that a screen's view interface may still declare its own
    // showError(Int, String, String) without clashing with this one.
    open fun showError(code: Int, error: CharSequence?, message: CharSequence?) {
        // Converts both texts to String, keeping null as null, and hands them to handleError.
        handleError(code, error?.toString(), message?.toString())
    }

    fun setActionBarTitle(title: String?) {
        try {
            // If the host is null or is not an AppCompatActivity, the cast or !! throws and the
            // catch logs it; a missing action bar is simply skipped.
            val activityActionBar = (activity as AppCompatActivity?)!!.supportActionBar
            activityActionBar?.setTitle(title)
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        /**
         * Closes the maintenance dialog when its OK button is clicked.
         */
        private fun dismissDialog(dialog: RockyAlertDialog, v: View) {
            dialog.dismiss()
        }
    }
}

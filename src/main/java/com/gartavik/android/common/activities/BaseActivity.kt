package com.gartavik.android.common.activities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.presenter.view.LoadingView
import app.ui.support.AppPreferences
import app.ui.support.FragmentDisplayHelper
import app.ui.support.LocaleHelper
import app.ui.support.NetworkChecker
import com.gartavik.android.AppConfig
import com.gartavik.android.AppPrefs
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.onboard.OnboardIntent
import com.gartavik.android.authentication.preflight.BlockingIntent
import com.gartavik.android.common.fragments.RockyAlertDialog
import io.finnmobile.R
import view.LoadingDialog

/**
 * Base of the app's screens: language, action bar back arrow, analytics screen names, full screen,
 * the loading dialog and the handling of server errors shared by all screens.
 */
abstract class BaseActivity : AppCompatActivity() {

    private var screenName: String? = null
    private var trackScreen = false
    private var backDisabled = false
    private var loadingDialog: LoadingDialog? = null

    override fun attachBaseContext(newBase: Context) {
        val preferences = AppPreferences.getOrCreateInstance(newBase.applicationContext)
        super.attachBaseContext(LocaleHelper.wrapContext(newBase, preferences.getCurrentLanguageSetting()))
    }

    override fun onResume() {
        super.onResume()
        if (trackScreen && !TextUtils.isEmpty(screenName)) logScreen(screenName!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (!backDisabled) super.onBackPressed()
    }

    fun setHomeAsUpEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
        supportActionBar?.setHomeButtonEnabled(enabled)
    }

    fun setBackDisabled(disabled: Boolean) {
        backDisabled = disabled
    }

    fun setFullScreen(fullScreen: Boolean) {
        if (fullScreen) {
            supportActionBar?.hide()
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            supportActionBar?.show()
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /** The analytics name of this screen, logged on every resume once tracking is on. */
    fun setScreenName(name: String) {
        screenName = name
    }

    fun getScreenName(): String? = screenName

    fun setTrackScreen(track: Boolean) {
        trackScreen = track
    }

    /** Logs the screen now; it becomes the source that the next screen reports. */
    fun logScreen(name: String) {
        screenName = name
        if (name != currentScreen) {
            previousScreen = currentScreen
            currentScreen = name
        }
        AnalyticsTracker.logScreen(this, name)
    }

    /** The screen the user came from, for screen names that carry it. */
    fun getScreenSource(): String = (if (screenName == currentScreen) previousScreen else currentScreen) ?: ""

    fun getCurrentLanguage(): String = LocaleHelper.currentLanguage

    fun showLoading(loading: Boolean, message: String?) {
        try {
            if (loading) {
                val dialog = loadingDialog ?: LoadingDialog.newInstance().also { loadingDialog = it }
                if (!dialog.isShowing() && !dialog.isAdded) {
                    FragmentDisplayHelper.showDialogFragment(supportFragmentManager, dialog)
                }
            } else if (loadingDialog?.dialog != null) {
                loadingDialog!!.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun showMessage(message: String?) {
        if (!TextUtils.isEmpty(message)) Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The server's message is shown for ordinary codes; a refresh code sends the user back to
     * onboarding, the access code with the maintenance name shows the maintenance dialog, the unknown
     * code blocks the app; with no message a generic one depends on the connection.
     */
    open fun showError(code: Int, error: String, message: String) {
        when (code) {
            AppConfig.ERROR_CODE_REFRESH_IT.code -> {
                (application as RockyApplication).setAccessToken(true, message)
                OnboardIntent(this, false).startActivity(this)
                finish()
            }
            AppConfig.ERROR_CODE_ACCESS.code -> {
                if (error == AppPrefs.MAINTENANCE_MODE.value) showMaintenanceDialog() else showMessage(message)
            }
            AppConfig.ERROR_CODE_UNKNOWN.code -> {
                (application as RockyApplication).setBlocked(true)
                BlockingIntent(this).startActivity(this)
                finish()
            }
            else -> if (!TextUtils.isEmpty(message)) {
                showMessage(message)
            } else if (NetworkChecker.isConnected(this)) {
                showMessage(getString(R.string.error_generic_server))
            } else {
                showMessage(getString(R.string.error_generic_no_connection))
            }
        }
    }

    private fun showMaintenanceDialog() {
        val dialog = RockyAlertDialog.newInstance()
        dialog.setTitle(getString(R.string.system_mantainance_title))
            .setMessage(getString(R.string.system_mantainance_message))
            .setPositiveButton(getString(R.string.dialog_button_ok)) { _: View -> dialog.dismiss() }
        dialog.show(supportFragmentManager, "")
    }

    /** Called by a screen once its onCreate has set everything up. */
    protected open fun onSetupComplete() {}

    fun checkStoragePermission(): Boolean = checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun checkContactsPermission(): Boolean = checkPermission(Manifest.permission.READ_CONTACTS)

    /** True when granted; otherwise asks for it and answers false. */
    private fun checkPermission(permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return true
        ActivityCompat.requestPermissions(this, arrayOf(permission), PERMISSION_REQUEST_CODE)
        return false
    }

    companion object {
        const val PERMISSION_REQUEST_CODE = 100
        private var currentScreen: String? = null
        private var previousScreen: String? = null
    }
}

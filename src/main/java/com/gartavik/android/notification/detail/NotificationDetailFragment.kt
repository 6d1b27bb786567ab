/*
 * Shows one notification message loaded by NotificationDetailPresenter and handles its actions.
 * onCreateView reads "notification_id" from the arguments and asks the presenter to load that
 * message. The presenter then calls back through the NotificationView methods: showEmpty fills in
 * the header, date, HTML body, action button and coupon button. The action URL is matched against
 * launch-URL string resources to open in-app screens, and any other URL goes to the host's
 * openUrl. The host Activity is cast to NotificationsCallbacks for URL warm-up, tracking the
 * selected id and opening links. The delete menu item asks for confirmation before the presenter
 * deletes the message.
 */
package com.gartavik.android.notification.detail

import app.analytics.AnalyticsTracker
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.ClipboardManager
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.billing.overview.BillingIntent
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.talvoza.LuckyRewardsIntent
import com.gartavik.android.notification.entity.NotificationMessageShortcut
import com.gartavik.android.packages.changepackage.ChangePackageIntent
import com.gartavik.android.packages.changepackage.ChangePackageSuccessIntent
import com.gartavik.android.packages.detail.PackageDetailIntent
import com.gartavik.android.packages.entity.Package
import com.gartavik.android.promotion.PromotionsIntent
import callbacks.NotificationsCallbacks
import io.finnmobile.R
import notifications.NotificationView
import app.ui.support.AppPreferences
import view.BasePresenterFragment

class NotificationDetailFragment : BasePresenterFragment<NotificationDetailPresenter>(), NotificationView {

    @BindView(R.id.rootView)
    lateinit var rootView: RelativeLayout

    @BindView(R.id.header)
    lateinit var notificationHeader: RockyTextView

    @BindView(R.id.date)
    lateinit var notificationDate: RockyTextView

    @BindView(R.id.content)
    lateinit var notificationContent: RockyTextView

    @BindView(R.id.notificationActionButton)
    lateinit var notificationActionButton: RockyButton

    @BindView(R.id.notificationCopyCouponButton)
    lateinit var notificationCopyCouponButton: RockyButton

    /**
     * Set in onAttach by casting the host. If the cast fails, the failure is only logged and this
     * lateinit field stays unset.
     */
    private lateinit var mCallback: NotificationsCallbacks

    /**
     * rootView takes its visibility from the presenter, and the fields are filled in only when it
     * is VISIBLE; otherwise it keeps the GONE set in onCreateView.
     */
    override fun showEmpty() {
        rootView.visibility = presenter.getMessageVisibility()

        if (rootView.visibility == View.VISIBLE) {
            setActionBarTitle(presenter.header)

            notificationHeader.text = presenter.header
            notificationDate.text = presenter.formatSentDate()

            val html = presenter.content

            // Each \r\n becomes <br/> because HTML parsing turns raw line breaks into spaces. On
            // API 24 and later, FROM_HTML_MODE_LEGACY is passed to the two-argument fromHtml.
            @Suppress("DEPRECATION")
            notificationContent.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(html?.replace(
                        "\r\n",
                        "<br/>"), Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(html?.replace(
                        "\r\n",
                        "<br/>"))

            notificationActionButton.let {
                it.visibility = presenter.getButtonVisibility()

                if (it.visibility == View.VISIBLE) {
                    // When the presenter reports the shortcut inactive, the button stays visible
                    // but is disabled.
                    it.isEnabled = presenter.isShortcutActive

                    it.text = presenter.getActionButtonText()
                    it.setOnClickListener({ presenter.openAction() })

                    // The action URL goes to mayLaunchUrl as soon as the button is shown, before
                    // any click.
                    mCallback.mayLaunchUrl(presenter.getActionUrl())
                }
            }

            notificationCopyCouponButton.let {
                it.visibility = presenter.getCouponVisibility()
                if (it.visibility == View.VISIBLE) {
                    it.text = presenter.getCouponCopyText()
                    it.setOnClickListener({ presenter.copyCouponCode() })
                }
            }

            // The host is told which notification is selected only when the message is visible.
            mCallback.setSelectedNotificationId(presenter.messageId)
        }
    }

    /**
     * Only the "change_package" action is handled; it loads the package named in metaData, which
     * must be non-null in that case. Every other action is ignored.
     */
    override fun showShortcut(shortcut: NotificationMessageShortcut) {
        if (shortcut.action == "change_package") {
            presenter.loadPackage(shortcut.metaData!!)
        }
    }

    /**
     * Opens the change-package success screen, then calls finishActivity.
     */
    override fun showPackage(changedPackage: Package) {
        ChangePackageSuccessIntent(requireContext(), changedPackage).startFromFragment(this)
        finishActivity()
    }

    /**
     * Checks run in order. With no context or an empty URL, nothing happens. Exact matches against
     * the launch-URL string resources open in-app screens, and the mission and reward URLs open
     * the same screen. Any other URL goes to the host's openUrl.
     */
    override fun showMessage2(url: String) {
        when {
            context == null -> return
            TextUtils.isEmpty(url) -> return
            url == getString(R.string.promotion_launch_url) -> {
                startActivity(PromotionsIntent(requireContext()))
            }

            url == getString(R.string.mission_launch_url)
                    || url == getString(R.string.reward_launch_url) -> {
                startActivity(LuckyRewardsIntent(requireActivity()))
            }

            url == getString(R.string.package_launch_url) -> {
                startActivity(ChangePackageIntent(requireContext()))
            }

            url == getString(R.string.current_package_launch_url) -> {
                startActivity(PackageDetailIntent(requireContext()))
            }

            url == getString(R.string.bill_payment_launch_url) -> {
                startActivity(BillingIntent(requireContext()))
            }

            else -> {
                mCallback.openUrl(url)
            }
        }
    }

    /**
     * Starts an ACTION_VIEW intent for the parsed URL, leaving the choice of app to the system.
     */
    override fun showTitle(url: String?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The base class handles the error, then the activity's back action leaves this screen.
     */
    override fun showNotification(errorCode: Int, errorTitle: String?, errorMessage: String?) {
        super.handleError(errorCode, errorTitle, errorMessage)

        if (activity != null) {
            activity!!.onBackPressed()
        }
    }

    /**
     * Only passes the error to the base class; the screen stays open.
     */
    override fun showProgress(errorCode: Int, errorTitle: String?, errorMessage: String?) {
        super.handleError(errorCode, errorTitle, errorMessage)
    }

    /**
     * An empty code is ignored. After copying, the coupon button shows the done text and is
     * disabled.
     */
    override fun showLink(code: String) {
        if (code.isNotEmpty()) {
            if (Build.VERSION.SDK_INT < 11) {
                @Suppress("DEPRECATION")
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                clipboard.text = code
            } else {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                val clip = ClipData.newPlainText("code", code)

                clipboard.setPrimaryClip(clip)
            }

            notificationCopyCouponButton.text = getString(R.string.notification_copy_coupon_done)
            notificationCopyCouponButton.isEnabled = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            mCallback = context as NotificationsCallbacks
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_notification_detail, container, false)

        ButterKnife.bind(this, root)

        // Hidden until showEmpty sets its visibility from the loaded message.
        rootView.visibility = View.GONE

        val arguments = arguments
        // With no arguments or an empty id, nothing is loaded and the view stays hidden.
        loadNotification(arguments?.getString("notification_id"))

        return root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            // The delete item is consumed and returns true even when there is no message; the
            // confirmation dialog appears only when hasMessage is true.
            if (presenter.hasMessage()) showDeleteConfirmDialog()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        if (activity != null) {
            // The screen name is the screen_notifications_detail format string filled in with the
            // current language setting.
            AnalyticsTracker.logScreen(
                    requireActivity(),
                    String.format(
                            getString(R.string.screen_notifications_detail),
                            AppPreferences.getInstance().getCurrentLanguageSetting()))
        }
    }

    override fun createPresenter(context: Context): NotificationDetailPresenter {
        return NotificationDetailPresenter(this)
    }

    /**
     * Passes this message id to the host as the current one, then pops the back stack if the
     * fragment is attached.
     */
    override fun hideLoading() {
        mCallback.setCurrentNotificationId(presenter.messageId)

        if (activity != null) {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * A null or empty id is ignored; any other id is passed to the presenter's loadMessage.
     */
    fun loadNotification(notificationId: String?) {
        if (!TextUtils.isEmpty(notificationId)) {
            presenter.loadMessage(notificationId!!)
        }
    }

    private fun showDeleteConfirmDialog() {
        val dialog = RockyAlertDialog.newInstance()
        dialog.setTitle(getString(R.string.notification_delete_confirm_title))
                .setMessage(getString(R.string.notification_delete_confirm_message))
                .setPositiveButton(
                        getString(R.string.dialog_button_yes)
                ) { _ ->
                    dialog.dismiss()
                    // The dialog is dismissed before the delete starts.
                    presenter.deleteMessage()
                }
                .setNegativeButton(
                        resources.getString(R.string.dialog_button_no)
                ) { _ ->
                    dialog.dismiss()
                }

        dialog.show(childFragmentManager, "")
    }

    companion object {
        fun newInstance(notificationId: String?): NotificationDetailFragment {
            val fragment = NotificationDetailFragment()

            // Supply the notification id as an argument.
            val args = Bundle()
            // Stored under "notification_id", the key onCreateView reads back.
            args.putString("notification_id", notificationId)

            fragment.arguments = args

            return fragment
        }
    }
}

package app.di

import android.content.Context
import app.api.model.ApiService
import com.gartavik.android.RockyApplication
import com.gartavik.android.authentication.email.EmailSignInPresenter
import com.gartavik.android.authentication.forgotpassword.ForgotPasswordPresenter
import com.gartavik.android.authentication.signin.SignInPresenter
import com.gartavik.android.billing.detail.outofpackage.OutOfPackagePresenter
import com.gartavik.android.common.helper.FileDownloader
import com.gartavik.android.internationalservice.InternationalServicePresenter
import com.gartavik.android.talvoza.LuckyRewardsPresenter
import com.gartavik.android.main.callhistory.CallHistoryPresenter
import com.gartavik.android.main.container.DashboardActivityPresenter
import com.gartavik.android.main.control.ControlPresenter
import com.gartavik.android.main.datahistory.DataHistoryPresenter
import com.gartavik.android.notification.NotificationsPresenter
import com.gartavik.android.notification.detail.NotificationDetailPresenter
import com.gartavik.android.payment.features.complete.PaymentCompletePresenter
import com.gartavik.android.payment.features.payee.PayeePresenter
import com.gartavik.android.profile.ProfilePresenter
import com.gartavik.android.profile.editbill.EditBillingAddressPresenter
import com.gartavik.android.profile.editemail.EditEmailPresenter
import com.gartavik.android.referfriend.FriendReferralShareLinkPresenter
import com.gartavik.android.referfriend.ReferFriendPresenter
import com.gartavik.android.referfriend.viewfriend.ViewFriendsPresenter
import app.network.RequestTag
import app.preflight.RockyPreflightService

/**
 * Each inject overload is picked by the argument's static type, so callers must pass the exact
 * presenter class listed here; a supertype or an unlisted presenter will not compile against this
 * interface.
 */
interface AppComponent {
    fun inject(internationalServicePresenter: InternationalServicePresenter)
    fun inject(payeePresenter: PayeePresenter)
    fun inject(outOfPackagePresenter: OutOfPackagePresenter)
    fun inject(dataHistoryPresenter: DataHistoryPresenter)
    fun inject(callHistoryPresenter: CallHistoryPresenter)
    fun inject(profilePresenter: ProfilePresenter)
    fun inject(editEmailPresenter: EditEmailPresenter)
    fun inject(editBillingAddressPresenter: EditBillingAddressPresenter)
    fun inject(dashboardActivityPresenter: DashboardActivityPresenter)
    fun inject(referFriendPresenter: ReferFriendPresenter)
    fun inject(friendReferralShareLinkPresenter: FriendReferralShareLinkPresenter)
    fun inject(viewFriendsPresenter: ViewFriendsPresenter)
    fun inject(notificationDetailPresenter: NotificationDetailPresenter)
    fun inject(emailSignInPresenter: EmailSignInPresenter)
    fun inject(controlPresenter: ControlPresenter)
    fun inject(paymentCompletePresenter: PaymentCompletePresenter)
    fun inject(forgotPasswordPresenter: ForgotPasswordPresenter)
    fun inject(signInPresenter: SignInPresenter)
    fun inject(notificationsPresenter: NotificationsPresenter)
    fun inject(luckyRewardsPresenter: LuckyRewardsPresenter)
    /**
     * These read-only accessors hand out the component's shared objects to code that has no inject
     * overload of its own.
     */
    val application: RockyApplication
    val context: Context
    val rockyApi: ApiService
    val fileDownloader: FileDownloader
    /**
     * Typed as the RequestTag interface, so users do not depend on the concrete implementation.
     */
    val callTag: RequestTag
    val preflightService: RockyPreflightService
}

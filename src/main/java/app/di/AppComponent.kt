/*
 * Declares a dependency-injection component with two roles: each inject method takes one presenter
 * to fill its dependencies, and the read-only properties hand out shared objects (the application,
 * its context, the API service, the file downloader, the request tag and the preflight service).
 * The property types match the return types of provider methods on AppModule and NetworkModule,
 * which are plain classes, so how providers are bound to these properties is not declared here. A
 * single component instance is stored process-wide through AppComponentHolder.initialize and read
 * back through its getInstance and getComponent accessors.
 */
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
import app.api.request.RequestTag
import app.preflight.RockyPreflightService

/**
 * Each inject method takes the exact presenter class listed here; a supertype or an unlisted
 * presenter will not compile against this interface.
 */
interface AppComponent {
    /**
     * Inject methods return nothing, so the presenter must already be constructed before it is
     * handed to its matching method.
     */
    fun injectInternationalService(internationalServicePresenter: InternationalServicePresenter)
    fun injectPayee(payeePresenter: PayeePresenter)
    fun injectOutOfPackage(outOfPackagePresenter: OutOfPackagePresenter)
    fun injectDataHistory(dataHistoryPresenter: DataHistoryPresenter)
    fun injectCallHistory(callHistoryPresenter: CallHistoryPresenter)
    fun injectProfile(profilePresenter: ProfilePresenter)
    fun injectEditEmail(editEmailPresenter: EditEmailPresenter)
    fun injectEditBillingAddress(editBillingAddressPresenter: EditBillingAddressPresenter)
    fun injectDashboard(dashboardActivityPresenter: DashboardActivityPresenter)
    fun injectReferFriend(referFriendPresenter: ReferFriendPresenter)
    fun injectFriendReferralShareLink(friendReferralShareLinkPresenter: FriendReferralShareLinkPresenter)
    fun injectViewFriends(viewFriendsPresenter: ViewFriendsPresenter)
    fun injectNotificationDetail(notificationDetailPresenter: NotificationDetailPresenter)
    fun injectEmailSignIn(emailSignInPresenter: EmailSignInPresenter)
    fun injectControl(controlPresenter: ControlPresenter)
    fun injectPaymentComplete(paymentCompletePresenter: PaymentCompletePresenter)
    fun injectForgotPassword(forgotPasswordPresenter: ForgotPasswordPresenter)
    fun injectSignIn(signInPresenter: SignInPresenter)
    fun injectNotifications(notificationsPresenter: NotificationsPresenter)
    fun injectLuckyRewards(luckyRewardsPresenter: LuckyRewardsPresenter)
    /**
     * AppModule derives context from application.getApplicationContext(), so these two entries
     * come from the same application object.
     */
    val application: RockyApplication
    val context: Context
    /**
     * NetworkModule creates both apiService and preflightService with retrofit.create, from
     * whichever Retrofit instance is passed to each provider, so they may or may not share a base
     * URL.
     */
    val apiService: ApiService
    val fileDownloader: FileDownloader
    /**
     * NetworkModule's provider returns a new CallTagImpl on every call, so whether callers share
     * one tag depends on how this property is bound.
     */
    val callTag: RequestTag
    val preflightService: RockyPreflightService
}

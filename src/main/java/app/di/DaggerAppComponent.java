/*
 * Wires the app's object graph by hand from AppModule and NetworkModule. It injects ApiService,
 * RockyApplication and MissionHandler into presenters through each presenter's Injector class.
 * Only the application, Gson and MissionHandler providers memoize their value. ApiService,
 * OkHttpClient and both Retrofit objects are rebuilt by direct module calls on every request. The
 * provider chain built in initialize from client to Retrofit to ApiService is read only to create
 * the single MissionHandler. The constructor is private, so instances come from Builder, which
 * requires an AppModule and creates the NetworkModule itself.
 */
package app.di;

import android.content.Context;

import app.api.model.ApiService;
import app.mission.LuckyRewardsPresenterInjector;
import app.mission.MissionHandler;

import callhistory.CallHistoryPresenterInjector;

import com.google.gson.Gson;
import com.gartavik.android.RockyApplication;
import com.gartavik.android.authentication.email.EmailSignInPresenter;
import com.gartavik.android.authentication.forgotpassword.ForgotPasswordPresenter;
import com.gartavik.android.authentication.signin.SignInPresenter;
import com.gartavik.android.billing.detail.outofpackage.OutOfPackagePresenter;
import com.gartavik.android.common.helper.FileDownloader;
import com.gartavik.android.internationalservice.InternationalServicePresenter;
import com.gartavik.android.talvoza.LuckyRewardsPresenter;
import com.gartavik.android.main.callhistory.CallHistoryPresenter;
import com.gartavik.android.main.container.DashboardActivityPresenter;
import com.gartavik.android.main.control.ControlPresenter;
import com.gartavik.android.main.datahistory.DataHistoryPresenter;
import com.gartavik.android.notification.NotificationsPresenter;
import com.gartavik.android.notification.detail.NotificationDetailPresenter;
import com.gartavik.android.payment.features.complete.PaymentCompletePresenter;
import com.gartavik.android.payment.features.payee.PayeePresenter;
import com.gartavik.android.profile.ProfilePresenter;
import com.gartavik.android.profile.editbill.EditBillingAddressPresenter;
import com.gartavik.android.profile.editemail.EditEmailPresenter;
import com.gartavik.android.referfriend.FriendReferralShareLinkPresenter;
import com.gartavik.android.referfriend.ReferFriendPresenter;
import com.gartavik.android.referfriend.viewfriend.ViewFriendsPresenter;

import complete.PaymentCompletePresenterInjector;
import container.DashboardActivityPresenterInjector;
import control.ControlPresenterInjector;
import datahistory.DataHistoryPresenterInjector;
import editbill.EditBillingAddressPresenterInjector;
import editemail.EditEmailPresenterInjector;
import email.EmailSignInPresenterInjector;
import forgotpassword.ForgotPasswordPresenterInjector;
import internationalservice.InternationalServicePresenterInjector;

import app.api.request.RequestTag;

import notification.NotificationsPresenterInjector;
import notificationdetail.NotificationDetailPresenterInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import outofpackage.OutOfPackagePresenterInjector;
import payee.PayeePresenterInjector;
import app.preflight.RockyPreflightService;
import profile.ProfilePresenterInjector;
import referfriend.FriendReferralShareLinkPresenterInjector;
import referfriend.ReferFriendPresenterInjector;

import retrofit2.Retrofit;

import signin.SignInPresenterInjector;
import javax.inject.Provider;
import viewfriend.ViewFriendsPresenterInjector;

public final class DaggerAppComponent implements AppComponent {
  private final NetworkModule networkModule;

  private final AppModule applicationModule;

  private Provider<RockyApplication> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<Gson> gsonProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Read only by the ApiService provider below; buildApiRetrofit assembles its own Retrofit.
   */
  private Provider<Retrofit> apiRetrofitProvider;

  /**
   * Holds the ApiService provider that feeds sessionProvider; getApiService builds a separate
   * ApiService instead of reading it.
   */
  private Provider<ApiService> downloaderProvider;

  /**
   * Memoized, so all presenters injected by one component share a single MissionHandler.
   */
  private Provider<MissionHandler> sessionProvider;

  private DaggerAppComponent(AppModule applicationModuleParam,
      NetworkModule networkModuleParam) {
    this.networkModule = networkModuleParam;
    this.applicationModule = applicationModuleParam;
    // Runs after both module fields are set; the private helpers read those fields, while
    // initialize uses the parameters.
    initialize(applicationModuleParam, networkModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule applicationModuleParam,
      final NetworkModule networkModuleParam) {
    // Only applicationProvider, gsonProvider and sessionProvider use DoubleCheck.provider; the
    // other providers are used as created.
    this.applicationProvider = DoubleCheck.provider(ApplicationProvider.create(applicationModuleParam));
    this.contextProvider = ContextProvider.create(applicationModuleParam);
    this.gsonProvider = DoubleCheck.provider(GsonProvider.create(applicationModuleParam));
    // Each create call captures providers assigned on earlier lines, and the factory constructors
    // store them unchecked. Reordering these lines would store a null provider that fails only on
    // first get.
    this.okHttpClientProvider = OkHttpClientProvider.create(networkModuleParam, applicationProvider);
    this.apiRetrofitProvider = ApiRetrofitProvider.create(networkModuleParam, contextProvider, gsonProvider, okHttpClientProvider);
    this.downloaderProvider = ApiServiceProvider.create(networkModuleParam, apiRetrofitProvider);
    // DoubleCheck runs the whole client, Retrofit and ApiService chain once, on the first
    // sessionProvider.get(). The ApiService made then stays inside the MissionHandler.
    this.sessionProvider = DoubleCheck.provider(MissionHandlerProvider.create(networkModuleParam, downloaderProvider));
  }

  @Override
  public RockyApplication getApplication() {
    // Comes from the memoized provider, so every caller and every presenter gets the same
    // application object.
    return applicationProvider.get();
  }

  @Override
  public ApiService getApiService() {
    // Goes through buildApiRetrofit rather than apiRetrofitProvider. Each call therefore asks the
    // module again for an OkHttpClient, a Retrofit and an ApiService.
    return ApiServiceProvider.provideApiService(networkModule, buildApiRetrofit());
  }

  @Override
  public RequestTag getCallTag() {
    // Called statically with no provider, so whether RequestTag is shared is left to
    // NetworkModule.provideCallTag.
    return ServiceProvider.provideService(networkModule);
  }

  @Override
  public FileDownloader getFileDownloader() {
    // Built on getApiService, so every downloader gets an ApiService made for that call.
    return FileDownloaderProvider.provideFileDownloader(networkModule, getApiService());
  }

  @Override
  public Context getContext() {
    // Not memoized; AppModule.getContext is asked again on each call.
    return ContextProvider.provideContext(applicationModule);
  }

  @Override
  public RockyPreflightService getPreflightService() {
    // Uses buildRetrofit, the provideHttpRetrofit path, not the provideRetrofit path behind
    // ApiService. Both paths share gson and the application, but each makes its own client.
    return PreflightServiceProvider.providePreflightService(networkModule, buildRetrofit());
  }

  @Override
  public void injectCallHistory(CallHistoryPresenter historyPresenter) {
    // Each public inject method passes the presenter to a private helper that fills its
    // dependencies. The helper returns the same presenter, and that return value is dropped here.
    injectCallHistoryPresenter(historyPresenter);
  }

  @Override
  public void injectControl(ControlPresenter controlPresenter) {
    injectControlPresenter(controlPresenter);
  }

  @Override
  public void injectDataHistory(DataHistoryPresenter historyPresenter) {
    injectDataHistoryPresenter(historyPresenter);
  }

  @Override
  public void injectDashboard(DashboardActivityPresenter dashboard) {
    injectDashboardActivityPresenter(dashboard);
  }

  @Override
  public void injectInternationalService(InternationalServicePresenter servicePresenter) {
    injectInternationalServicePresenter(servicePresenter);
  }

  @Override
  public void injectEditEmail(EditEmailPresenter editEmailPresenter) {
    injectEditEmailPresenter(editEmailPresenter);
  }

  @Override
  public void injectEditBillingAddress(EditBillingAddressPresenter editBillingAddressPresenter) {
    injectEditBillingAddressPresenter(editBillingAddressPresenter);
  }

  @Override
  public void injectLuckyRewards(LuckyRewardsPresenter luckyRewardsPresenter) {
    injectLuckyRewardsPresenter(luckyRewardsPresenter);
  }

  @Override
  public void injectNotifications(NotificationsPresenter notificationsPresenter) {
    injectNotificationsPresenter(notificationsPresenter);
  }

  @Override
  public void injectNotificationDetail(
      NotificationDetailPresenter notificationDetailPresenter) {
    injectNotificationDetailPresenter(notificationDetailPresenter);
  }

  @Override
  public void injectProfile(ProfilePresenter profilePresenter) {
    injectProfilePresenter(profilePresenter);
  }

  @Override
  public void injectPaymentComplete(PaymentCompletePresenter paymentCompletePresenter) {
    injectPaymentCompletePresenter(paymentCompletePresenter);
  }

  @Override
  public void injectPayee(PayeePresenter payeePresenter) {
    injectPayeePresenter(payeePresenter);
  }

  @Override
  public void injectOutOfPackage(OutOfPackagePresenter outOfPackagePresenter) {
    injectOutOfPackagePresenter(outOfPackagePresenter);
  }

  @Override
  public void injectViewFriends(ViewFriendsPresenter viewFriendsPresenter) {
    injectViewFriendsPresenter(viewFriendsPresenter);
  }

  @Override
  public void injectReferFriend(ReferFriendPresenter referFriendPresenter) {
    injectReferFriendPresenter(referFriendPresenter);
  }

  @Override
  public void injectFriendReferralShareLink(
      FriendReferralShareLinkPresenter friendReferralShareLinkPresenter) {
    injectFriendReferralShareLinkPresenter(friendReferralShareLinkPresenter);
  }

  @Override
  public void injectSignIn(SignInPresenter authenticationView) {
    injectSignInPresenter(authenticationView);
  }

  @Override
  public void injectEmailSignIn(EmailSignInPresenter authenticationView) {
    injectEmailSignInPresenter(authenticationView);
  }

  @Override
  public void injectForgotPassword(ForgotPasswordPresenter authenticationView) {
    injectForgotPasswordPresenter(authenticationView);
  }

  private Retrofit buildRetrofit() {
    // The Context comes straight from the module, Gson from the memoized provider, and the client
    // is freshly built. RetrofitFactory.provideRetrofit forwards these to the module's
    // provideHttpRetrofit.
    return RetrofitFactory.provideRetrofit(networkModule, ContextProvider.provideContext(applicationModule), gsonProvider.get(), buildOkHttpClient());
  }

  private OkHttpClient buildOkHttpClient() {
    // Each call asks NetworkModule.provideOkHttpClient again, always with the single memoized
    // application.
    return OkHttpClientProvider.provideOkHttpClient(networkModule, applicationProvider.get());
  }

  private Retrofit buildApiRetrofit() {
    // Takes the same inputs as buildRetrofit but goes through module.provideRetrofit; this
    // Retrofit is the one behind every ApiService.
    return ApiRetrofitProvider.provideApiRetrofit(networkModule, ContextProvider.provideContext(applicationModule), gsonProvider.get(), buildOkHttpClient());
  }

  private EditEmailPresenter injectEditEmailPresenter(
      EditEmailPresenter instance) {
    EditEmailPresenterInjector.injectApiService(instance, getApiService());
    return instance;
  }

  private LuckyRewardsPresenter injectLuckyRewardsPresenter(
      LuckyRewardsPresenter instance) {
    // The order is ApiService first (new per call), then the shared MissionHandler and the shared
    // application.
    LuckyRewardsPresenterInjector.injectApiService(instance, getApiService());
    LuckyRewardsPresenterInjector.injectMissionHandler(instance, sessionProvider.get());
    LuckyRewardsPresenterInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  private EditBillingAddressPresenter injectEditBillingAddressPresenter(
      EditBillingAddressPresenter instance) {
    EditBillingAddressPresenterInjector.injectApiService(instance, getApiService());
    EditBillingAddressPresenterInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  private PayeePresenter injectPayeePresenter(PayeePresenter instance) {
    PayeePresenterInjector.injectApiService(instance, getApiService());
    PayeePresenterInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  private OutOfPackagePresenter injectOutOfPackagePresenter(OutOfPackagePresenter instance) {
    OutOfPackagePresenterInjector.injectApiService(instance, getApiService());
    return instance;
  }

  private ViewFriendsPresenter injectViewFriendsPresenter(ViewFriendsPresenter instance) {
    ViewFriendsPresenterInjector.injectApiService(instance, getApiService());
    return instance;
  }

  private ReferFriendPresenter injectReferFriendPresenter(ReferFriendPresenter instance) {
    ReferFriendPresenterInjector.injectApiService(instance, getApiService());
    return instance;
  }

  private InternationalServicePresenter injectInternationalServicePresenter(
      InternationalServicePresenter instance) {
    InternationalServicePresenterInjector.injectApiService(instance, getApiService());
    return instance;
  }

  private CallHistoryPresenter injectCallHistoryPresenter(CallHistoryPresenter instance) {
    CallHistoryPresenterInjector.injectApiService(instance, getApiService());
    return instance;
  }

  private FriendReferralShareLinkPresenter injectFriendReferralShareLinkPresenter(
      FriendReferralShareLinkPresenter instance) {
    FriendReferralShareLinkPresenterInjector.injectApiService(instance, getApiService());
    // The shared MissionHandler goes in alongside the ApiService, but the application is not
    // injected here.
    FriendReferralShareLinkPresenterInjector.injectMissionHandler(instance, sessionProvider.get());
    return instance;
  }

  private DataHistoryPresenter injectDataHistoryPresenter(DataHistoryPresenter instance) {
    DataHistoryPresenterInjector.injectApiService(instance, getApiService());
    return instance;
  }

  private PaymentCompletePresenter injectPaymentCompletePresenter(
      PaymentCompletePresenter instance) {
    // The only presenter in this component that receives no ApiService, just the application.
    PaymentCompletePresenterInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  private SignInPresenter injectSignInPresenter(SignInPresenter instance) {
    SignInPresenterInjector.injectApiService(instance, getApiService());
    SignInPresenterInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  private EmailSignInPresenter injectEmailSignInPresenter(EmailSignInPresenter instance) {
    EmailSignInPresenterInjector.injectApiService(instance, getApiService());
    EmailSignInPresenterInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  private ForgotPasswordPresenter injectForgotPasswordPresenter(
      ForgotPasswordPresenter instance) {
    ForgotPasswordPresenterInjector.injectApiService(instance, getApiService());
    ForgotPasswordPresenterInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  private NotificationsPresenter injectNotificationsPresenter(
      NotificationsPresenter instance) {
    NotificationsPresenterInjector.injectApiService(instance, getApiService());
    return instance;
  }

  private NotificationDetailPresenter injectNotificationDetailPresenter(
      NotificationDetailPresenter instance) {
    NotificationDetailPresenterInjector.injectApiService(instance, getApiService());
    return instance;
  }

  private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
    ProfilePresenterInjector.injectApiService(instance, getApiService());
    ProfilePresenterInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  private ControlPresenter injectControlPresenter(ControlPresenter instance) {
    ControlPresenterInjector.injectApiService(instance, getApiService());
    return instance;
  }

  private DashboardActivityPresenter injectDashboardActivityPresenter(
      DashboardActivityPresenter instance) {
    DashboardActivityPresenterInjector.injectApiService(instance, getApiService());
    DashboardActivityPresenterInjector.injectApplication(instance, applicationProvider.get());
    // Only the Dashboard, LuckyRewards and FriendReferralShareLink presenters receive the shared
    // MissionHandler.
    DashboardActivityPresenterInjector.injectMissionHandler(instance, sessionProvider.get());
    return instance;
  }

  /**
   * Only AppModule has a setter, so networkModule stays null until build creates a default one.
   */
  public static final class Builder {
    private AppModule applicationModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder applicationModule(AppModule applicationModuleParam) {
      // The module is passed through Preconditions.checkNotNull before it is stored.
      this.applicationModule = Preconditions.checkNotNull(applicationModuleParam);
      return this;
    }

    public AppComponent build() {
      // Preconditions.checkBuilderRequirement receives the module and AppModule.class before the component is constructed.
      Preconditions.checkBuilderRequirement(applicationModule, AppModule.class);
      // Each build call on an unset builder creates a new NetworkModule, so separate components do
      // not share one.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // The modules go in the constructor's order, AppModule first, and initialize runs inside
      // that constructor.
      return new DaggerAppComponent(applicationModule, networkModule);
    }
  }
}

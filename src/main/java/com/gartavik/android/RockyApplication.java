package com.gartavik.android;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.analytics.AnalyticsTracker;
import app.di.AppComponentHolder;
import app.di.AppModule;
import app.di.DaggerAppComponent;
import app.ui.support.AppPreferences;
import app.ui.support.NetworkChecker;
import com.gartavik.android.notification.NotificationService;
import com.gartavik.android.payment.features.payee.Payee;

/**
 * The application: sets up preferences, analytics, push and the app component, and holds the
 * state that screens hand on to each other (push token, payment reference, payee, deep link, flags).
 */
public class RockyApplication extends Application {

  /** Set when the user's language changed: the dashboard restarts itself once to show it. */
  public static boolean active;

  private String fcmToken;
  private String paymentReference;
  private String deepLink;
  private Payee payee;
  private int paymentAmount;
  private boolean loggedIn;
  private boolean activeFlag;
  private boolean emailVerified;
  private boolean blocked;
  private boolean accessTokenExpired;
  private String accessTokenMessage;
  private Long timestamp;

  @Override
  public void onCreate() {
    super.onCreate();
    AppPreferences.Companion.getOrCreateInstance(getApplicationContext());
    AnalyticsTracker.INSTANCE.initialize(this);
    AppComponentHolder.Companion.initialize(DaggerAppComponent.builder()
        .applicationModule(new AppModule(this))
        .build());
    NotificationService.Companion.initialize(this);
  }

  public String getFcmToken() {
    return fcmToken;
  }

  public void setFcmToken(String fcmToken) {
    this.fcmToken = fcmToken;
  }

  public String getPaymentReference() {
    return paymentReference;
  }

  public void setPaymentReference(String paymentReference) {
    this.paymentReference = paymentReference;
  }

  public String getDeepLink() {
    return deepLink;
  }

  public void setDeepLink(String deepLink) {
    this.deepLink = deepLink;
  }

  public Payee getPayee() {
    return payee;
  }

  public void setPayee(Payee payee) {
    this.payee = payee;
  }

  public int getPaymentAmount() {
    return paymentAmount;
  }

  public void setPaymentAmount(int paymentAmount) {
    this.paymentAmount = paymentAmount;
  }

  public boolean isLoggedIn() {
    return loggedIn;
  }

  public void setLoggedIn(boolean loggedIn) {
    this.loggedIn = loggedIn;
  }

  public boolean isActive() {
    return activeFlag;
  }

  public boolean getActiveFlag() {
    return activeFlag;
  }

  public void setActiveFlag(boolean activeFlag) {
    this.activeFlag = activeFlag;
  }

  public boolean isEmailVerified() {
    return emailVerified;
  }

  public boolean getEmailVerified() {
    return emailVerified;
  }

  public void setEmailVerified(boolean emailVerified) {
    this.emailVerified = emailVerified;
  }

  public void setBlocked(boolean blocked) {
    this.blocked = blocked;
  }

  /** Marks the stored access token as expired (refresh) with the server's message. */
  public void setAccessToken(boolean expired, String message) {
    this.accessTokenExpired = expired;
    this.accessTokenMessage = message;
  }

  /** Does nothing; the side menu calls it when promotions are on. */
  public void noOp(boolean enabled) {
  }

  /** Keeps the latest value the dashboard hands on (its billing limit). */
  public void consumeTimestamp(Long value) {
    this.timestamp = value;
  }

  public boolean isConnectedNow() {
    return NetworkChecker.isConnected(this);
  }

  public boolean isSecureDevice() {
    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
    return keyguardManager != null && keyguardManager.isDeviceSecure();
  }

  /** The language the app's resources are shown in. */
  public String getLanguage() {
    return getResources().getConfiguration().getLocales().get(0).getLanguage();
  }

  /** Fingerprint sign-in is on and the device has a secure lock to back it. */
  public boolean isReadyForUse() {
    return isSecureDevice() && AppPreferences.Companion.getInstance().isFingerprintEnabled();
  }

  public int getVersionCode() {
    try {
      PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
      return info.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      return 0;
    }
  }

  /** Forgets what one flow handed on to the next: payee, payment amount and reference, deep link. */
  public void clearSession() {
    payee = null;
    paymentAmount = 0;
    paymentReference = null;
    deepLink = null;
  }
}

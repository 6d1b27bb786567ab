/*
 * Sends app analytics to Firebase Analytics and Crashlytics, and starts NewRelic monitoring.
 * initialize must run first, because it creates the shared FirebaseAnalytics handle. Every logging
 * method dereferences that handle with !!, so calling one before initialize throws. A single
 * enabled flag, true by default and changed through setEnabled, makes the logging methods return
 * early without sending anything; initialize and resetCrashlyticsUser do not check it. Sign-in,
 * checkout and purchase logging read the stored user from AppPreferences and, when one exists,
 * send a separate event that carries only the cdrator username.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.ui.support.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.NewRelic
import com.gartavik.android.CheckoutMethod
import com.gartavik.android.authentication.entity.User
import io.finnmobile.R

object AnalyticsTracker {

  /**
   * Returns the object itself, so Java callers can reach it through an instance getter.
   */
  val instance: AnalyticsTracker
    get() = this

  private var firebaseAnalytics: FirebaseAnalytics? = null
  /**
   * When false, every logging method returns before touching Firebase.
   */
  private var enabled = true

  @JvmStatic
  fun logException(e: Exception?) {
    if (!enabled) return
    if (e == null) return
    // A null or empty message becomes "No message", so the event always has an item_name value.
    val messageNotEmpty = if (!TextUtils.isEmpty(e.message)) e.message else "No message"
    // The exception goes to Crashlytics first; a level_start event then repeats its message in
    // Firebase Analytics.
    FirebaseCrashlytics.getInstance().recordException(e)
    val bundle = Bundle()
    bundle.putString("item_name", messageNotEmpty)
    firebaseAnalytics!!.logEvent("level_start", bundle)
  }

  fun resetCrashlyticsUser() {
    // Runs even when tracking is disabled.
    FirebaseCrashlytics.getInstance().setUserId("")
  }

  fun initialize(context: Context) {
    // The application context is used so the singleton does not keep the caller's Activity alive.
    firebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)
    val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
    firebaseCrashlytics.setCrashlyticsCollectionEnabled(true)
    NewRelic.withApplicationToken(context.getString(R.string.newrelic_application_token))
        .withLogLevel(2)
        .start(context)
  }

  fun logBalanceLimit(balanceLimit: String?) {
    if (!enabled) return
    val bundle = Bundle()
    bundle.putString("balance_limit", balanceLimit)
    firebaseAnalytics!!.logEvent("data_layer", bundle)
  }

  fun logPackageChange(oldPackage: String?, newPackage: String?) {
    if (!enabled) return
    // These are stored as user properties rather than as an event, so Firebase attaches them to
    // this user's later events.
    firebaseAnalytics!!.setUserProperty("old_package", oldPackage)
    firebaseAnalytics!!.setUserProperty("new_package", newPackage)
  }

  fun logCustomAttribute(message: String, attributeName: String, attrValue: String) {
    if (!enabled) return
    val bundle = Bundle()
    bundle.putString("item_name", message)
    // The attribute becomes a user property, and message travels as the item_name of the
    // level_start event.
    firebaseAnalytics!!.setUserProperty(attributeName, attrValue)
    firebaseAnalytics!!.logEvent("level_start", bundle)
  }

  fun logEmailChange(oldEmail: String?, newEmail: String?) {
    if (!enabled) return
    val bundle = Bundle()
    bundle.putString("old_email", oldEmail)
    bundle.putString("new_email", newEmail)
    firebaseAnalytics!!.logEvent("data_layer", bundle)
  }

  fun logClickEvent(category: String, label: String) {
    if (!enabled) return
    val bundle = Bundle()
    bundle.putString("event_category", category)
    bundle.putString("event_action", "click")
    bundle.putString("event_label", label)
    firebaseAnalytics!!.logEvent("track_event", bundle)
  }

  fun logEvent(category: String, action: String, label: String?) {
    if (!enabled) return
    val bundle = Bundle()
    bundle.putString("event_category", category)
    bundle.putString("event_action", action)
    bundle.putString("event_label", label)
    firebaseAnalytics!!.logEvent("track_event", bundle)
  }

  fun logBeginCheckout(
    itemName: String?,
    price: Double,
    checkoutMethod: CheckoutMethod?,
    bank: String?,
    variant: String?
  ) {
    if (!enabled) {
      return
    }
    val user = AppPreferences.getInstance().user
    if (user != null) {
      val userBundle = Bundle()
      userBundle.putString("cdrator_username", user.cdratorUsername)
      firebaseAnalytics!!.logEvent("begin_checkout_datalayer", userBundle)
    }
    val item = Bundle()
    item.putString("item_name", itemName)
    // A null or empty variant gives "pay_your_bills"; any variant text gives "pay_for_others".
    item.putString("item_brand", if (TextUtils.isEmpty(variant)) "pay_your_bills" else "pay_for_others")
    item.putDouble("price", price)
    item.putString("currency", "THB")
    item.putLong("quantity", 1)
    val items = ArrayList<Bundle>()
    items.add(item)
    val bundle = Bundle()
    bundle.putParcelableArrayList("items", items)
    bundle.putLong("checkout_step", 1)
    // Maps the method to a checkout_option string. For example, BANK with bank "kasikorn" gives
    // "kasikorn_payplus". BANK with any other bank, or a null method, gives null, which is still
    // put into the bundle.
    val option: String? = when (checkoutMethod) {
      CheckoutMethod.SOLVILIX -> "solvilix"
      CheckoutMethod.LINE_PAY -> "line_pay"
      CheckoutMethod.BANK -> {
        when (bank) {
          "scb_web_pay" -> "scb_web_pay"
          "kasikorn" -> "kasikorn_payplus"
          else -> null
        }
      }
      else -> null
    }
    bundle.putString("checkout_option", option)
    firebaseAnalytics!!.logEvent("begin_checkout", bundle)
  }

  fun logPurchase(itemName: String?, price: Double, transactionId: String?, variant: String?) {
    if (!enabled) {
      return
    }
    val user = AppPreferences.getInstance().user
    if (user != null) {
      val userBundle = Bundle()
      userBundle.putString("cdrator_username", user.cdratorUsername)
      firebaseAnalytics!!.logEvent("ecommerce_purchase_datalayer", userBundle)
    }
    val item = Bundle()
    item.putString("item_name", itemName)
    item.putString(
        "item_brand",
        if (TextUtils.isEmpty(variant)) {
          "pay_your_bills"
        } else {
          "pay_for_others"
        }
    )
    // item_variant takes the user's subscription id, and variant overwrites it when non-empty. For
    // example, subscriptionId "S1" with variant "V2" gives "V2", and with variant null gives "S1".
    if (user != null && !TextUtils.isEmpty(user.subscriptionId)) {
      item.putString("item_variant", user.subscriptionId)
    }
    if (!TextUtils.isEmpty(variant)) {
      item.putString("item_variant", variant)
    }
    item.putDouble("price", price)
    item.putString("currency", "THB")
    item.putLong("quantity", 1)
    val items = ArrayList<Bundle>()
    items.add(item)
    val bundle = Bundle()
    bundle.putParcelableArrayList("items", items)
    bundle.putString("transaction_id", transactionId)
    // value equals the single item's price because quantity is fixed at 1; tax and shipping are
    // always zero.
    bundle.putDouble("value", price)
    bundle.putDouble("tax", 0.0)
    bundle.putDouble("shipping", 0.0)
    bundle.putString("currency", "THB")
    firebaseAnalytics!!.logEvent("ecommerce_purchase", bundle)
  }

  fun logSignIn() {
    if (!enabled) return
    val user: User? = AppPreferences.getInstance().user
    // Without a stored user, sign-in sends nothing at all.
    if (user != null) {
      val userBundle = Bundle()
      userBundle.putString("cdrator_username", user.cdratorUsername)
      firebaseAnalytics!!.logEvent("sign_in_datalayer", userBundle)
    }
  }

  fun setEnabled(enabled: Boolean) {
    this.enabled = enabled
  }

  fun logScreen(activity: Activity, screenName: String) {
    if (!enabled) return
    firebaseAnalytics!!.setCurrentScreen(activity, screenName, null)
  }

  fun setUserId(cdratorUsername: String?, cdratorId: String?, countryId: String?) {
    if (!enabled) return
    val crashlytics = FirebaseCrashlytics.getInstance()
    // Only the username is used; a null or empty username leaves both the Crashlytics and the
    // Analytics user ids unchanged.
    if (!TextUtils.isEmpty(cdratorUsername)) {
      crashlytics.setUserId(cdratorUsername)
      firebaseAnalytics!!.setUserId(cdratorUsername)
    }
  }
}

/*
 * Declares the Retrofit endpoints the app calls for sign-in, dashboard, billing, packages,
 * payments, call and data history, addresses, referrals, missions, rewards, notifications and
 * toppings. Retrofit turns each method or annotated property into a Call bound to the client's
 * base URL. Nothing is sent until the caller executes or enqueues that Call, for example with a
 * BaseCallback, which routes the result to onSuccess or onError. Each invocation yields a new Call
 * that can run only once, and that includes each read of a @get: property. Form-encoded methods
 * put @Field values in the body, while @Query, @Path and @Header values go into the URL or
 * headers.
 */
package app.api.model

import com.gartavik.android.authentication.entity.AccessTokenCrate
import com.gartavik.android.authentication.entity.OAuthToken
import com.gartavik.android.authentication.entity.User
import com.gartavik.android.billing.detail.BillingCycle
import com.gartavik.android.billing.detail.outofpackage.OutOfPlanCharge
import com.gartavik.android.billing.detail.outofpackage.OutOfPlanChargeDetail
import com.gartavik.android.billing.overview.entity.MyBill
import com.gartavik.android.talvoza.mission.Mission
import com.gartavik.android.talvoza.mission.MissionEntry
import com.gartavik.android.talvoza.reward.Reward
import com.gartavik.android.talvoza.reward.RewardEntry
import com.gartavik.android.main.callhistory.CallHistory
import com.gartavik.android.main.control.BillingLimit
import com.gartavik.android.main.control.DataControl
import com.gartavik.android.main.dashboard.entity.Dashboard
import com.gartavik.android.main.datahistory.DataHistory
import com.gartavik.android.notification.entity.NotificationMessage
import com.gartavik.android.packages.entity.Package
import com.gartavik.android.packages.entity.PackageAvailable
import com.gartavik.android.payment.entity.Payment
import com.gartavik.android.payment.entity.PaymentStatus
import com.gartavik.android.payment.entity.PromptPayPaymentResponse
import com.gartavik.android.payment.entity.Transaction
import com.gartavik.android.payment.features.card.Card
import com.gartavik.android.payment.features.payee.Payee
import com.gartavik.android.profile.entity.AddressField
import com.gartavik.android.profile.entity.UpdateBillingAddressCrate
import com.gartavik.android.promotion.entity.Promotion
import com.gartavik.android.referfriend.entity.Friend
import com.gartavik.android.referfriend.entity.FriendReferralLink
import com.gartavik.android.referfriend.entity.Invitation
import com.gartavik.android.topping.entity.BuyDataTopping
import com.gartavik.android.topping.entity.DataTopping
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {
    /**
     * Registers the device under the given uid sent as a form field; a null id drops the field, so
     * the POST goes out with an empty form body.
     */
    @POST("my/devices")
    @FormUrlEncoded
    fun registerDevice(
        @Field("uid") id: String?
    ): Call<Void>?

    @POST("oauth/token")
    @FormUrlEncoded
    fun loginWithPassword(
        @Query("locale") locale: String?,
        @Field("grant_type") grantType: String?,
        @Field("username") email: String?,
        @Field("password") password: String?,
        @Field("unlock_token") unlockToken: String?
    ): Call<AccessTokenCrate>?

    @POST("oauth/token")
    @FormUrlEncoded
    fun loginWithProvider(
        @Query("locale") locale: String?,
        @Field("grant_type") grantType: String?,
        @Field("provider") provider: String?,
        @Field("assertion") fbToken: String?,
        @Field("unlock_token") unlockToken: String?
    ): Call<AccessTokenCrate>?

    @POST("passwords")
    @FormUrlEncoded
    fun requestPasswordReset(
        @Query("locale") locale: String?,
        @Field("email") email: String?
    ): Call<Void>?

    @POST("oauth/revoke")
    @FormUrlEncoded
    fun revokeOAuthToken(
        @Field("token") token: String?
    ): Call<OAuthToken?>?

    @GET("dashboard")
    fun getDashboard(): Call<Dashboard?>?

    @GET("registration")
    fun getRegistration(): Call<User?>?

    @GET
    @Streaming
    fun downloadFile(@Url url: String?): Call<ResponseBody?>?

    @GET("international_services")
    fun getInternationalServices(@Header("If-None-Match") etag: String?): Call<ResponseBody?>?

    @PUT("languages")
    @FormUrlEncoded
    fun updateLanguage(
        @Field("locale") lang: String?
    ): Call<Void>?

    @GET("billing_dashboard")
    fun getBillingDashboard(): Call<MyBill?>?

    @GET("current_package")
    fun getCurrentPackage(): Call<Package?>?

    @GET("available_packages")
    fun getAvailablePackages(): Call<PackageAvailable?>?

    @POST("transactions/solvilix_promptpay")
    @FormUrlEncoded
    fun createPromptPayPayment(
        @Field("amount") amount: Int,
        @Field("payee_id") payeeId: String?
    ): Call<PromptPayPaymentResponse?>?

    @POST("transactions/solvilix")
    @FormUrlEncoded
    fun createSolvilixPayment(
        @Field("recurring") recurring: Boolean,
        @Field("amount") amount: Int,
        @Field("credit_card_token") tokenId: String?,
        @Field("payee_id") payeeId: String?
    ): Call<Transaction?>?

    @POST("transactions/line_pay")
    @FormUrlEncoded
    fun createLinePayTransaction(
        @Field("recurring") recurring: Boolean,
        @Field("amount") amount: Int,
        @Field("cancel_url") cancelUrl: String?,
        @Field("confirm_url") paymentUrl: String?,
        @Field("payee_id") payeeId: String?
    ): Call<Transaction?>?

    @POST("transactions/{bank}")
    @FormUrlEncoded
    fun createBankTransaction(
        @Path("bank") bank: String?,
        @Field("amount") amount: Int,
        @Field("back_url") redirectUrl: String?,
        @Field("payee_id") payeeId: String?
    ): Call<Transaction?>?

    @POST("transactions/line_pay/{transaction_id}/captures")
    fun createLinePayCapture(
        @Path("transaction_id") transactionId: String?
    ): Call<Transaction?>?

    @PUT("billing_address")
    fun updateBillingAddress(
        @Body billingAddress: UpdateBillingAddressCrate?
    ): Call<Void>?

    @GET("payments/new")
    fun getNewPayment(
        @Query("pay_for_other") isPayForOthers: Boolean
    ): Call<Payment?>?

    @GET("payments/{id}")
    fun getPaymentStatus(
        @Path("id") id: String?
    ): Call<PaymentStatus?>?

    @DELETE("credit_cards/{cardToken}")
    fun deleteCreditCard(
        @Path("cardToken") cardToken: String?
    ): Call<List<Card?>?>?

    @FormUrlEncoded
    @POST("credit_cards")
    fun addCreditCard(
        @Field("credit_card_token") tokenId: String?
    ): Call<List<Card?>?>?

    @GET("call_histories")
    fun getCallHistories(): Call<List<CallHistory?>?>?

    @GET("call_histories/{id}")
    fun getCallHistory(
        @Path("id") id: String?,
        @Query("time_zone") timeZoneId: String?
    ): Call<CallHistory?>?

    @GET("billing_cycles")
    fun getBillingCycles(
        @Query("page") page: Int
    ): Call<List<BillingCycle?>?>?

    @GET("out_of_plan_charges")
    fun getOutOfPlanCharge(): Call<OutOfPlanCharge?>?

    @GET("out_of_plan_charges/{category}")
    fun getOutOfPlanChargeDetail(
        @Path("category") category: String?,
        @Query("type") type: String?
    ): Call<OutOfPlanChargeDetail?>?

    @FormUrlEncoded
    @POST("change_package")
    fun changePackage(
        @Field("package_id") packageId: Int
    ): Call<Package?>?

    @DELETE("change_package")
    fun cancelChangedPackage(): Call<Void>?

    @GET("pay_for_others/new")
    fun getPayee(
        @Query("phone_number") number: String?
    ): Call<Payee?>?

    @FormUrlEncoded
    @PATCH("email")
    fun updateEmail(
        @Field("email") email: String?
    ): Call<Void>?

    @DELETE("recurring_payments/{id}")
    fun deleteRecurringPayment(
        @Path("id") id: String?
    ): Call<Void>?

    @get:GET("provinces")
    val provinces: Call<List<AddressField?>?>?

    @GET("provinces/{province_id}/districts")
    fun getDistricts(
        @Path("province_id") provinceId: Int
    ): Call<List<AddressField?>?>?

    @GET("districts/{district_id}/subdistricts")
    fun getSubdistricts(
        @Path("district_id") districtId: Int
    ): Call<List<AddressField?>?>?

    @GET("friend_referrals")
    fun getFriend(): Call<List<Friend?>?>?

    @GET("invitations")
    fun getInvitation(): Call<Invitation?>?

    @GET("friend_referrals/new")
    fun getFriendReferralLink(): Call<FriendReferralLink?>?

    @get:GET("mission_rewards")
    val missionReward: Call<Reward?>?

    @GET("subscription_missions")
    fun getSubscriptionMissions(): Call<Mission?>?

    @PATCH("subscription_missions/{mission_id}/open")
    fun openSubscriptionMission(
        @Path("mission_id") slug: Long
    ): Call<MissionEntry?>?

    @PATCH("subscription_missions/{mission_id}/complete")
    fun completeSubscriptionMissions(
        @Path("mission_id") slug: Long
    ): Call<MissionEntry?>?

    @PATCH("subscription_rewards/{reward_id}/redeem")
    fun redeemSubscriptionReward(
        @Path("reward_id") id: Long
    ): Call<RewardEntry?>?

    @PATCH("subscription_missions/read")
    fun readSubscriptionMissions(): Call<Void>?

    @get:GET("data_histories")
    val dataHistories: Call<List<DataHistory?>?>?

    @GET("data_histories/{id}")
    fun getDataHistory(
        @Path("id") id: String?,
        @Query("type") type: String?
    ): Call<DataHistory?>?

    @FormUrlEncoded
    @PUT("billing_limit")
    fun updateBillingLimit(
        @Field("limit") limit: Long
    ): Call<BillingLimit?>?

    @FormUrlEncoded
    @PUT("billing_limit")
    fun updateBillingLimitDisabled(
        @Field("disable") isDisabled: Boolean
    ): Call<BillingLimit?>?

    @FormUrlEncoded
    @PUT("data_control")
    fun updateDataControl(
        @Field("full_speed") isFullSpeed: Boolean
    ): Call<DataControl?>?

    @GET("call_histories/{id}/dates/{date}")
    fun getCallHistoryByDate(
        @Path("id") id: String?,
        @Path("date") date: String?,
        @Query("time_zone") timeZoneId: String?,
        @Query("type") type: String?
    ): Call<CallHistory?>?

    @get:GET("promotions")
    val promotions: Call<List<Promotion?>?>?

    @GET("notifications")
    fun getNotifications(
        @Query("page") page: Int
    ): Call<List<NotificationMessage?>?>?

    @GET("notifications/{notificationId}")
    fun getNotification(
        @Path("notificationId") id: String?
    ): Call<NotificationMessage?>?

    @DELETE("notifications/{notificationId}")
    fun deleteNotification(
        @Path("notificationId") id: String?
    ): Call<Void>?

    @get:GET("toppings")
    val wifiTopping: Call<DataTopping?>?

    @FormUrlEncoded
    @POST("buy_topping")
    fun buyWifiTopping(
        @Field("topping_id") id: String?,
        @Field("auto_increase_billing_limit") shouldIncreaseBillingLimit: Boolean
    ): Call<BuyDataTopping?>?
}

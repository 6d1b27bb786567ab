// Stand-in of the operator's API (not the real server): the one subscriber's state that ApiStandIn keeps in memory.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.security.MessageDigest
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Everything the stand-in knows about its one subscriber. It is built from a seed (stubs/seed.json by
 * default) and changed by the writes the app sends. Money is in satang, data in bytes, voice in seconds.
 * Tests may read and change it directly; every public member takes the state's lock.
 */
class StandInState(seedText: String, startedAt: ZonedDateTime = ZonedDateTime.now(ZONE)) {

    /** Base URL of the running stand-in ("http://127.0.0.1:port/"); links it hands out (PDF, QR, redirects) start with it. */
    @Volatile
    var baseUrl: String = "http://localhost/"

    /** The clock every date the stand-in sends or compares is taken from; tests may move it. */
    @Volatile
    var clock: () -> ZonedDateTime = { ZonedDateTime.now(ZONE) }

    internal val lock = Any()

    /** The seed with its relative dates resolved; the parts below are copied out of it. */
    val seed: JsonObject

    // ---- auth ----
    var email: String
    var password: String
    val refusedFacebookTokens: MutableSet<String>
    val tokenType: String
    val expiresIn: Long
    /** Access tokens in force, each with the grant that made it ("password" or "facebook"). */
    val tokens: MutableMap<String, String> = LinkedHashMap()
    val revokedTokens: MutableSet<String> = LinkedHashSet()
    val passwordResetRequests: MutableList<String> = ArrayList()

    // ---- preflight ----
    var maintenance: Boolean
    /** Push tokens the preflight checks carried, in order. */
    val pushTokens: MutableList<String> = ArrayList()
    val preflight: JsonObject

    // ---- profile ----
    val user: JsonObject
    val devices: MutableList<String> = ArrayList()
    var locale: String

    // ---- usage, controls ----
    var dataTotal: Long
    var dataUsed: Long
    var voiceTotal: Long?
    var voiceUsed: Long
    val usage: JsonObject
    var fullSpeed: Boolean
    val dataControl: JsonObject
    var billingLimitEnabled: Boolean
    /** Top-ups bought since the start, in satang: they join the balance due on the dashboard. */
    var toppingsBought = 0L
    var billingLimit: Long
    var billingLimitMinimum: Long
    var overPay: Long

    // ---- packages ----
    val packages: MutableList<JsonObject>
    var currentPackageId: Int
    var upcomingPackageId: Int? = null
    var upcomingDate: ZonedDateTime? = null
    val availablePackages: JsonObject

    // ---- top-ups ----
    val toppings: JsonObject
    val toppingPurchases: MutableList<JsonObject> = ArrayList()

    // ---- bills ----
    val billing: JsonObject
    val invoices: MutableList<JsonObject>
    val payments: MutableList<JsonObject>
    var recurringPayment: JsonObject?
    val outOfPlanCharges: MutableList<JsonObject>

    // ---- paying ----
    val cards: MutableList<JsonObject>
    var refusedCardNumber: String
    val paymentMethods: JsonArray
    val banks: MutableList<String>
    val promptPay: JsonObject
    val payees: MutableList<JsonObject>
    val transactions: MutableMap<String, Transaction> = LinkedHashMap()

    // ---- the rest ----
    val notifications: MutableList<JsonObject>
    val missions: MutableList<JsonObject>
    var missionsRead = false
    val rewards: MutableList<JsonObject>
    val referral: JsonObject
    val provinces: JsonArray
    val promotions: JsonArray
    val internationalServices: JsonObject
    val callHistories: MutableList<JsonObject>
    val dataHistories: MutableList<JsonObject>

    private var seq = 1000

    init {
        seed = resolveDates(JsonParser.parseString(seedText), startedAt).asJsonObject
        val auth = seed.obj("auth") ?: JsonObject()
        email = auth.str("email") ?: "subscriber@example.com"
        password = auth.str("password") ?: "password"
        refusedFacebookTokens = auth.arr("refused_facebook_tokens").map { it.asString }.toMutableSet()
        tokenType = auth.str("token_type") ?: "Bearer"
        expiresIn = auth.long("expires_in", 7200)

        preflight = seed.obj("preflight") ?: JsonObject()
        maintenance = preflight.bool("maintenance")

        user = seed.obj("user")?.copy() ?: JsonObject()
        locale = user.str("locale") ?: "en"

        usage = seed.obj("usage") ?: JsonObject()
        val d = usage.obj("data") ?: JsonObject()
        dataTotal = d.long("total")
        dataUsed = d.long("used")
        val v = usage.obj("voice") ?: JsonObject()
        voiceTotal = v.longOrNull("total")
        voiceUsed = v.long("used")
        overPay = usage.long("over_pay")
        dataControl = seed.obj("data_control") ?: JsonObject()
        fullSpeed = dataControl.bool("full_speed", true)
        val bl = seed.obj("billing_limit") ?: JsonObject()
        billingLimitEnabled = bl.bool("enabled")
        billingLimit = bl.long("current")
        billingLimitMinimum = bl.long("minimum")

        packages = seed.arr("packages").objects()
        currentPackageId = seed.int("current_package_id", packages.firstOrNull()?.int("id") ?: 0)
        availablePackages = seed.obj("available_packages") ?: JsonObject()

        toppings = seed.obj("toppings") ?: JsonObject()

        billing = seed.obj("billing") ?: JsonObject()
        invoices = billing.arr("invoices").objects()
        payments = billing.arr("payments").objects()
        recurringPayment = billing.obj("recurring_payment")
        outOfPlanCharges = seed.arr("out_of_plan_charges").objects()

        cards = seed.arr("cards").objects()
        refusedCardNumber = seed.str("refused_card_number") ?: "4000000000000002"
        paymentMethods = seed.arr("payment_methods")
        banks = seed.arr("banks").map { it.asString }.toMutableList()
        promptPay = seed.obj("promptpay") ?: JsonObject()
        payees = seed.arr("payees").objects()

        notifications = seed.arr("notifications").objects()
        missions = seed.arr("missions").objects()
        rewards = seed.arr("rewards").objects()
        referral = seed.obj("referral") ?: JsonObject()
        provinces = seed.arr("provinces")
        promotions = seed.arr("promotions")
        internationalServices = seed.obj("international_services") ?: JsonObject()
        callHistories = seed.arr("call_histories").objects()
        dataHistories = seed.arr("data_histories").objects()
    }

    /** One payment attempt: card, PromptPay, LINE Pay or bank. */
    class Transaction(
        val id: String,
        val method: String,
        val amount: Long,
        val payeeId: String?,
        val createdAt: ZonedDateTime,
    ) {
        /** "pending", "success", "failed" or "cancelled": the words the app's payment screens test for. */
        var state: String = "pending"
        var expiresAt: ZonedDateTime? = null
        var polls = 0
        var pollsUntilPaid = 0
        var redirectUrl: String? = null
        var message: String? = null
        var recurring = false
        var cardId: String? = null
        var bank: String? = null
        var confirmUrl: String? = null
        var cancelUrl: String? = null
        var backUrl: String? = null
        var qrPayload: String? = null
        var authorized = false
    }

    // =====================================================================================
    // time
    // =====================================================================================

    fun now(): ZonedDateTime = clock().withZoneSameInstant(ZONE)

    internal fun iso(t: ZonedDateTime?): String? = t?.withZoneSameInstant(ZONE)?.truncatedTo(ChronoUnit.SECONDS)?.format(ISO)

    internal fun parse(s: String?): ZonedDateTime? = try {
        if (s == null) null else ZonedDateTime.parse(s, ISO)
    } catch (e: Exception) {
        null
    }

    internal fun nextId(prefix: String): String = synchronized(lock) { "$prefix-${++seq}" }

    // =====================================================================================
    // auth
    // =====================================================================================

    fun issueToken(grant: String): JsonObject = synchronized(lock) {
        val token = "at-" + java.util.UUID.randomUUID().toString().replace("-", "")
        tokens[token] = grant
        jsonObj(
            "access_token" to token,
            "token_type" to tokenType,
            "expires_in" to expiresIn,
            "refresh_token" to "rt-" + java.util.UUID.randomUUID().toString().replace("-", ""),
            "scope" to "public",
            "created_at" to now().toEpochSecond(),
        )
    }

    /**
     * Unlike an OAuth 2.0 server, which treats an access token as lapsed once expires_in seconds
     * have passed since it was issued, this stub keeps a token valid until it is revoked:
     * expiresIn is only reported in the token reply and is never checked here.
     */
    fun isTokenValid(token: String?): Boolean = synchronized(lock) { token != null && tokens.containsKey(token) }

    fun revoke(token: String?): Boolean = synchronized(lock) {
        if (token == null) return false
        val had = tokens.remove(token) != null
        revokedTokens.add(token)
        had
    }

    /** A token that works without signing in, for tests that start signed in. */
    fun grantTestToken(): String = issueToken("test").str("access_token")!!

    // =====================================================================================
    // usage and money
    // =====================================================================================

    val dataRemaining: Long get() = synchronized(lock) { (dataTotal - dataUsed).coerceAtLeast(0) }

    /** Sum still owed on unpaid invoices. */
    fun outstanding(): Long = synchronized(lock) {
        invoices.filter { it.str("status") != "paid" }.sumOf { it.long("due_amount", it.long("amount")) }
    }

    fun overdue(): Long = synchronized(lock) {
        val n = now()
        invoices.filter { it.str("status") != "paid" && (parse(it.str("due_date"))?.isBefore(n) == true) }
            .sumOf { it.long("due_amount", it.long("amount")) }
    }

    /** Charges of this cycle that no invoice holds yet (out-of-plan charges, bought top-ups). */
    fun unbilledCharges(): Long = synchronized(lock) {
        outOfPlanCharges.sumOf { c -> c.arr("entries").objects().sumOf { it.long("amount") } }
    }

    /**
     * What the subscriber may still spend this cycle: the billing limit less what this cycle already
     * costs. With the limit off there is no cap.
     */
    fun availableBalance(): Long = synchronized(lock) {
        if (billingLimitEnabled) (billingLimit - unbilledCharges()).coerceAtLeast(0) else Long.MAX_VALUE
    }

    /**
     * Applies a payment: for another number it lowers that payee's bill; for the subscriber it pays the
     * unpaid invoices, oldest due first (an invoice fully covered becomes "paid"), and keeps any rest as
     * over-payment. It is recorded among the payments the billing screens show.
     */
    fun applyPayment(amount: Long, source: String, payeeId: String?): JsonObject = synchronized(lock) {
        val n = now()
        val record = jsonObj(
            "id" to nextId("pay"),
            "amount" to amount,
            "date" to iso(n),
            "payment_source" to source,
            "payer_number" to user.str("phone_number"),
        )
        if (payeeId != null) {
            val payee = payees.firstOrNull { it.str("payee_id") == payeeId }
            if (payee != null) payee.put("total", (payee.long("total") - amount).coerceAtLeast(0))
            record.put("payee_id", payeeId)
            record.put("payee_number", payee?.str("phone_number"))
        } else {
            var rest = amount
            val unpaid = invoices.filter { it.str("status") != "paid" }.sortedBy { it.str("due_date") ?: "" }
            for (inv in unpaid) {
                if (rest <= 0) break
                val due = inv.long("due_amount", inv.long("amount"))
                val part = minOf(due, rest)
                rest -= part
                inv.put("due_amount", due - part)
                if (due - part <= 0) {
                    inv.put("status", "paid")
                    inv.put("paid_date", iso(n))
                    inv.put("payment_source", source)
                    inv.put("info_text", "Paid")
                }
            }
            if (rest > 0) overPay += rest
        }
        payments.add(0, record)
        record
    }

    // =====================================================================================
    // packages
    // =====================================================================================

    fun packageById(id: Int): JsonObject? = synchronized(lock) { packages.firstOrNull { it.int("id") == id } }

    fun nextBillingCycleDate(): ZonedDateTime = synchronized(lock) {
        parse(usage.str("next_billing_cycle_date")) ?: now().plusDays(30).truncatedTo(ChronoUnit.DAYS)
    }

    /** Makes [packageId] the package that starts on the next billing cycle. */
    fun changePackage(packageId: Int): JsonObject = synchronized(lock) {
        val target = packageById(packageId) ?: throw ApiError(404, "package_not_found", "There is no package $packageId.")
        if (packageId == currentPackageId) throw ApiError(422, "package_unchanged", "This is already your package.")
        upcomingPackageId = packageId
        upcomingDate = nextBillingCycleDate()
        target
    }

    fun cancelPackageChange(): Boolean = synchronized(lock) {
        val had = upcomingPackageId != null
        upcomingPackageId = null
        upcomingDate = null
        had
    }

    // =====================================================================================
    // top-ups
    // =====================================================================================

    /** Buys a top-up: its price is charged to this cycle (so the available balance falls by it) and its data is added. */
    fun buyTopping(id: String, autoIncreaseLimit: Boolean): JsonObject = synchronized(lock) {
        val entry = toppings.arr("entries").objects().firstOrNull { it.str("id") == id }
            ?: throw ApiError(404, "topping_not_found", "There is no top-up $id.")
        val price = entry.long("price")
        if (price > availableBalance()) {
            if (autoIncreaseLimit && billingLimitEnabled) {
                billingLimit += price - availableBalance()
            } else {
                throw ApiError(402, "insufficient_balance",
                    "Your balance is too low for this top-up. Raise your billing limit or choose a smaller one.")
            }
        }
        val bytes = entry.longOrNull("data") ?: 0L
        dataTotal += bytes
        toppingsBought += price
        entry.longOrNull("voice")?.let { sec -> voiceTotal = voiceTotal?.plus(sec) }
        val n = now()
        var charge = outOfPlanCharges.firstOrNull { it.str("category") == "toppings" }
        if (charge == null) {
            charge = jsonObj("category" to "toppings", "type" to "data", "title" to "Data top-ups",
                "subtitle" to "Top-ups bought this cycle", "entries" to JsonArray())
            outOfPlanCharges.add(charge)
        }
        charge.arr("entries").add(jsonObj(
            "duration" to 0, "number" to null, "used_at" to iso(n), "info_text" to entry.str("bundle_key"),
            "amount" to price, "data" to bytes, "description" to entry.str("bundle_key"),
        ))
        val reply = jsonObj(
            "original_price" to entry.long("original_price", price),
            "price" to price,
            "data" to entry.get("data"),
            "voice" to entry.get("voice"),
            "bundle_key" to (entry.str("bundle_key") ?: id),
            "expiry_date" to iso(n.plusDays(toppings.long("validity_days", 7))),
        )
        toppingPurchases.add(reply.copy().put("id", id))
        reply
    }

    // =====================================================================================
    // cards and transactions
    // =====================================================================================

    /**
     * A card made from a token of the payment SDK's stand-in, tokn_<brand>_<last four>_<serial>
     * (e.g. tokn_mastercard_7719_1): the token gives the card's brand and last four.
     */
    fun addCard(token: String): JsonObject = synchronized(lock) {
        if (token.isBlank()) throw ApiError(422, "invalid_token", "The card token is missing.")
        cards.firstOrNull { it.str("token") == token }?.let { return it }
        val parts = token.split('_')
        if (parts.size != 4 || parts[0] != "tokn" || !parts[2].matches(Regex("\\d{4}")))
            throw ApiError(422, "invalid_token", "The card token is not valid.")
        val last = parts[2]
        val brand = when (parts[1]) {
            "visa" -> "Visa"
            "mastercard" -> "MasterCard"
            "jcb" -> "JCB"
            "amex" -> "American Express"
            else -> "Card"
        }
        val card = jsonObj("id" to nextId("card"), "last_digits" to last, "brand" to brand, "token" to token)
        cards.add(card)
        card
    }

    fun deleteCard(id: String): Boolean = synchronized(lock) { cards.removeIf { it.str("id") == id || it.str("token") == id } }

    fun isRefusedCard(card: JsonObject?, token: String): Boolean = synchronized(lock) {
        val refusedLast = refusedCardNumber.filter { it.isDigit() }.takeLast(4)
        if (card != null) return card.str("last_digits") == refusedLast || card.str("token")?.contains(refusedCardNumber) == true
        val digits = token.filter { it.isDigit() }
        return token.contains(refusedCardNumber) || (digits.length >= 4 && digits.takeLast(4) == refusedLast)
    }

    fun newTransaction(prefix: String, method: String, amount: Long, payeeId: String?): Transaction = synchronized(lock) {
        val t = Transaction(nextId(prefix), method, amount, payeeId?.takeIf { it.isNotBlank() }, now())
        transactions[t.id] = t
        t
    }

    /** Marks a pending payment paid and applies it to the bill (once). */
    fun settle(id: String): Transaction? = synchronized(lock) {
        val t = transactions[id] ?: return null
        if (t.state == "pending") {
            t.state = "success"
            applyPayment(t.amount, sourceOf(t), t.payeeId)
            if (t.recurring && t.payeeId == null && recurringPayment == null) {
                recurringPayment = jsonObj("info_text" to "Your bill is paid automatically by ${sourceOf(t)}.",
                    "recharge_ticket_id" to nextId("rp"))
            }
        }
        t
    }

    /** Ends a pending payment without paying: "failed" or "cancelled". */
    fun fail(id: String, state: String = "failed"): Transaction? = synchronized(lock) {
        val t = transactions[id] ?: return null
        if (t.state == "pending") t.state = state
        t
    }

    /** Lets a PromptPay QR code run out now. */
    fun expire(id: String): Transaction? = synchronized(lock) {
        val t = transactions[id] ?: return null
        t.expiresAt = now().minusSeconds(1)
        t
    }

    internal fun sourceOf(t: Transaction): String = when (t.method) {
        "card" -> cards.firstOrNull { it.str("id") == t.cardId }?.let { "${it.str("brand")} ${it.str("last_digits")}" } ?: "Card"
        "promptpay" -> "PromptPay"
        "line_pay" -> "LINE Pay"
        else -> "Mobile banking (${t.bank})"
    }

    // =====================================================================================
    // missions and rewards
    // =====================================================================================

    fun openMission(id: Long): JsonObject = synchronized(lock) {
        val m = missions.firstOrNull { it.long("id") == id } ?: throw ApiError(404, "mission_not_found", "There is no mission $id.")
        m.put("opened", true)
        if (!m.bool("is_completed")) m.put("can_complete", true)
        m
    }

    fun completeMission(id: Long): JsonObject = synchronized(lock) {
        val m = missions.firstOrNull { it.long("id") == id } ?: throw ApiError(404, "mission_not_found", "There is no mission $id.")
        if (m.bool("is_completed")) return m
        if (!m.bool("can_complete")) throw ApiError(422, "mission_not_completable", "This mission can't be completed yet.")
        m.put("is_completed", true)
        m.put("can_complete", false)
        missionsRead = false
        val template = m.obj("reward")
        val granted = JsonArray()
        if (template != null) {
            val reward = jsonObj(
                "id" to (rewards.maxOfOrNull { it.long("id") } ?: 0L) + 1,
                "title" to (template.str("title") ?: ""),
                "description" to (template.str("description") ?: ""),
                "expires_at" to iso(now().plusDays(template.long("expires_in_days", 30))),
                "redeemed_at" to null,
                "is_expired" to false,
                "is_redeemed" to false,
                "image_url" to template.str("image_url"),
                "meta" to jsonObj("message" to template.str("message")),
                "formatted_mission_title" to "From: ${m.str("title") ?: ""}",
                "gift_box_type" to template.str("gift_box_type"),
            )
            rewards.add(0, reward)
            granted.add(reward)
        }
        m.add("granted_rewards", granted)
        m
    }

    fun redeemReward(id: Long): JsonObject = synchronized(lock) {
        val r = rewards.firstOrNull { it.long("id") == id } ?: throw ApiError(404, "reward_not_found", "There is no reward $id.")
        if (r.bool("is_redeemed")) throw ApiError(422, "already_redeemed", "This reward has already been redeemed.")
        if (isExpired(r)) throw ApiError(422, "reward_expired", "This reward has expired.")
        r.put("is_redeemed", true)
        r.put("redeemed_at", iso(now()))
        r
    }

    internal fun isExpired(r: JsonObject): Boolean =
        r.bool("is_expired") || (parse(r.str("expires_at"))?.isBefore(now()) == true)

    // =====================================================================================
    // notifications
    // =====================================================================================

    /** Adds a notification as a push would (the push stand-in can open it by the id returned). */
    fun addNotification(header: String, content: String): String = synchronized(lock) {
        val id = nextId("ntf")
        notifications.add(0, jsonObj(
            "one_signal_id" to id, "read" to false, "header" to header, "content" to content,
            "action_button" to null, "coupon_code" to null, "shortcut" to null,
            "sent_at" to iso(now()), "received_at" to iso(now()), "deleted_at" to null,
        ))
        id
    }

    fun visibleNotifications(): List<JsonObject> = synchronized(lock) { notifications.filter { it.str("deleted_at") == null } }

    // =====================================================================================
    // addresses
    // =====================================================================================

    internal fun findProvince(id: Int): JsonObject? = provinces.objects().firstOrNull { it.int("id") == id }

    internal fun findDistrict(id: Int): Pair<JsonObject, JsonObject>? {
        for (p in provinces.objects()) for (d in p.arr("districts").objects()) if (d.int("id") == id) return p to d
        return null
    }

    internal fun findSubdistrict(id: Int): JsonObject? {
        for (p in provinces.objects()) for (d in p.arr("districts").objects())
            for (s in d.arr("subdistricts").objects()) if (s.int("id") == id) return s
        return null
    }

    // =====================================================================================
    // international services
    // =====================================================================================

    /** The body and its entity tag; the tag changes only when the data does. */
    fun internationalServicesBody(): Pair<String, String> = synchronized(lock) {
        val body = Replies.gson.toJson(internationalServices)
        val md = MessageDigest.getInstance("SHA-1").digest(body.toByteArray())
        body to "\"" + md.joinToString("") { "%02x".format(it) }.take(20) + "\""
    }

    companion object {
        val ZONE: ZoneId = ZoneId.of("Asia/Bangkok")
        internal val ISO: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withLocale(Locale.US)

        private val RELATIVE = Regex("^@(now|today)((?:[+-]\\d+[dhms])*)$")
        private val OFFSET = Regex("([+-])(\\d+)([dhms])")

        /** Reads the bundled seed, stubs/seed.json. */
        @JvmStatic
        fun defaultSeed(): String {
            val s = StandInState::class.java.classLoader.getResourceAsStream("stubs/seed.json")
                ?: throw IllegalStateException("stubs/seed.json is not on the class path")
            return s.use { it.readBytes().toString(Charsets.UTF_8) }
        }

        /** Turns "@now-3d", "@today+10d" … into ISO dates relative to [start]. */
        internal fun resolveDates(e: JsonElement, start: ZonedDateTime): JsonElement {
            when {
                e.isJsonObject -> {
                    val o = e.asJsonObject
                    for (k in o.keySet().toList()) o.add(k, resolveDates(o.get(k), start))
                    return o
                }
                e.isJsonArray -> {
                    val a = e.asJsonArray
                    for (i in 0 until a.size()) a.set(i, resolveDates(a.get(i), start))
                    return a
                }
                e.isJsonPrimitive && e.asJsonPrimitive.isString -> {
                    val m = RELATIVE.matchEntire(e.asString) ?: return e
                    var t = start.withZoneSameInstant(ZONE)
                    if (m.groupValues[1] == "today") t = t.truncatedTo(ChronoUnit.DAYS)
                    for (o in OFFSET.findAll(m.groupValues[2])) {
                        val n = o.groupValues[2].toLong() * (if (o.groupValues[1] == "-") -1 else 1)
                        t = when (o.groupValues[3]) {
                            "d" -> t.plusDays(n)
                            "h" -> t.plusHours(n)
                            "m" -> t.plusMinutes(n)
                            else -> t.plusSeconds(n)
                        }
                    }
                    return JsonPrimitive(t.truncatedTo(ChronoUnit.SECONDS).format(ISO))
                }
                else -> return e
            }
        }
    }
}

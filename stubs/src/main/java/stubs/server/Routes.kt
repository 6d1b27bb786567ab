// Stand-in of the operator's API (not the real server): the endpoints ApiStandIn answers, read from the app's Retrofit interface.
package stubs.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

/**
 * The route table. Each route has a method, a path pattern below the base path ("{name}" matches one
 * segment) and whether it needs a signed-in access token. Handlers run under the state's lock.
 */
internal class Routes(private val s: StandInState) {

    private val v = Views(s)

    class Route(val method: String, pattern: String, val auth: Boolean, val handler: (Call, Map<String, String>) -> MockResponse) {
        val parts = pattern.trim('/').split('/')
        val pattern = pattern

        fun match(call: Call): Map<String, String>? {
            if (call.segments.size != parts.size) return null
            val params = HashMap<String, String>()
            for (i in parts.indices) {
                val p = parts[i]
                val seg = call.segments[i]
                if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = seg
                else if (p != seg) return null
            }
            return params
        }
    }

    val table = ArrayList<Route>()

    private fun get(p: String, auth: Boolean = true, h: (Call, Map<String, String>) -> MockResponse) = table.add(Route("GET", p, auth, h))
    private fun post(p: String, auth: Boolean = true, h: (Call, Map<String, String>) -> MockResponse) = table.add(Route("POST", p, auth, h))
    private fun put(p: String, auth: Boolean = true, h: (Call, Map<String, String>) -> MockResponse) = table.add(Route("PUT", p, auth, h))
    private fun patch(p: String, auth: Boolean = true, h: (Call, Map<String, String>) -> MockResponse) = table.add(Route("PATCH", p, auth, h))
    private fun delete(p: String, auth: Boolean = true, h: (Call, Map<String, String>) -> MockResponse) = table.add(Route("DELETE", p, auth, h))

    private fun ok(body: com.google.gson.JsonElement) = Replies.json(body)
    private fun notFound(what: String): Nothing = throw ApiError(404, "not_found", what)
    private fun invalid(error: String, description: String): Nothing = throw ApiError(422, error, description)

    private fun bool(value: String?): Boolean = value != null && (value.equals("true", true) || value == "1")

    private val emailPattern = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    /** Digits only, with the country code 66 turned into the leading 0 the seed uses. */
    private fun normalizeNumber(n: String?): String {
        var d = (n ?: "").filter { it.isDigit() }
        if (d.startsWith("66") && d.length == 11) d = "0" + d.substring(2)
        return d
    }

    /** The preflight check (GET preflight?push_token=…); any path starting with "preflight" answers, whatever the method. */
    fun preflight(call: Call): MockResponse {
        (call.query("push_token") ?: call.field("push_token"))?.takeIf { it.isNotBlank() }?.let { s.pushTokens.add(it) }
        val p = s.preflight
        if (s.maintenance) {
            throw ApiError(p.int("maintenance_code", 503), p.str("maintenance_error") ?: "maintenance",
                p.str("maintenance_description") ?: "The service is under maintenance.")
        }
        return ok(jsonObj("unlock_token" to p.str("unlock_token")))
    }

    init {
        // ------------------------------------------------------------ sign-in (no token needed)
        post("oauth/token", auth = false) { c, _ ->
            val username = c.field("username")
            val password = c.field("password")
            val assertion = c.field("assertion")
            when {
                password != null || username != null -> {
                    if (username.isNullOrBlank() || password.isNullOrEmpty())
                        throw ApiError(400, "invalid_request", "Enter your e-mail and password.")
                    if (!username.trim().equals(s.email, ignoreCase = true) || password != s.password)
                        throw ApiError(400, "invalid_grant", "The e-mail or password is incorrect.")
                    ok(s.issueToken("password"))
                }
                // Facebook assertions are not checked with Facebook here: any non-blank assertion
                // that is not in the seed's refused list signs in.
                assertion != null -> {
                    if (assertion.isBlank() || assertion in s.refusedFacebookTokens)
                        throw ApiError(400, "invalid_grant", "The Facebook sign-in could not be verified.")
                    ok(s.issueToken("facebook"))
                }
                else -> throw ApiError(400, "unsupported_grant_type", "The grant type is not supported.")
            }
        }
        post("passwords", auth = false) { c, _ ->
            val email = c.field("email")?.trim() ?: ""
            if (!emailPattern.matches(email)) invalid("invalid_email", "Enter a valid e-mail address.")
            if (!email.equals(s.email, ignoreCase = true)) notFound("No account uses this e-mail address.")
            s.passwordResetRequests.add(email)
            Replies.noContent()
        }
        post("oauth/revoke", auth = false) { c, _ ->
            val token = c.field("token") ?: c.header("Authorization")?.substringAfter(' ')
            s.revoke(token)
            ok(JsonObject())
        }

        // ------------------------------------------------------------ profile and device
        get("registration") { _, _ -> ok(v.user()) }
        put("languages") { c, _ ->
            val locale = c.field("locale")
            if (locale.isNullOrBlank()) invalid("invalid_locale", "The language is missing.")
            s.locale = locale
            s.user.put("locale", locale)
            Replies.noContent()
        }
        post("my/devices") { c, _ ->
            val uid = c.field("uid")
            if (!uid.isNullOrBlank() && uid !in s.devices) s.devices.add(uid)
            Replies.noContent()
        }
        patch("email") { c, _ ->
            val email = c.field("email")?.trim() ?: ""
            if (!emailPattern.matches(email)) invalid("invalid_email", "The e-mail address is not valid.")
            s.user.put("email", email)
            s.email = email
            Replies.noContent()
        }
        put("billing_address") { c, _ ->
            val body = c.jsonBody()
            fun f(k: String): String? = body?.str(k) ?: c.field(k)
            val provinceId = f("province_id")?.toIntOrNull()
            val districtId = f("district_id")?.toIntOrNull()
            val subdistrictId = f("subdistrict_id")?.toIntOrNull()
            val province = provinceId?.let { s.findProvince(it) } ?: invalid("invalid_province", "Choose a province.")
            val district = districtId?.let { s.findDistrict(it) }
            if (district == null || district.first.int("id") != province.int("id")) invalid("invalid_district", "Choose a district of this province.")
            val sub = subdistrictId?.let { id -> district.second.arr("subdistricts").objects().firstOrNull { it.int("id") == id } }
                ?: invalid("invalid_subdistrict", "Choose a subdistrict of this district.")
            val line1 = f("line_1")
            if (line1.isNullOrBlank()) invalid("invalid_address", "Enter your address.")
            val address = jsonObj(
                "contact_number" to (f("contact_number") ?: s.user.obj("billing_address")?.str("contact_number")),
                "line_1" to line1,
                "line_2" to (f("line_2") ?: ""),
                "province" to v.addressField(province),
                "district" to v.addressField(district.second),
                "subdistrict" to v.addressField(sub),
                "postal_code" to (f("postal_code") ?: sub.str("postal_code")),
            )
            s.user.add("billing_address", address)
            Replies.noContent()
        }
        get("provinces") { _, _ -> ok(jsonArr(s.provinces.objects().map { v.addressField(it) })) }
        get("provinces/{id}/districts") { _, p ->
            val prov = p["id"]?.toIntOrNull()?.let { s.findProvince(it) } ?: notFound("There is no such province.")
            ok(jsonArr(prov.arr("districts").objects().map { v.addressField(it) }))
        }
        get("districts/{id}/subdistricts") { _, p ->
            val d = p["id"]?.toIntOrNull()?.let { s.findDistrict(it) } ?: notFound("There is no such district.")
            ok(jsonArr(d.second.arr("subdistricts").objects().map { v.addressField(it) }))
        }

        // ------------------------------------------------------------ dashboard and controls
        get("dashboard") { _, _ -> ok(v.dashboard()) }
        put("data_control") { c, _ ->
            val fs = c.field("full_speed") ?: invalid("invalid_request", "full_speed is missing.")
            s.fullSpeed = bool(fs)
            ok(v.dataControl())
        }
        put("billing_limit") { c, _ ->
            when {
                c.hasField("disable") -> {
                    val off = bool(c.field("disable"))
                    s.billingLimitEnabled = !off
                    if (!off && s.billingLimit < s.billingLimitMinimum) s.billingLimit = s.billingLimitMinimum
                }
                c.hasField("limit") -> {
                    val limit = c.field("limit")?.toLongOrNull() ?: invalid("invalid_limit", "The limit is not a number.")
                    if (limit < s.billingLimitMinimum)
                        invalid("limit_too_low", "The limit must be at least ${s.billingLimitMinimum / 100} THB.")
                    s.billingLimit = limit
                    s.billingLimitEnabled = true
                }
                else -> invalid("invalid_request", "Send limit or disable.")
            }
            ok(v.billingLimit())
        }

        // ------------------------------------------------------------ packages
        get("current_package") { _, _ -> ok(v.currentPackage()) }
        get("available_packages") { _, _ -> ok(v.availablePackages()) }
        post("change_package") { c, _ ->
            val id = c.field("package_id")?.toIntOrNull() ?: invalid("invalid_request", "package_id is missing.")
            val target = s.changePackage(id)
            val o = v.pkg(target)
            o.put("effective_date", s.iso(s.upcomingDate))
            o.put("upcoming_package", v.upcoming())
            ok(o)
        }
        delete("change_package") { _, _ ->
            if (!s.cancelPackageChange()) notFound("There is no package change to cancel.")
            Replies.noContent()
        }

        // ------------------------------------------------------------ top-ups
        get("toppings") { _, _ -> ok(v.toppings()) }
        post("buy_topping") { c, _ ->
            val id = c.field("topping_id") ?: invalid("invalid_request", "topping_id is missing.")
            ok(s.buyTopping(id, bool(c.field("auto_increase_billing_limit"))))
        }

        // ------------------------------------------------------------ bills
        get("billing_dashboard") { _, _ -> ok(v.myBill()) }
        get("billing_cycles") { c, _ -> ok(v.billingCycles(c.query("page")?.toIntOrNull() ?: 1)) }
        get("out_of_plan_charges") { _, _ -> ok(v.outOfPlanCharges()) }
        get("out_of_plan_charges/{category}") { c, p ->
            ok(v.outOfPlanChargeDetail(p["category"]!!, c.query("type")) ?: notFound("There are no such charges."))
        }
        get("invoices/{file}", auth = false) { _, p ->
            val number = p["file"]!!.removeSuffix(".pdf")
            val inv = s.invoices.firstOrNull { it.str("invoice_number") == number } ?: notFound("There is no invoice $number.")
            Replies.bytes(Documents.invoicePdf(listOf(
                "Invoice ${inv.str("invoice_number")}",
                "Subscriber: ${s.user.str("display_name")} (${s.user.str("phone_number")})",
                "Period: ${inv.str("start_date")?.take(10)} to ${inv.str("end_date")?.take(10)}",
                "Amount: ${thb(inv.long("amount"))}",
                "Due: ${inv.str("due_date")?.take(10)}  Status: ${inv.str("status")}",
                "Issued by the stand-in server for tests.",
            )), "application/pdf")
        }
        get("receipts/{file}", auth = false) { _, p ->
            val id = p["file"]!!.removeSuffix(".pdf")
            val pay = s.payments.firstOrNull { it.str("id") == id } ?: notFound("There is no payment $id.")
            Replies.bytes(Documents.invoicePdf(listOfNotNull(
                "Receipt $id",
                "Subscriber: ${s.user.str("display_name")} (${pay.str("payer_number")})",
                pay.str("payee_number")?.let { "For the number: $it" },
                "Paid: ${pay.str("date")?.take(10)}  By: ${pay.str("payment_source")}",
                "Amount: ${thb(pay.long("amount"))}",
                "Issued by the stand-in server for tests.",
            )), "application/pdf")
        }
        delete("recurring_payments/{id}") { _, p ->
            val rp = s.recurringPayment
            if (rp == null || rp.str("recharge_ticket_id") != p["id"]) notFound("There is no such recurring payment.")
            s.recurringPayment = null
            Replies.noContent()
        }
        get("pay_for_others/new") { c, _ ->
            val number = normalizeNumber(c.query("phone_number"))
            if (number.length < 9) invalid("invalid_phone_number", "Enter a valid mobile number.")
            val payee = s.payees.firstOrNull { normalizeNumber(it.str("phone_number")) == number }
                ?: notFound("No subscriber has the number $number.")
            ok(v.payee(payee))
        }

        // ------------------------------------------------------------ paying
        get("payments/new") { c, _ -> ok(v.newPayment(bool(c.query("pay_for_other")))) }
        post("credit_cards") { c, _ ->
            val token = c.field("credit_card_token") ?: invalid("invalid_token", "The card token is missing.")
            s.addCard(token)
            ok(v.cards())
        }
        delete("credit_cards/{id}") { _, p ->
            if (!s.deleteCard(p["id"]!!)) notFound("There is no such card.")
            ok(v.cards())
        }
        post("transactions/solvilix") { c, _ ->
            val amount = amountOf(c)
            val token = c.field("credit_card_token") ?: invalid("invalid_card", "Choose a card.")
            val card = s.cards.firstOrNull { it.str("id") == token || it.str("token") == token }
            if (s.isRefusedCard(card, token)) throw ApiError(402, "card_declined", "The card was declined by the issuing bank.")
            val t = s.newTransaction("ch", "card", amount, c.field("payee_id"))
            t.cardId = card?.str("id") ?: s.addCard(token).str("id")
            t.recurring = bool(c.field("recurring"))
            s.settle(t.id)
            ok(v.transaction(t))
        }
        post("transactions/solvilix_promptpay") { c, _ ->
            val amount = amountOf(c)
            val t = s.newTransaction("pp", "promptpay", amount, c.field("payee_id"))
            t.expiresAt = s.now().plusSeconds(s.promptPay.long("expiry_seconds", 600))
            t.pollsUntilPaid = s.promptPay.int("polls_until_paid", 1)
            // This payload is plain text joined with "|", such as "PROMPTPAY|<id>|32100|<expiry>",
            // so a banking app cannot pay it. A real PromptPay QR code follows the EMV QR code
            // format.
            t.qrPayload = "PROMPTPAY|${t.id}|$amount|${s.iso(t.expiresAt)}"
            val pattern = s.promptPay.str("return_uri_pattern") ?: "%s"
            ok(jsonObj(
                "id" to t.id,
                "qrcode_url" to s.baseUrl + "qrcodes/" + t.id + ".svg",
                "return_uri_pattern" to String.format(pattern, t.id),
                "qrcode_payload" to t.qrPayload,
                "expires_at" to s.iso(t.expiresAt),
            ))
        }
        get("qrcodes/{file}", auth = false) { _, p ->
            val id = p["file"]!!.substringBeforeLast('.')
            val t = s.transactions[id] ?: notFound("There is no such QR code.")
            Replies.text(Documents.qrSvg(t.qrPayload ?: t.id), "image/svg+xml")
        }
        post("transactions/line_pay") { c, _ ->
            val amount = amountOf(c)
            val t = s.newTransaction("lp", "line_pay", amount, c.field("payee_id"))
            t.recurring = bool(c.field("recurring"))
            t.confirmUrl = c.field("confirm_url")
            t.cancelUrl = c.field("cancel_url")
            t.redirectUrl = s.baseUrl + "line_pay/pay/" + t.id
            ok(v.transaction(t))
        }
        post("transactions/line_pay/{id}/captures") { _, p ->
            val t = s.transactions[p["id"]!!]?.takeIf { it.method == "line_pay" } ?: notFound("There is no such LINE Pay payment.")
            if (!t.authorized) invalid("payment_not_approved", "The payer did not approve this payment in LINE.")
            if (t.state != "pending" && t.state != "success") invalid("payment_closed", "This payment is ${t.state}.")
            s.settle(t.id)
            ok(v.transaction(t))
        }
        get("line_pay/pay/{id}", auth = false) { c, p ->
            val t = s.transactions[p["id"]!!] ?: notFound("There is no such LINE Pay payment.")
            if (c.query("cancel") != null) {
                s.fail(t.id, "cancelled")
                Replies.redirect(withQuery(t.cancelUrl ?: s.baseUrl, "transactionId", t.id))
            } else {
                // Opening this page counts as the payer approving in LINE. Nothing is shown or
                // asked, and only a "cancel" query parameter turns the visit into a cancellation.
                t.authorized = true
                Replies.redirect(withQuery(t.confirmUrl ?: s.baseUrl, "transactionId", t.id))
            }
        }
        post("transactions/{bank}") { c, p ->
            val bank = p["bank"]!!
            if (bank !in s.banks) notFound("Payment by $bank is not offered.")
            val amount = amountOf(c)
            val t = s.newTransaction("bk", "bank", amount, c.field("payee_id"))
            t.bank = bank
            t.backUrl = c.field("back_url")
            t.redirectUrl = s.baseUrl + "banks/" + bank + "/pay/" + t.id
            t.message = "You will be taken to your bank's app to approve the payment."
            ok(v.transaction(t))
        }
        get("banks/{bank}/pay/{id}", auth = false) { c, p ->
            val t = s.transactions[p["id"]!!] ?: notFound("There is no such bank payment.")
            // The bank page settles the payment on any visit without a "cancel" query parameter.
            // It then sends the browser back to back_url, or to the base URL when none was given,
            // with transactionId added.
            if (c.query("cancel") != null) s.fail(t.id, "cancelled") else s.settle(t.id)
            Replies.redirect(withQuery(t.backUrl ?: s.baseUrl, "transactionId", t.id))
        }
        get("transactions/{id}") { _, p ->
            val t = s.transactions[p["id"]!!] ?: notFound("There is no such transaction.")
            ok(v.transaction(t))
        }
        get("payments/{id}") { _, p ->
            val t = s.transactions[p["id"]!!] ?: notFound("There is no such payment.")
            if (t.state == "pending") {
                val exp = t.expiresAt
                if (exp != null && !s.now().isBefore(exp)) {
                    s.fail(t.id, "failed")
                } else {
                    // No payer ever pays here; polling takes that role. With polls_until_paid at
                    // 1, the first poll counts 1 and stays pending, and the second counts 2, which
                    // is more than 1, so the payment settles. With a value of 0 or less it never
                    // settles, and the payment fails only once expiresAt has passed.
                    t.polls++
                    if (t.method == "promptpay" && t.pollsUntilPaid > 0 && t.polls > t.pollsUntilPaid) s.settle(t.id)
                }
            }
            ok(v.paymentStatus(t))
        }

        // ------------------------------------------------------------ roaming
        get("international_services") { c, _ ->
            val (body, etag) = s.internationalServicesBody()
            val asked = c.header("If-None-Match")
            if (asked != null && (asked == etag || asked.trim('"') == etag.trim('"') || asked.removePrefix("W/") == etag)) {
                MockResponse().setResponseCode(304).setHeader("ETag", etag)
            } else {
                Replies.text(body, "application/json; charset=utf-8").setHeader("ETag", etag)
            }
        }

        // ------------------------------------------------------------ histories
        get("call_histories") { _, _ -> ok(jsonArr(s.callHistories.map { v.callHistorySummary(it) })) }
        get("call_histories/{id}") { _, p ->
            val h = s.callHistories.firstOrNull { it.str("id") == p["id"] } ?: notFound("There is no such call history.")
            ok(v.callHistoryDays(h))
        }
        get("call_histories/{id}/dates/{date}") { c, p ->
            val h = s.callHistories.firstOrNull { it.str("id") == p["id"] } ?: notFound("There is no such call history.")
            ok(v.callHistoryOfDay(h, p["date"]!!, c.query("type")))
        }
        get("data_histories") { _, _ -> ok(jsonArr(s.dataHistories.map { v.dataHistorySummary(it) })) }
        get("data_histories/{id}") { c, p ->
            val h = s.dataHistories.firstOrNull { it.str("id") == p["id"] } ?: notFound("There is no such data history.")
            ok(v.dataHistoryDetail(h, c.query("type")))
        }

        // ------------------------------------------------------------ notifications
        get("notifications") { c, _ ->
            val page = (c.query("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val size = s.seed.int("notifications_page_size", 10).coerceAtLeast(1)
            val all = s.visibleNotifications()
            val from = (page - 1) * size
            ok(jsonArr(if (from >= all.size) emptyList() else all.subList(from, minOf(all.size, from + size)).map { v.notification(it) }))
        }
        get("notifications/{id}") { _, p ->
            val n = s.visibleNotifications().firstOrNull { it.str("one_signal_id") == p["id"] } ?: notFound("There is no such notification.")
            n.put("read", true)
            ok(v.notification(n))
        }
        delete("notifications/{id}") { _, p ->
            // "all" is what the list's delete-all sends.
            if (p["id"] == "all") {
                s.visibleNotifications().forEach { it.put("deleted_at", s.iso(s.now())) }
                return@delete Replies.noContent()
            }
            val n = s.visibleNotifications().firstOrNull { it.str("one_signal_id") == p["id"] } ?: notFound("There is no such notification.")
            n.put("deleted_at", s.iso(s.now()))
            Replies.noContent()
        }

        // ------------------------------------------------------------ promotions and referrals
        get("promotions") { _, _ -> ok(s.promotions.deepCopy()) }
        get("friend_referrals") { _, _ -> ok(v.friends()) }
        get("invitations") { _, _ -> ok(v.invitations()) }
        get("friend_referrals/new") { _, _ -> ok(v.referralLink()) }

        // ------------------------------------------------------------ lucky rewards
        get("subscription_missions") { _, _ -> ok(v.missions()) }
        patch("subscription_missions/read") { _, _ ->
            s.missionsRead = true
            Replies.noContent()
        }
        patch("subscription_missions/{id}/open") { _, p ->
            val id = p["id"]!!.toLongOrNull() ?: notFound("There is no such mission.")
            ok(v.mission(s.openMission(id)))
        }
        patch("subscription_missions/{id}/complete") { _, p ->
            val id = p["id"]!!.toLongOrNull() ?: notFound("There is no such mission.")
            ok(v.mission(s.completeMission(id)))
        }
        get("mission_rewards") { _, _ -> ok(v.rewards()) }
        patch("subscription_rewards/{id}/redeem") { _, p ->
            val id = p["id"]!!.toLongOrNull() ?: notFound("There is no such reward.")
            ok(v.reward(s.redeemReward(id)))
        }
    }

    private fun amountOf(c: Call): Long {
        val a = c.field("amount")?.toLongOrNull() ?: invalid("invalid_amount", "The amount is missing.")
        if (a <= 0) invalid("invalid_amount", "The amount must be more than zero.")
        return a
    }

    /** Satang as the PDFs write it, e.g. "321.00 THB". */
    private fun thb(satang: Long): String = "${satang / 100}.${"%02d".format(satang % 100)} THB"

    private fun withQuery(url: String, key: String, value: String): String =
        url + (if (url.contains('?')) "&" else "?") + key + "=" + java.net.URLEncoder.encode(value, "UTF-8")

    /** Routes for this path, whatever the method (to tell 404 from 405). */
    fun find(call: Call): Pair<Route, Map<String, String>>? {
        var pathMatched = false
        for (r in table) {
            val params = r.match(call) ?: continue
            pathMatched = true
            if (r.method == call.method) return r to params
        }
        if (pathMatched) throw ApiError(405, "method_not_allowed", "${call.method} is not allowed on /${call.path}.")
        return null
    }

    /** Every route as "METHOD path", for the README and reports. */
    fun describe(): List<String> = table.map { "${it.method} ${it.pattern}" + if (it.auth) "" else "  (no token)" }
}

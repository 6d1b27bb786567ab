// Stand-in of the operator's API (not the real server): turns ApiStandIn's state into the JSON the app's entities read.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.util.Locale

/**
 * JSON views of [StandInState]. Key names are those of the app's entity classes (their @SerializedName
 * values, else the field name in lower_case_with_underscores). Every field an entity declares is sent,
 * null where it has no value, because Gson leaves missing non-null Kotlin fields null.
 */
internal class Views(private val s: StandInState) {

    private fun gb(bytes: Long): String = String.format(Locale.US, "%.1f GB", bytes / 1073741824.0)

    private fun pct(part: Long, whole: Long?): Int =
        if (whole == null || whole <= 0) 100 else ((part * 100) / whole).toInt().coerceIn(0, 100)

    // ---------------------------------------------------------------- profile

    fun user(): JsonObject {
        val u = s.user.copy()
        u.put("locale", s.locale)
        u.put("language", s.locale)
        val names = s.seed.obj("locales") ?: jsonObj("en" to "English", "th" to "Thai")
        u.put("locales", jsonArr(names.keySet().map { k -> jsonObj("display_name" to names.str(k), "key" to k, "selected" to (k == s.locale)) }))
        if (!u.has("main_menu")) u.add("main_menu", u.get("side_menu") ?: jsonObj("promotion" to true, "topping" to true))
        u.put("unread_notification_count", s.visibleNotifications().count { !it.bool("read") })
        u.put("unread_reward_count", s.rewards.count { !it.bool("is_redeemed") && !s.isExpired(it) })
        return u
    }

    // ---------------------------------------------------------------- dashboard

    fun data(): JsonObject {
        val d = s.usage.obj("data") ?: JsonObject()
        val remaining = s.dataRemaining
        return jsonObj(
            "total" to s.dataTotal,
            "used" to s.dataUsed,
            "remaining" to remaining,
            "percentage" to pct(remaining, s.dataTotal),
            "colors" to (d.get("colors") ?: JsonArray()),
            "advertise_topping_up" to d.bool("advertise_topping_up"),
            "info_text" to "${gb(remaining)} left of ${gb(s.dataTotal)}",
        )
    }

    fun voice(): JsonObject {
        val v = s.usage.obj("voice") ?: JsonObject()
        val total = s.voiceTotal
        val remaining = if (total == null) 0L else (total - s.voiceUsed).coerceAtLeast(0)
        return jsonObj(
            "total" to total,
            "remaining" to remaining,
            "percentage" to pct(remaining, total),
            "colors" to (v.get("colors") ?: JsonArray()),
            "over_limit" to (v.get("over_limit") ?: jsonObj("seconds" to 0, "cost" to 0)),
        )
    }

    fun balance(): JsonObject {
        val unpaid = s.invoices.filter { it.str("status") != "paid" }
        return jsonObj(
            "total" to (s.outstanding() + s.toppingsBought).toDouble(),
            "over_pay" to s.overPay,
            "overdue" to s.overdue().toDouble(),
            "due_date" to unpaid.mapNotNull { it.str("due_date") }.minOrNull(),
            "next_billing_cycle_date" to s.iso(s.nextBillingCycleDate()),
            "voice" to voice(),
            "data" to data(),
        )
    }

    fun dataControl(): JsonObject {
        val c = s.dataControl
        val remaining = s.dataRemaining
        return jsonObj(
            "full_speed" to s.fullSpeed,
            "enabled" to c.bool("enabled", true),
            "free_text" to c.str("free_text"),
            "total" to s.dataTotal,
            "remaining" to remaining,
            "percentage" to pct(remaining, s.dataTotal),
            "colors" to (c.get("colors") ?: JsonArray()),
            "advertise_topping_up" to c.bool("advertise_topping_up"),
            "info_text" to if (s.fullSpeed) "Full speed: ${gb(remaining)} left" else "Saving data: full speed is off",
        )
    }

    fun billingLimit(): JsonObject = jsonObj(
        "enabled" to s.billingLimitEnabled,
        "current" to if (s.billingLimitEnabled) s.billingLimit else null,
        "minimum" to s.billingLimitMinimum,
    )

    /** The referral summary; its count is that of the friends in the referral list who have joined. */
    fun friendReferral(): JsonObject = (s.seed.obj("friend_referral") ?: JsonObject()).copy()
        .put("friend_referral_count", s.referral.arr("friends").objects().count { it.str("joined_at") != null })

    fun dashboard(): JsonObject = jsonObj(
        "balance" to balance(),
        "package" to currentPackage(),
        "data_control" to dataControl(),
        "billing_limit" to billingLimit(),
        "friend_referral" to friendReferral(),
        "promotion" to s.promotions.firstOrNull(),
        "side_menu" to (s.user.obj("side_menu") ?: jsonObj("promotion" to true, "topping" to true)),
    )

    // ---------------------------------------------------------------- packages

    /** A package as the app's Package entity reads it. */
    fun pkg(p: JsonObject): JsonObject {
        val id = p.int("id")
        val o = jsonObj(
            "id" to id,
            "name" to p.str("name"),
            "price" to p.long("price"),
            "original_price" to p.long("original_price", p.long("price")),
            "data" to p.get("data"),
            "voice" to p.get("voice"),
            "offer_text" to p.str("offer_text"),
            "info_text" to p.str("info_text"),
            "current" to (id == s.currentPackageId),
            "recommended" to p.bool("recommended"),
            "effective_date" to null,
            "details" to (p.get("details") ?: JsonArray()),
            "upcoming_package" to null,
            "discount" to p.str("discount"),
            "promotions" to (p.get("promotions") ?: JsonArray()),
            "limited_offer" to p.get("limited_offer"),
            "alert_text" to p.get("alert_text"),
            "notice_text" to p.get("notice_text"),
            "extend_package" to p.get("extend_package"),
            "change_package" to null,
            "extra_data" to (p.str("extra_data") ?: ""),
            "extra_minute" to (p.str("extra_minute") ?: ""),
            "extra_bill_cycle" to (p.str("extra_bill_cycle") ?: ""),
            "display_extra_text" to p.bool("display_extra_text"),
            "popular" to p.bool("popular"),
            "limited_data_speed" to (p.str("limited_data_speed") ?: ""),
            "promoted" to p.bool("promoted"),
            "upcoming" to (id == s.upcomingPackageId),
        )
        return o
    }

    fun upcoming(): JsonObject? {
        val id = s.upcomingPackageId ?: return null
        val p = s.packageById(id) ?: return null
        return jsonObj(
            "type" to "change",
            "name" to p.str("name"),
            "price" to p.long("price").toDouble(),
            "original_price" to p.long("original_price", p.long("price")).toDouble(),
            "data" to p.get("data"),
            "voice" to p.get("voice"),
            "extra_data" to (p.str("extra_data") ?: ""),
            "extra_minute" to (p.str("extra_minute") ?: ""),
            "extra_bill_cycle" to (p.str("extra_bill_cycle") ?: ""),
            "display_extra_text" to p.bool("display_extra_text"),
            "date" to s.iso(s.upcomingDate),
        )
    }

    fun currentPackage(): JsonObject {
        val p = s.packageById(s.currentPackageId) ?: return JsonObject()
        val o = pkg(p)
        o.put("effective_date", s.seed.str("package_effective_date"))
        val up = upcoming()
        o.put("upcoming_package", up)
        o.put(
            "change_package",
            if (up != null) jsonObj("label" to "Cancel package change", "color" to "E53935", "action" to "cancel_package_change")
            else jsonObj("label" to "Change package", "color" to "00A99D", "action" to "choose_package"),
        )
        if (up != null) {
            o.put("notice_text", jsonObj("title" to "Package change",
                "message" to "Your package changes to ${up.str("name")} on ${up.str("date")?.take(10)}."))
        }
        return o
    }

    fun availablePackages(): JsonObject {
        val a = s.availablePackages
        val list = JsonArray()
        for (p in s.packages) list.add(pkg(p))
        val up = upcoming()
        return jsonObj(
            "info_text" to a.str("info_text"),
            "offer_text" to a.str("offer_text"),
            "confirmation" to a.get("confirmation"),
            "promotions" to (a.get("promotions") ?: JsonArray()),
            "alert_text" to if (up != null) jsonObj("title" to "Upcoming change",
                "message" to "Your package changes to ${up.str("name")} on ${up.str("date")?.take(10)}.") else a.get("alert_text"),
            "extend_package" to a.get("extend_package"),
            "packages" to list,
        )
    }

    // ---------------------------------------------------------------- top-ups

    fun toppings(): JsonObject = jsonObj(
        "info_text" to (s.toppings.str("info_text") ?: ""),
        "offer_text" to (s.toppings.str("offer_text") ?: ""),
        "entries" to jsonArr(s.toppings.arr("entries").objects().map { e ->
            jsonObj(
                "id" to e.str("id"),
                "price" to e.long("price"),
                "original_price" to e.long("original_price", e.long("price")),
                "data" to e.get("data"),
                "voice" to e.get("voice"),
                "recommended" to e.bool("recommended"),
                "bundle_key" to (e.str("bundle_key") ?: e.str("id")),
            )
        }),
    )

    // ---------------------------------------------------------------- bills

    fun pdfUrl(inv: JsonObject): String = s.baseUrl + "invoices/" + inv.str("invoice_number") + ".pdf"

    /** The receipt of a payment, a PDF made from it (see Routes, receipts/{file}). */
    fun receiptUrl(p: JsonObject): String = s.baseUrl + "receipts/" + p.str("id") + ".pdf"

    /** An invoice as the app's BillingItemInfo reads it (plus the names other versions of the screens read). */
    fun invoiceRecord(inv: JsonObject): JsonObject {
        val status = inv.str("status") ?: "unpaid"
        return jsonObj(
            "due_date" to inv.str("due_date"),
            "amount" to inv.long("amount"),
            "info_text" to inv.str("info_text"),
            "pdf_url" to pdfUrl(inv),
            "type" to status,
            "issued_date" to inv.str("issued_date"),
            "invoice_number" to inv.str("invoice_number"),
            "date" to inv.str("issued_date"),
            "due_amount" to inv.long("due_amount", inv.long("amount")),
            "payer_number" to s.user.str("phone_number"),
            "start_date" to inv.str("start_date"),
            "end_date" to inv.str("end_date"),
            "status" to status,
            "issue_date" to inv.str("issued_date"),
            "paid_date" to inv.str("paid_date"),
            "download_url" to pdfUrl(inv),
            "payment_source" to inv.str("payment_source"),
        )
    }

    fun paymentRecord(p: JsonObject): JsonObject = jsonObj(
        "due_date" to null,
        "amount" to p.long("amount"),
        "info_text" to (p.str("payment_source")?.let { "Paid by $it" }),
        "pdf_url" to receiptUrl(p),
        "type" to "payment",
        "issued_date" to null,
        "invoice_number" to null,
        "date" to p.str("date"),
        "due_amount" to null,
        "payer_number" to p.str("payer_number"),
        "start_date" to null,
        "end_date" to null,
        "status" to "paid",
        "paid_date" to p.str("date"),
        "payment_source" to p.str("payment_source"),
    )

    fun item(type: String, record: JsonObject): JsonObject = jsonObj("type" to type, "record" to record)

    fun myBill(): JsonObject {
        val unpaid = s.invoices.filter { it.str("status") != "paid" }
        val shown = if (unpaid.isNotEmpty()) unpaid else s.invoices.take(1)
        return jsonObj(
            "total" to s.outstanding(),
            // The app shows a line for either amount that is not null, so each is sent only when there is one.
            "overdue" to s.overdue().takeIf { it > 0 },
            "over_pay" to s.overPay.takeIf { it > 0 },
            "minimum" to s.billing.longOrNull("minimum"),
            "maximum" to s.billing.longOrNull("maximum"),
            "info_text" to s.billing.str("info_text"),
            "recurring_payment" to s.recurringPayment,
            "entries" to jsonArr(shown.map { item("invoice", invoiceRecord(it)) }),
        )
    }

    /** All billing cycles, newest first: the running one, then one per invoice. */
    fun allCycles(): List<JsonObject> {
        val out = ArrayList<JsonObject>()
        val invoices = s.invoices.sortedByDescending { it.str("start_date") ?: "" }
        val lastEnd = invoices.firstOrNull()?.str("end_date")
        val currentStart = s.parse(lastEnd)?.plusDays(1) ?: s.now().minusDays(30)
        val currentEnd = s.nextBillingCycleDate().minusDays(1)
        val used = HashSet<String>()
        val currentItems = JsonArray()
        val unbilled = s.unbilledCharges()
        if (unbilled > 0) {
            currentItems.add(item("out_of_plan_charge", jsonObj(
                "due_date" to null, "amount" to unbilled, "info_text" to "Charges outside your package",
                "pdf_url" to null, "type" to "out_of_plan_charge", "issued_date" to null, "invoice_number" to null,
                "date" to s.iso(s.now()), "due_amount" to null, "payer_number" to null,
                "start_date" to s.iso(currentStart), "end_date" to s.iso(currentEnd), "status" to null,
            )))
        }
        for (p in s.payments) {
            val d = s.parse(p.str("date")) ?: continue
            if (!d.isBefore(currentStart)) {
                currentItems.add(item("payment", paymentRecord(p)))
                used.add(p.str("id") ?: "")
            }
        }
        out.add(jsonObj("start_date" to s.iso(currentStart), "end_date" to s.iso(currentEnd),
            "current" to true, "instant" to false, "entries" to currentItems))
        for (inv in invoices) {
            val start = s.parse(inv.str("start_date"))
            val end = s.parse(inv.str("end_date"))
            val items = JsonArray()
            items.add(item("invoice", invoiceRecord(inv)))
            for (p in s.payments) {
                val id = p.str("id") ?: ""
                if (id in used) continue
                val d = s.parse(p.str("date")) ?: continue
                // A payment belongs to the cycle whose invoice it follows: after that cycle's end.
                if (end != null && d.isAfter(end)) {
                    items.add(item("payment", paymentRecord(p)))
                    used.add(id)
                }
            }
            out.add(jsonObj("start_date" to s.iso(start), "end_date" to s.iso(end),
                "current" to false, "instant" to false, "entries" to items))
        }
        return out
    }

    fun billingCycles(page: Int): JsonArray {
        val size = s.billing.int("cycles_page_size", 3).coerceAtLeast(1)
        val all = allCycles()
        val from = (page.coerceAtLeast(1) - 1) * size
        return jsonArr(if (from >= all.size) emptyList() else all.subList(from, minOf(all.size, from + size)))
    }

    fun outOfPlanCharges(): JsonObject {
        val details = s.outOfPlanCharges.map { c ->
            jsonObj(
                "title" to c.str("title"),
                "amount" to c.arr("entries").objects().sumOf { it.long("amount") },
                "category" to c.str("category"),
                "type" to c.str("type"),
            )
        }
        return jsonObj(
            "due_date" to s.iso(s.nextBillingCycleDate().plusDays(21)),
            "amount" to s.unbilledCharges(),
            "details" to jsonArr(details),
        )
    }

    fun outOfPlanChargeDetail(category: String, type: String?): JsonObject? {
        val matches = s.outOfPlanCharges.filter { it.str("category") == category && (type == null || type.isEmpty() || it.str("type") == type) }
        if (matches.isEmpty()) return null
        val entries = JsonArray()
        for (c in matches) for (e in c.arr("entries").objects()) entries.add(jsonObj(
            "duration" to e.long("duration"),
            "number" to e.str("number"),
            "called_at" to e.str("called_at"),
            "info_text" to e.str("info_text"),
            "amount" to e.long("amount"),
            "used_at" to e.str("used_at"),
            "data" to e.long("data"),
            "sent_at" to e.str("sent_at"),
            "description" to e.str("description"),
        ))
        return jsonObj(
            "title" to matches.first().str("title"),
            "subtitle" to matches.first().str("subtitle"),
            "total" to matches.sumOf { c -> c.arr("entries").objects().sumOf { it.long("amount") } },
            "entries" to entries,
        )
    }

    // ---------------------------------------------------------------- paying

    fun card(c: JsonObject): JsonObject = jsonObj("id" to c.str("id"), "last_digits" to c.str("last_digits"), "brand" to c.str("brand"))

    fun cards(): JsonArray = jsonArr(s.cards.map { card(it) })

    fun newPayment(payForOther: Boolean): JsonObject {
        val methods = JsonArray()
        for (m in s.paymentMethods.objects()) {
            val o = m.copy()
            val data = (o.obj("data") ?: JsonObject()).copy()
            data.put("cards", cards())
            if (!data.has("banks")) data.add("banks", JsonNull.INSTANCE)
            for (k in listOf("info_text", "promo_label_text", "terms", "terms_content")) if (!data.has(k)) data.add(k, JsonNull.INSTANCE)
            if (!data.has("enabled")) data.put("enabled", o.bool("enabled", true))
            o.add("data", data)
            o.put("type", o.str("code"))
            methods.add(o)
        }
        return jsonObj("payment_methods" to methods, "pay_for_other" to payForOther)
    }

    fun transaction(t: StandInState.Transaction): JsonObject = jsonObj(
        "id" to t.id,
        "state" to t.state,
        "amount" to t.amount,
        "payment_method" to t.method,
        "redirect_url" to t.redirectUrl,
        "message" to t.message,
    )

    fun paymentStatus(t: StandInState.Transaction): JsonObject {
        val exp = t.expiresAt
        val remaining = if (exp == null) null else java.time.Duration.between(s.now(), exp).seconds.coerceAtLeast(0)
        return jsonObj(
            "id" to t.id,
            "payment_method" to t.method,
            "amount" to t.amount,
            "state" to t.state,
            "info_text" to when (t.state) {
                "success" -> "Payment received. Thank you."
                "failed" -> if (remaining == 0L) "The QR code has expired." else "The payment failed."
                "cancelled" -> "The payment was cancelled."
                else -> "Waiting for your payment."
            },
            "qrcode_expired?" to (exp != null && remaining == 0L),
            "time_remains" to remaining?.let { String.format(Locale.US, "%02d:%02d", it / 60, it % 60) },
        )
    }

    fun payee(p: JsonObject): JsonObject = jsonObj(
        "payee_id" to p.str("payee_id"),
        "phone_number" to p.str("phone_number"),
        "name" to p.str("name"),
        "total" to p.long("total"),
        "minimum" to p.longOrNull("minimum"),
        "maximum" to p.longOrNull("maximum"),
        "info_text" to p.str("info_text"),
        "payee_subscription_cdrator_id" to p.str("payee_subscription_cdrator_id"),
    )

    // ---------------------------------------------------------------- missions and rewards

    fun reward(r: JsonObject): JsonObject {
        val o = r.copy()
        o.put("is_expired", s.isExpired(r))
        for (k in listOf("expires_at", "redeemed_at", "image_url", "meta", "gift_box_type")) if (!o.has(k)) o.add(k, JsonNull.INSTANCE)
        for (k in listOf("title", "description", "formatted_mission_title")) if (o.str(k) == null) o.put(k, "")
        return o
    }

    fun mission(m: JsonObject): JsonObject {
        val o = jsonObj(
            "id" to m.long("id"),
            "title" to m.str("title"),
            "description" to m.str("description"),
            "gift_box_type" to m.str("gift_box_type"),
            "gift_box_count" to m.int("gift_box_count"),
            "is_completed" to m.bool("is_completed"),
            "slug" to m.str("slug"),
            "action_text" to (m.str("action_text") ?: ""),
            "can_complete" to m.bool("can_complete"),
            "redirect_url" to m.str("redirect_url"),
            "rewards" to jsonArr(m.arr("granted_rewards").objects().map { g ->
                s.rewards.firstOrNull { it.long("id") == g.long("id") }?.let { reward(it) } ?: reward(g)
            }),
        )
        return o
    }

    fun missions(): JsonObject = jsonObj(
        "active_count" to if (s.missionsRead) 0 else s.missions.count { !it.bool("is_completed") },
        "entries" to jsonArr(s.missions.map { mission(it) }),
    )

    fun rewards(): JsonObject = jsonObj(
        "active_count" to s.rewards.count { !it.bool("is_redeemed") && !s.isExpired(it) },
        "entries" to jsonArr(s.rewards.map { reward(it) }),
    )

    // ---------------------------------------------------------------- referrals

    fun friends(): JsonArray = jsonArr(s.referral.arr("friends").objects().map { f ->
        jsonObj("name" to f.str("name"), "status" to f.str("status"), "emphasized" to f.bool("emphasized"),
            "joined_at" to f.str("joined_at"), "number" to f.str("number"))
    })

    fun invitations(): JsonObject = jsonObj(
        "info_text" to s.referral.str("invitations_info_text"),
        "entries" to jsonArr(s.referral.arr("invitations").objects().map { i ->
            jsonObj("url" to i.str("url"), "copy_text" to i.str("copy_text"), "used" to i.bool("used"))
        }),
    )

    fun referralLink(): JsonObject {
        val fr = s.seed.obj("friend_referral") ?: JsonObject()
        return jsonObj(
            "friend_referral_count" to friendReferral().int("friend_referral_count"),
            "amount" to fr.long("amount"),
            "referral_code" to s.referral.str("referral_code"),
            "url" to s.referral.str("share_url"),
            "copy_text" to s.referral.str("copy_text"),
        )
    }

    // ---------------------------------------------------------------- addresses

    fun addressField(o: JsonObject): JsonObject = jsonObj("id" to o.int("id"), "name" to o.str("name"), "postal_code" to o.str("postal_code"))

    // ---------------------------------------------------------------- notifications

    fun notification(n: JsonObject): JsonObject = n.copy()

    // ---------------------------------------------------------------- histories

    private fun sameDay(iso: String?, asked: String): Boolean {
        if (iso == null) return false
        val day = iso.take(10)
        val digits = asked.filter { it.isDigit() }
        return day == asked || day.replace("-", "") == digits ||
            (digits.length == 8 && day.replace("-", "") == digits.substring(4) + digits.substring(2, 4) + digits.substring(0, 2))
    }

    fun callHistorySummary(h: JsonObject): JsonObject {
        val calls = h.arr("entries").objects().flatMap { it.arr("calls").objects() }
        return jsonObj("date" to h.str("date"), "duration" to calls.sumOf { it.long("duration") }, "id" to h.str("id"),
            "current" to h.bool("current"), "info_text" to h.str("info_text"), "entries" to null)
    }

    fun callHistoryDays(h: JsonObject): JsonObject {
        val o = callHistorySummary(h)
        o.put("entries", jsonArr(h.arr("entries").objects().map { day ->
            val calls = day.arr("calls").objects()
            jsonObj("duration" to calls.sumOf { it.long("duration") }, "number" to null, "called_at" to null,
                "date" to day.str("date"), "info_text" to "${calls.size} call(s)")
        }))
        return o
    }

    fun callHistoryOfDay(h: JsonObject, date: String, type: String?): JsonObject {
        val day = h.arr("entries").objects().firstOrNull { sameDay(it.str("date"), date) }
        val calls = (day?.arr("calls")?.objects() ?: emptyList())
            .filter { type == null || type.isEmpty() || type == "all" || it.str("type") == type }
        return jsonObj("date" to (day?.str("date") ?: h.str("date")), "duration" to calls.sumOf { it.long("duration") },
            "id" to h.str("id"), "current" to h.bool("current"), "info_text" to h.str("info_text"),
            "entries" to jsonArr(calls.map { c ->
                jsonObj("duration" to c.long("duration"), "number" to c.str("number"), "called_at" to c.str("called_at"),
                    "date" to (day?.str("date")), "info_text" to c.str("info_text"))
            }))
    }

    fun dataHistorySummary(h: JsonObject): JsonObject = jsonObj(
        "id" to h.str("id"), "current" to h.bool("current"), "info_text" to h.str("info_text"), "date" to h.str("date"),
        "data" to h.arr("entries").objects().sumOf { it.long("data") }, "entries" to null,
    )

    fun dataHistoryDetail(h: JsonObject, type: String?): JsonObject {
        val entries = h.arr("entries").objects()
            .filter { type == null || type.isEmpty() || type == "all" || it.str("type") == type }
        return jsonObj(
            "id" to h.str("id"), "current" to h.bool("current"), "info_text" to h.str("info_text"), "date" to h.str("date"),
            "data" to entries.sumOf { it.long("data") },
            "entries" to jsonArr(entries.map { e -> jsonObj("date" to e.str("date"), "data" to e.long("data"), "info_text" to e.str("info_text")) }),
        )
    }
}

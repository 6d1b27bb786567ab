package com.gartavik.android

/**
 * What a lucky-rewards mission asks the user to do, by the slug the server gives the mission.
 */
enum class MissionAction(val id: String) {
    PAY_BILL("pay_bill"),
    VIEW_BILL("view_bill"),
    SUBSCRIPTION("subscription"),
    SHARE_LINK("share_link"),
    INVITE_FRIEND("invite_friend"),
    REDIRECT("redirect"),
    CONTROL_TUTORIAL("control_tutorial");

    companion object {
        /** The action with this slug; null for an unknown or missing slug. */
        fun fromSlug(slug: String?): MissionAction? = values().firstOrNull { it.id == slug }
    }
}

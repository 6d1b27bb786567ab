package com.gartavik.android

/**
 * The kind of gift box a lucky-rewards mission or reward comes in, by the gift_box_type string the
 * server sends.
 */
enum class EntryType(val value: String) {
    WOOD("wood"),
    GOLDEN("golden"),
    SPECIAL("special"),
    GREEN("green"),
    SILVER("silver"),
    GOLD("gold");

    companion object {
        /** The type with this value, in any letter case; null for an unknown or missing value. */
        fun parse(value: String?): EntryType? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }

        /** As parse, but an unknown or missing value counts as WOOD, the plain box. */
        fun fromValue(value: String?): EntryType = parse(value) ?: WOOD
    }
}

package com.gartavik.android

/**
 * The typefaces FontLoader loads from the fonts folder in assets.
 */
enum class FontStyle {
    ROBOTO_REGULAR,
    ROBOTO_BOLD,
    ROBOTO_LIGHT,
    ROBOTO_ITALIC,
    VOLTE_REGULAR,
    VOLTE_BOLD,
    VOLTE_LIGHT,
    VOLTE_MEDIUM,
    VOLTE_SEMIBOLD,
    SF_UI_TEXT_BOLD,
    SF_UI_TEXT_MEDIUM,
    SF_UI_TEXT_REGULAR,
    SF_UI_TEXT_SEMIBOLD,
    NOTO_SANS_REGULAR,
    NOTO_SANS_BOLD
}

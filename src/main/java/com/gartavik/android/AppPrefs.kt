package com.gartavik.android

/**
 * Error names the server sends in an error body's "error" field.
 */
enum class AppPrefs(val value: String) {
    MAINTENANCE("maintenance"),
    MAINTENANCE_MODE("maintenance_mode");

    val error: String
        get() = value
}

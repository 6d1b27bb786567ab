package com.gartavik.android

/**
 * Error names the server sends in an error body's "error" field for the dashboard.
 */
enum class ResponseStatus(val value: String) {
    SERVICE_LOCKED("service_locked")
}

package com.gartavik.android

/**
 * Status codes the screens treat specially: 423 tells that the subscriber's service is blocked
 * (the app then shows the blocking screen), 401 asks for a new sign-in, 403 refuses access (with the
 * maintenance name while the service is down for upkeep), 503 answers while the service is in
 * maintenance.
 */
enum class AppConfig(val code: Int) {
    ERROR_CODE_UNKNOWN(423),
    ERROR_CODE_REFRESH_IT(401),
    ERROR_CODE_ACCESS(403),
    MAINTENANCE_STATUS(503);

    companion object {
        /** The code for which the splash shows the error instead of moving on to onboarding. */
        fun errorCode(): Int = ERROR_CODE_ACCESS.code
    }
}

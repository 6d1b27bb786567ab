package com.gartavik.android

/**
 * Status codes the dashboard treats specially: 423 answers for a subscriber whose service is
 * blocked (or, with the SERVICE_LOCKED name, locked).
 */
enum class ResponseCode(val code: Int) {
    SERVICE_BLOCKED(423)
}

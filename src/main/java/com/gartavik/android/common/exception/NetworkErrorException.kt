/*
 * Plain Exception subclass offering the three standard message and cause constructors.
 */
package com.gartavik.android.common.exception

class NetworkErrorException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}

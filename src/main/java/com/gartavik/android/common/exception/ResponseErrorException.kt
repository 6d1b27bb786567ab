/*
 * Plain Exception subclass with only the no-argument and message constructors.
 */
package com.gartavik.android.common.exception

class ResponseErrorException: Exception {
    constructor() : super()
    constructor(message: String) : super(message)
}

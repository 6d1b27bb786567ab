/*
 * A singleton object whose checkMessage takes a message string and returns no value.
 */
package app.common

object MessageGuard {
    fun checkMessage(message: String) {
    }
}

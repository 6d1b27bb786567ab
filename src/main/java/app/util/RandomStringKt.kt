/*
 * Creates a new generator on each call and returns i alphanumeric characters.
 */
package app.util

fun randomString(i: Int): String {
    return RandomStringGenerator(i).generate()
}

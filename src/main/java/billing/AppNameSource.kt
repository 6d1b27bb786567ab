package billing

/**
 * Supplies the application's display name.
 */
interface AppNameSource {
    val appName: String
}

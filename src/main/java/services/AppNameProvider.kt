/*
 * Supplies AppNameSource with an app name fixed at construction.
 */
package services

import billing.AppNameSource

class AppNameProvider(override val appName: String) : AppNameSource

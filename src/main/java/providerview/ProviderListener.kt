package providerview

import listener.ProviderClickListener

/**
 * A screen that lists providers and takes the one the user picks.
 */
interface ProviderListener : ProviderClickListener

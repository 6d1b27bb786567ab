package listener

import com.gartavik.android.internationalservice.Network

/**
 * Told which provider (network) was tapped in a provider list.
 */
interface ProviderClickListener {

    fun onProviderSelected(provider: Network?)
}

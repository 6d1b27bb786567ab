/*
 * Builds an intent that opens ProviderDetailActivity with the network under "provider" and the
 * country under "country", the keys that activity reads back.
 */
package com.gartavik.android.internationalservice.provider

import android.content.Context

import com.gartavik.android.common.intent.BaseIntent
import com.gartavik.android.internationalservice.Country
import com.gartavik.android.internationalservice.Network

class ProviderDetailIntent(context: Context, provider: Network, country: Country) : BaseIntent(context, ProviderDetailActivity::class.java) {
    init {
        putExtra("provider", provider)
        putExtra("country", country)
    }
}

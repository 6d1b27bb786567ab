/*
 * Builds the launch intent for SearchProviderActivity, with the provider list under "providers"
 * and the country name under "country", the keys that activity reads.
 */
package com.gartavik.android.internationalservice.search

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent
import com.gartavik.android.internationalservice.Network

class SearchProviderIntent(
    context: Context, providers: ArrayList<Network>?, country: String?
) : BaseIntent(
    context, SearchProviderActivity::class.java
) {
  init {
    putParcelableArrayListExtra("providers", providers)
    putExtra("country", country)
  }
}

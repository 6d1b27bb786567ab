/*
 * Builds the launch intent for SearchCountryActivity. It carries an optional country list and the
 * calling-from flag under the extra keys that activity reads.
 */
package com.gartavik.android.internationalservice.search

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent
import com.gartavik.android.internationalservice.Country

class SearchCountryIntent(
    context: Context,
    countries: ArrayList<Country>?,
    isCallingFrom: Boolean
) : BaseIntent(
    context, SearchCountryActivity::class.java
) {
  init {
    putParcelableArrayListExtra("countries", countries)
    putExtra("is_calling_from", isCallingFrom)
  }
}

/*
 * Targets PackageDetailActivity; BaseIntent builds it from the given context.
 */
package com.gartavik.android.packages.detail

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent

class PackageDetailIntent(context: Context) : BaseIntent(context, PackageDetailActivity::class.java)

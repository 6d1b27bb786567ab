/*
 * Intent that opens ChangePackageActivity, passing that class to BaseIntent as its target.
 */
package com.gartavik.android.packages.changepackage

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent
import com.gartavik.android.packages.changepackage.view.ChangePackageActivity

class ChangePackageIntent(context: Context) :
    BaseIntent(context, ChangePackageActivity::class.java)

/*
 * Intent that opens PackageChangeCompleteActivity with the new package under the "package" key,
 * plus static readers for the receiving side. isExtended reads the "is_extended" flag and returns
 * false when the intent is null or has no such extra.
 */
package com.gartavik.android.packages.changepackage

import android.content.Context
import android.content.Intent
import com.gartavik.android.common.intent.BaseIntent
import com.gartavik.android.packages.PackageChangeCompleteActivity
import com.gartavik.android.packages.entity.Package

class ChangePackageSuccessIntent(context: Context, newPackage: Package?) :
    BaseIntent(context, PackageChangeCompleteActivity::class.java) {

    init {
        putExtra("package", newPackage);
    }

    companion object {
        fun isExtended(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("is_extended", false) ?: false
        }

        fun getPackageExtra(intent: Intent?): Package? {
            return intent?.getParcelableExtra("package");
        }
    }
}

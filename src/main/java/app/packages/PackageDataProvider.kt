/*
 * Contract for loading one package by id or the available packages; both calls report through a
 * non-null BaseCallback.
 */
package app.packages

import app.api.model.BaseCallback
import com.gartavik.android.packages.entity.Package
import com.gartavik.android.packages.entity.PackageAvailable

interface PackageDataProvider {
    fun loadPackage(packageId: Int, callback: BaseCallback<Package?>)
    fun loadAvailable(callback: BaseCallback<PackageAvailable?>)
}

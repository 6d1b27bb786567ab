/*
 * Contract for loading a package by id through a callback that may be null.
 */
package app.packages

import app.api.model.BaseCallback
import com.gartavik.android.packages.entity.Package

interface PackageFetcher {
    fun loadPackage(packageId: Int, callback: BaseCallback<Package?>?)
}

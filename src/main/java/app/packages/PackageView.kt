/*
 * Screen contract for package features, built on LoadingView. showPackageDetails defaults to a
 * no-op, so implementers may ignore it. showProgress defaults to LoadingView's setLoading.
 */
package app.packages

import app.presenter.view.LoadingView
import com.gartavik.android.packages.entity.Package
import com.gartavik.android.packages.entity.PackageAvailable

interface PackageView : LoadingView {

    fun showAvailable(packageAvailable: PackageAvailable?): Unit
    fun showPackageDetails(id: Int, name: String, details: String): Unit {}
    fun showPackageStatus(packageId: Int, resultCode: String?, message: String?): Unit
    fun showAvailablePackageError(code: Int, error: String?, description: String?)
    fun showPackage(pkg: Package?)
    fun hideLoading()
    fun showProgress(loading: Boolean) = setLoading(loading)

}

/*
 * Implements PackageDataProvider by building the request call from ApiService and running it
 * through RequestTag.execute with the caller's callback. loadPackage issues
 * mApi.changePackage(packageId). The !! makes either method throw if the service returns a null
 * call.
 */
package app.packages

import app.api.request.RequestTag
import app.api.model.ApiService
import app.api.model.BaseCallback
import com.gartavik.android.packages.entity.Package
import com.gartavik.android.packages.entity.PackageAvailable

class PackageDataSource(
            private val mApi: ApiService,
            private val mTag: RequestTag
    ) : PackageDataProvider {

    override fun loadPackage(packageId: Int, callback: BaseCallback<Package?>) {
        mTag.execute(mApi.changePackage(packageId)!!, callback)
    }

    override fun loadAvailable(callback: BaseCallback<PackageAvailable?>) {
        mTag.execute(mApi.getAvailablePackages()!!, callback)
    }

}

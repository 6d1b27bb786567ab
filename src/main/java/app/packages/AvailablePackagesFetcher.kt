/*
 * Contract for requesting available packages; both the callback and its result may be null.
 */
package app.packages

import app.api.model.BaseCallback
import com.gartavik.android.packages.entity.PackageAvailable

interface AvailablePackagesFetcher {

    fun loadAvailable(callback: BaseCallback<PackageAvailable?>?)

}

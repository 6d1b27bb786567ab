/*
 * Turns an ApiService and request tag into the package use cases. A PackageDataSource backs the
 * fetchers for available packages and for single packages, and an ApiRepository backs
 * PackageService and RepositoryHolder. The two fetchers are anonymous adapters that forward each
 * call straight to the data provider.
 */
package presenterdi

import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.request.RequestTag
import app.packages.AvailablePackagesFetcher
import app.packages.PackageDataProvider
import app.packages.PackageDataSource
import app.packages.PackageFetcher
import app.packages.api.PackageService
import app.repository.ApiRepository
import app.viewmodel.RepositoryHolder
import com.gartavik.android.packages.entity.Package
import com.gartavik.android.packages.entity.PackageAvailable

/**
 * Provides the use cases of the change-package presenter. Every provider builds a new object on
 * each call.
 */
class PresenterModule {

    fun providePackageDataProvider(api: ApiService, tag: RequestTag): PackageDataProvider = PackageDataSource(api, tag)

    fun provideAvailablePackagesFetcher(source: PackageDataProvider): AvailablePackagesFetcher =
        object : AvailablePackagesFetcher {
            // The callback is forced non-null with !!, so a null callback throws
            // NullPointerException before any request starts.
            override fun loadAvailable(callback: BaseCallback<PackageAvailable?>?) {
                source.loadAvailable(callback!!)
            }
        }

    fun providePackageFetcher(source: PackageDataProvider): PackageFetcher =
        object : PackageFetcher {
            override fun loadPackage(packageId: Int, callback: BaseCallback<Package?>?) {
                // Same rule as above: packageId passes through unchecked, and a null callback
                // throws.
                source.loadPackage(packageId, callback!!)
            }
        }

    fun provideRepository(api: ApiService) = ApiRepository(api)

    fun providePackageService(repository: ApiRepository) = PackageService(repository)

    fun provideRepositoryHolder(repository: ApiRepository) = RepositoryHolder(repository)
}

/*
 * Factory methods for the data layer: an ApiService is wrapped in an ApiRepository, which is then
 * wrapped in a PackageService or RepositoryHolder. Every call builds a new instance, with nothing
 * cached.
 */
package di.modules

import app.api.model.ApiService
import app.packages.api.PackageService
import app.repository.ApiRepository
import app.viewmodel.RepositoryHolder

class RepositoryModule {
    fun provideUseCase(repository: ApiRepository): PackageService {
        return PackageService(repository)
    }

    fun provideOtherUseCase(repository: ApiRepository): RepositoryHolder {
        return RepositoryHolder(repository)
    }

    // This function provides a concrete implementation of ApiRepository
    public fun provideRepository(api: ApiService  ): ApiRepository {
        return ApiRepository(api)
    }
}

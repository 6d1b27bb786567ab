/*
 * Factory methods that build an ApiRepository from an ApiService and then wrap that repository in
 * billing, package and holder objects. Each call returns a new instance, so callers pass in any
 * repository they want shared.
 */
package app.packages.di

import app.repository.ApiRepository
import app.api.model.ApiService
import app.packages.api.BillingCallService
import app.packages.api.PackageService
import app.viewmodel.RepositoryHolder

class DomainModule {

    fun provideBillingCallService(repository: ApiRepository) = BillingCallService(repository)

    fun providePackageService(repository: ApiRepository) = PackageService(repository)

    fun provideRepositoryHolder(repository: ApiRepository) = RepositoryHolder(repository)

    fun provideRepository(api: ApiService) = ApiRepository(api)

}

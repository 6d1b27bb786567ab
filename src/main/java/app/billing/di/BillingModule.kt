/*
 * Builds the billing layer's objects by hand. A BillingDataSource, made from a request tag and an
 * API service, acts as the BillingRepository that the feature, subscription, repository and sync
 * services each wrap. The methods keep no state, so every call returns a new instance. Callers
 * must pass the same repository to each service factory if the services are to share it. The
 * app-name and file-cache factories read from the Android Context instead.
 */
package app.billing.di

import android.content.Context
import app.billing.BillingDataSource
import com.gartavik.android.common.helper.FileDownloader
import billing.AppNameSource
import app.billing.repository.BillingRepository
import billing.FeatureService
import billing.FileCache
import billing.RepositoryService
import billing.SubscriptionService
import billing.SyncService
import io.finnmobile.R
import app.api.model.ApiService
import services.AppNameProvider
import services.FeatureServiceImpl
import services.FileCacheImpl
import services.RepositoryServiceImpl
import services.SubscriptionServiceImpl
import services.SyncServiceImpl
import app.api.request.RequestTag

/**
 * Binds billing service elements and repository.
 */
class BillingModule {

    fun createTagRepository(tag: RequestTag,
                            api: ApiService): BillingRepository {
        return BillingDataSource(tag, api)
    }

    fun createFeatureService(repo: BillingRepository): FeatureService {
        return FeatureServiceImpl(repo)
    }

    fun createSubscriptionService(repo: BillingRepository): SubscriptionService {
        return SubscriptionServiceImpl(repo)
    }

    fun createAppName(context: Context): AppNameSource {
        val appName = context.resources.getString(R.string.line_mobile_application_name)
        return AppNameProvider(appName)
    }

    fun createFileCache(fileDownloader: FileDownloader, context: Context): FileCache {
        // This is the app-private cache directory, which the system may clear when storage runs
        // low.
        val cachePath = context.cacheDir.path

        return FileCacheImpl(fileDownloader, cachePath)
    }

    fun createRepositoryService(repository: BillingRepository): RepositoryService {
        return RepositoryServiceImpl(repository)
    }

    fun createSyncService(repo: BillingRepository): SyncService {
        return SyncServiceImpl(repo)
    }

}

package app.packages.api

import com.gartavik.android.packages.entity.Package
import app.api.model.BaseCallback
import app.repository.ApiRepository

/**
 * Service to provide packages from a data source.
 */
class PackageService(private val repository: ApiRepository) {

    /**
     * Results arrive only through the callback. Nothing is returned here.
     */
    fun loadPackages(callback: BaseCallback<Package>) {
        repository.loadPackages(callback)
    }

}

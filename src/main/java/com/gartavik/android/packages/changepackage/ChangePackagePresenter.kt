/*
 * Drives the change-package screen: it loads the current package and the available packages, and
 * submits a package change, reporting results to the PackageView it presents. Its use cases arrive
 * by Dagger injection in init. The available-package response is cached in packageAvailable and
 * message. The view later reads that cache through hasRecommendedPackage and getMessage. The
 * available-package load and the package change both show the view's progress indicator on start
 * and hide it again on success or error.
 */
package com.gartavik.android.packages.changepackage

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.packages.entity.Message
import com.gartavik.android.packages.entity.Package
import com.gartavik.android.packages.entity.PackageAvailable
import constants.ProviderConstants
import app.di.AppComponentHolder
import javax.inject.Inject
import app.packages.api.PackageService
import app.packages.AvailablePackagesFetcher
import app.packages.PackageFetcher
import app.packages.PackageView
import presenterdi.DaggerChangePackageComponent
import presenterdi.PresenterModule
import app.viewmodel.RepositoryHolder

class ChangePackagePresenter(fragment: Fragment) :
    BasePresenter<PackageView>(fragment) {

    @Inject
    lateinit var getAvailablePackageUsecase: AvailablePackagesFetcher

    @Inject
    lateinit var changePackageUsecase: PackageFetcher

    @Inject
    lateinit var mCurrentPackageUsecase: PackageService

    @Inject
    lateinit var tracker: RepositoryHolder

    /**
     * Last available-package response; while it is null, hasRecommendedPackage returns false.
     */
    private var packageAvailable: PackageAvailable? = null
    /**
     * Confirmation text from that response; when non-null, the fragment shows it in a dialog
     * before changing the package.
     */
    private var message: Message? = null

    init {
        // Injection runs in the constructor, so the lateinit use cases are set before any method
        // here uses them.
        DaggerChangePackageComponent
            .builder()
            .appComponent(AppComponentHolder.getInstance()!!.component)
            .presenterModule(PresenterModule())
            .build()
            .inject(this)

        ProviderConstants.generateState(36)
    }


    /**
     * Runs on ON_CREATE; the result goes to onCurrentPackageLoaded, and errors get only the
     * BaseCallback default handling.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getCurrentPackage() {
        mCurrentPackageUsecase.loadPackages(object : BaseCallback<Package>() {
            override fun onSuccess(data: Package?) {
                onCurrentPackageLoaded(data)
            }
        });
    }

    /**
     * Also runs on ON_CREATE; it shows progress, then hands the response or the error details to
     * the view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getAvailablePackage() {
        view.showProgress(true)
        getAvailablePackageUsecase.loadAvailable(object : BaseCallback<PackageAvailable?>() {
            override fun onSuccess(data: PackageAvailable?) {
                message = data?.message
                // This must run before showAvailable, which calls hasRecommendedPackage to enable the
                // button.
                setPackageAvailable(data)
                view.showProgress(false)
                view.showAvailable(data)
            }

            override fun onError(error: ErrorResponse?) {
                super.onError(error)
                view.showProgress(false);
                view.showAvailablePackageError(error!!.code, error.error, error.errorDescription);
            }
        })
    }

    /**
     * Requests the switch to packageId through changePackageUsecase; a successful call with a null
     * package only hides the progress, otherwise the view gets the package through showPackage.
     */
    fun changePackage(packageId: Int) {
        view.showProgress(true);

        changePackageUsecase.loadPackage(
            packageId, object : BaseCallback<Package?>() {
                override fun onSuccess(data: Package?) {
                    view.showProgress(false);
                    if (data != null) {
                        view.showPackage(data)
                    }
                }

                override fun onError(error: ErrorResponse?) {
                    super.onError(error);
                    view.showProgress(false);
                    view.showPackageStatus(error!!.code, error.error, error.errorDescription);
                }
            }
        );
    }

    fun setPackageAvailable(packageAvailable: PackageAvailable?) {
        this.packageAvailable = packageAvailable;
    }

    fun onCurrentPackageLoaded(p: Package?) {

    }

    /**
     * True when at least one available package is recommended; for example, flags [false, true]
     * give true, while a null response, a null or empty list, or all flags false give false.
     */
    fun hasRecommendedPackage(): Boolean {
        val available = packageAvailable ?: return false;
        val packages = available.packageList;
        if (packages.isNullOrEmpty()) {
            return false;
        }
        for (p in packages) {
            if (p.isRecommended)
                return true;
        }

        return false
    }

    /**
     * Read by the fragment when the change button is tapped.
     */
    fun getMessage() = message;
}

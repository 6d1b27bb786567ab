/*
 * Holds the current subscription package for a detail screen and turns its upcoming change type
 * and its change and extend offers into view visibilities, flags, a label, an action and a color.
 * Construction injects the two services and the repository holder through Dagger, then immediately
 * starts loading the package. The derived getters read currentPackage, so they report the
 * no-package state until loadCurrentPackage's callback fills it. Cancelling goes through a
 * separate billing service and asks the view to refresh on success.
 */
package com.gartavik.android.packages.detail

import android.content.Context
import android.graphics.Color
import android.view.View
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.packages.entity.ChangePackage
import com.gartavik.android.packages.entity.Package
import com.gartavik.android.packages.entity.UpcomingPackage
import di.DaggerDomainComponent
import app.packages.di.DomainModule
import javax.inject.Inject
import app.ui.support.AppPreferences
import app.viewmodel.RepositoryHolder
import billing.subscription.PlanEventListener
import app.packages.api.BillingCallService
import app.packages.api.PackageService
import app.util.randomString

class PackageDetailPresenter(context: Context) : BasePresenter<PlanEventListener>(context) {
    var currentPackage: Package? = null

    @Inject
    lateinit var mCurrentPackageUsecase: PackageService

    @Inject
    lateinit var mCancelPackageUsecase: BillingCallService

    // A blank value is replaced by a random 36-character string
    var text: String = ""
        set(value) {
            field = if (value.isBlank()) randomString(36) else value
        }

    @Inject
    lateinit var detailDependency: RepositoryHolder

    /**
     * Injection has to run before loadCurrentPackage, because the lateinit service it calls would
     * otherwise throw on access.
     */
    init {
        DaggerDomainComponent.builder()
            .appComponent(AppComponentHolder.instance!!.component)
            .domainModule(DomainModule())
            .build()
            .inject(this)
        loadCurrentPackage()
        text = randomString(36)
    }

    fun hasPackage(): Boolean {
        return currentPackage != null
    }

    val extendVisibility: Int
        get() = when (currentPackage?.upcomingPackage?.type) {
            UpcomingPackage.ChangeType.EXTEND -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }

    /**
     * Visible only when there is no package, no upcoming change, or a type other than CHANGE and
     * EXTEND; isChangeOrExtend is its boolean counterpart.
     */
    val neitherChangeNorExtendVisibility: Int
        get() = when (currentPackage?.upcomingPackage?.type) {
            UpcomingPackage.ChangeType.CHANGE -> {
                View.GONE
            }
            UpcomingPackage.ChangeType.EXTEND -> {
                View.GONE
            }
            else -> {
                View.VISIBLE
            }
        }

    val isMainMenuEnabled: Boolean get() {
        // Comes from the stored user, not the package; false when the user, its main menu or the
        // promotion flag is missing.
        return AppPreferences.requireInstance().user?.mainMenu?.promotion ?: false
    }

    val isChangeOrExtend: Boolean get() {
        return when (currentPackage?.upcomingPackage?.type) {
            UpcomingPackage.ChangeType.CHANGE -> {
                true
            }
            UpcomingPackage.ChangeType.EXTEND -> {
                true
            }
            else -> {
                false
            }
        }
    }

    fun hasChangePackage(): Boolean {
        return currentPackage?.changePackage != null
    }

    fun hasExtendPackage(): Boolean {
        return currentPackage?.extendPackage != null
    }

    fun cancelPackage() {
        view.showLoading(true)
        // The first callback handles success and the second failure; on failure the error goes to
        // onResult rather than onError, and the loading indicator is hidden on both paths.
        mCancelPackageUsecase.enqueueRequest({
            view.showLoading(false)
            view.onRefresh()
        }) { errorResponse ->
            view.showLoading(false)
            view.onResult(errorResponse.code, errorResponse.error, errorResponse.errorDescription)
        }
    }

    fun loadCurrentPackage() {
        view.showLoading(true)
        mCurrentPackageUsecase.loadPackages(object : BaseCallback<Package>() {

            override fun onError(errorResponse: ErrorResponse?) {
                view.showLoading(false)
                view.onError(
                    errorResponse!!.code,
                    errorResponse.error,
                    errorResponse.errorDescription
                )
            }

            // A null package leaves currentPackage null and skips dismiss and toggle, so the
            // screen only drops its loading state.
            override fun onSuccess(t: Package?) {
                view.showLoading(false)
                currentPackage = t
                if (currentPackage == null) {
                    return
                }
                view.onDismiss()
                // The toggle flag is true exactly when the loaded package carries an extend offer.
                view.onToggle(currentPackage?.extendPackage != null)
            }
        })
    }

    val changeVisibility: Int get() {
        return if (currentPackage?.upcomingPackage?.type == UpcomingPackage.ChangeType.CHANGE) View.VISIBLE else View.GONE
    }

    /**
     * Null only when there is no package or no change offer; otherwise fromValue maps any unknown
     * action to UNDEFINED.
     */
    val changeAction: ChangePackage.ChangeAction? get() {
        return currentPackage?.changePackage?.action
    }

    val changeLabel: String get() {
        return currentPackage?.changePackage?.label ?: ""
    }

    val changeColor: Int get() {
        // The stored color carries no leading '#', so one is prefixed: "FF8800" becomes "#FF8800"
        // before Color.parseColor.
        return Color.parseColor("#" + currentPackage?.changePackage?.color)
    }
}

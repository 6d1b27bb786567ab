/*
 * A contract for injecting dependencies into a given package detail presenter.
 */
package app.packages.di

import com.gartavik.android.packages.detail.PackageDetailPresenter

interface PackageDetailInjector {

    fun injectPresenter(presenter: PackageDetailPresenter)

}

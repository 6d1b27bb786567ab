/*
 * Hands the overview and detail billing presenters to an implementer, with one binding method for
 * each.
 */
package app.billing.di

import com.gartavik.android.billing.detail.BillingDetailPresenter
import com.gartavik.android.billing.overview.MyBillPresenter

interface BillingPresenterListener {

    fun bindOverview(presenter: MyBillPresenter)

    fun bindDetail(presenter: BillingDetailPresenter)
}

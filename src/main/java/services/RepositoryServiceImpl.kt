/*
 * Implements RepositoryService by passing the page number and callback straight to
 * BillingRepository's billing-cycle fetch, with no paging logic of its own.
 */
package services

import app.api.model.BaseCallback
import app.billing.repository.BillingRepository
import billing.RepositoryService
import com.gartavik.android.billing.detail.BillingCycle

class RepositoryServiceImpl(private val repository: BillingRepository) : RepositoryService {

    override fun getCycles(page: Int, callback: BaseCallback<List<BillingCycle>>) {
        repository.fetchBillingCycles(page, callback)
    }
}

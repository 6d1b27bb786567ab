/*
 * Cancels a recurring payment by passing its id and callback to BillingRepository's delete
 * request, without checking the id.
 */
package services

import app.api.model.BaseCallback
import app.billing.repository.BillingRepository
import billing.SubscriptionService

class SubscriptionServiceImpl(private val repository: BillingRepository) : SubscriptionService {

    override fun cancelRecurring(id: String, callback: BaseCallback<Void>) {
        repository.deleteRecurringPayment(id, callback)
    }
}

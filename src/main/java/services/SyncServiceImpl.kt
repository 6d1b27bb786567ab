/*
 * Answers getOutOfPlanCharges by handing the callback to BillingRepository's out-of-plan charge
 * fetch, and stores no result here.
 */
package services

import app.api.model.BaseCallback
import app.billing.repository.BillingRepository
import billing.SyncService
import com.gartavik.android.billing.detail.outofpackage.OutOfPlanCharge

class SyncServiceImpl(private val repository: BillingRepository) : SyncService {

    override fun getOutOfPlanCharges(callback: BaseCallback<OutOfPlanCharge>) {
        repository.fetchOutOfPlanCharges(callback)
    }
}

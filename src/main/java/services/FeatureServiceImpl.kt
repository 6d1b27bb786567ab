/*
 * Serves the bill request by passing the callback straight to BillingRepository's dashboard fetch,
 * and adds no handling of its own.
 */
package services

import app.api.model.BaseCallback
import app.billing.repository.BillingRepository
import billing.FeatureService
import com.gartavik.android.billing.overview.entity.MyBill

class FeatureServiceImpl(private val repository: BillingRepository) : FeatureService {

    override fun loadBill(callback: BaseCallback<MyBill>) {
        repository.fetchBillingDashboard(callback)
    }
}

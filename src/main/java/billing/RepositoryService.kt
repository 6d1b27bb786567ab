package billing

import app.api.model.BaseCallback
import com.gartavik.android.billing.detail.BillingCycle

/**
 * Loads one page of billing cycles (pages start at 1).
 */
interface RepositoryService {
    fun getCycles(page: Int, callback: BaseCallback<List<BillingCycle>>)
}

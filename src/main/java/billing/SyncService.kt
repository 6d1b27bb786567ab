package billing

import app.api.model.BaseCallback
import com.gartavik.android.billing.detail.outofpackage.OutOfPlanCharge

/**
 * Loads the out-of-plan charges summary.
 */
interface SyncService {
    fun getOutOfPlanCharges(callback: BaseCallback<OutOfPlanCharge>)
}

package app.billing.repository

import app.api.model.BaseCallback
import com.gartavik.android.billing.detail.BillingCycle
import com.gartavik.android.billing.detail.outofpackage.OutOfPlanCharge
import com.gartavik.android.billing.overview.entity.MyBill

/**
 * The billing requests: bill dashboard, billing cycles by page, out-of-plan charges and the
 * cancelling of a recurring payment.
 */
interface BillingRepository {

    fun fetchOutOfPlanCharges(callback: BaseCallback<OutOfPlanCharge>)

    fun fetchBillingDashboard(callbacks: BaseCallback<MyBill>)

    fun fetchBillingCycles(month: Int, callbacks: BaseCallback<List<BillingCycle>>)

    fun deleteRecurringPayment(id: String, callbacks: BaseCallback<Void>)
}

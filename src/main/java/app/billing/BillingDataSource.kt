/*
 * Implements BillingRepository by building each billing request with ApiService and handing it to
 * the shared RequestTag, which runs the call and reports to the caller's callback. No state is
 * kept beyond the two constructor dependencies, and no result is changed here.
 */
package app.billing

import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.request.RequestTag
import app.billing.repository.BillingRepository
import com.gartavik.android.billing.detail.BillingCycle
import com.gartavik.android.billing.detail.outofpackage.OutOfPlanCharge
import com.gartavik.android.billing.overview.entity.MyBill

class BillingDataSource(private val tag: RequestTag, private val api: ApiService) : BillingRepository {
  override fun fetchOutOfPlanCharges(callback: BaseCallback<OutOfPlanCharge>) {
    tag.execute(api.getOutOfPlanCharge(), callback)
  }

  override fun fetchBillingDashboard(callbacks: BaseCallback<MyBill>) {
    tag.execute(api.getBillingDashboard(), callbacks)
  }

  /**
   * month is passed to getBillingCycles as given, with no range check in this class.
   */
  override fun fetchBillingCycles(month: Int, callbacks: BaseCallback<List<BillingCycle>>) {
    tag.execute(api.getBillingCycles(month), callbacks)
  }

  override fun deleteRecurringPayment(id: String, callbacks: BaseCallback<Void>) {
    tag.execute(api.deleteRecurringPayment(id), callbacks)
  }
}

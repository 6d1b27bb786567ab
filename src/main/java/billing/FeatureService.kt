package billing

import app.api.model.BaseCallback
import com.gartavik.android.billing.overview.entity.MyBill

/**
 * Loads the bill shown on the bills overview.
 */
interface FeatureService {
    fun loadBill(callback: BaseCallback<MyBill>)
}

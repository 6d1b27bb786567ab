package billing

import app.api.model.BaseCallback

/**
 * Cancels a recurring payment by its id.
 */
interface SubscriptionService {
    fun cancelRecurring(id: String, callback: BaseCallback<Void>)
}

/*
 * Declares the storage operations for outcome events: saving an outcome with a name, weight and
 * influence, saving and reading events, and keeping a set of unattributed ids.
 */
package outcome

import com.onesignal.p2_2

interface OutcomeEventsRepository {

    fun saveOutcome(name: String, weight: Int, event: OutcomeEvent, influence: p2_2)

    fun saveEvent(event: OutcomeEvent)

    fun saveUnattributedIds(unattributedIds: Set<String>)

    fun getUnattributedIds(): Set<String>

    fun saveNotificationId(influenceId: String, startOfInfluence: String)

    fun getEvents(): List<OutcomeEvent>

}

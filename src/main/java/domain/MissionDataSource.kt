package domain

import app.api.model.BaseCallback
import com.gartavik.android.talvoza.mission.MissionEntry

/**
 * Opens the gift box of a completed mission; the reply is the mission with the rewards it gave.
 */
interface MissionDataSource {
    fun openGift(missionId: Long, callback: BaseCallback<MissionEntry>)
}

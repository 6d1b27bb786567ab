/*
 * Adapts TalvoZaRepository to the domain interface: opening a gift fetches the mission with that
 * id and hands the caller's callback straight to the repository.
 */
package app.talvoza.data

import app.api.model.BaseCallback
import com.gartavik.android.talvoza.mission.MissionEntry
import talvoza.TalvoZaRepository
import domain.MissionDataSource

class MissionRepositoryAdapter(mRepo: TalvoZaRepository) : MissionDataSource {

  private val repository: TalvoZaRepository = mRepo

  override fun openGift(missionId: Long, callback: BaseCallback<MissionEntry>) =
      repository.fetchMission(missionId, callback)
}

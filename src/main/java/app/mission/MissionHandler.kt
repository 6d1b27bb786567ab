/*
 * Contract for opening a mission entry's screen from a Context, and for handling a MissionAction
 * without one.
 */
package app.mission

import android.content.Context
import com.gartavik.android.MissionAction
import com.gartavik.android.talvoza.mission.MissionEntry

interface MissionHandler {
    fun openMission(context: Context, entry: MissionEntry)
    fun handleAction(action: MissionAction)
}

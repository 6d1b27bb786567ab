package com.gartavik.android.talvoza.mission

import android.view.View
import butterknife.Unbinder
import com.gartavik.android.common.views.RockyButton
import io.finnmobile.R
import z1.c_2

/**
 * Named with the _ViewBinding suffix that ButterKnife looks up. Only the tutorial button is
 * assigned.
 */
class `MissionAdapter$TutorialMissionViewHolder_ViewBinding` constructor(target: MissionAdapter.TutorialMissionViewHolder, source: View) : Unbinder {
    init {
        target.button = c_2.e(source, R.id.mission_tutorial_button, "field 'button'", RockyButton::class.java)
    }

    override fun unbind() {
    }
}

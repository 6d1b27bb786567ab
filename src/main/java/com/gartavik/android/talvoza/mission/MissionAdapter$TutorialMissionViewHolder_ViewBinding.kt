/*
 * Finds the tutorial button by id in the item view and assigns it to the holder, failing if the
 * layout lacks it; unbind clears nothing.
 */
package com.gartavik.android.talvoza.mission

import android.view.View
import butterknife.Unbinder
import com.gartavik.android.common.views.RockyButton
import io.finnmobile.R
import butterknife.internal.Utils

class `MissionAdapter$TutorialMissionViewHolder_ViewBinding` constructor(target: MissionAdapter.TutorialMissionViewHolder, source: View) : Unbinder {
    init {
        target.button = Utils.findRequiredViewAsType(source, R.id.mission_tutorial_button, "field 'button'", RockyButton::class.java)
    }

    override fun unbind() {
    }
}

/*
 * Shows a showcase overlay on the given view as soon as the object is constructed, with text taken
 * from a resource id, and lets the caller hide it later.
 */
package app.ui.support

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import io.finnmobile.R
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

class TutorialShowcase(activity: Activity, view: View, resourceId: Int) {

    /**
     * Holds the instance that `show()` returned, so `dismiss` hides that same overlay.
     */
    private var showcaseView: MaterialShowcaseView?

    fun dismiss() {
        showcaseView?.hide()
    }

    init {
        showcaseView = MaterialShowcaseView.Builder(activity)
                .setContentText(ResourceHelper.getText(resourceId, activity))
                .setMaskColour(ContextCompat.getColor(activity, R.color.tutorialOverlay))
                .setTarget(view)
                .setDelay(0)
                .setFadeDuration(300)
                .show()

    }
}

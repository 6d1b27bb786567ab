/*
 * Shows a DialogFragment tagged with its class name, so findFragmentByTag with that name finds it;
 * nothing happens when either the manager or the fragment is null.
 */
package app.ui.support

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

object FragmentDisplayHelper {

    /**
     * Shows a dialog fragment using the given [FragmentManager].
     */
    fun showDialogFragment(manager: FragmentManager?, dialogFragment: DialogFragment?) {
        if (manager != null && dialogFragment != null) {
            dialogFragment.show(manager, dialogFragment.javaClass.getName())
        }
    }
}

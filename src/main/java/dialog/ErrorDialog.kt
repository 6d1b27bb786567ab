/*
 * Shows a fixed generic server error with an OK button that dismisses the fragment. newInstance
 * takes no arguments, so no message is passed in.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.finnmobile.R

/**
 * A plain error dialog: the generic server error with an OK button.
 */
class ErrorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireContext throws IllegalStateException if the fragment is not attached.
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.error_generic_server)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> dismiss() }
            .create()
    }

    companion object {
        fun newInstance(): ErrorDialog = ErrorDialog()
    }
}

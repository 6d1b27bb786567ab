/*
 * Shows a dialog holding only a ProgressBar that back presses and outside touches cannot dismiss.
 */
package view

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * The modal progress shown while a screen waits for the server.
 */
class LoadingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val dialog = Dialog(requireContext())
        dialog.setContentView(ProgressBar(requireContext()))
        return dialog
    }

    /**
     * Returns false before the dialog is created or after it is gone, since dialog is null then.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    companion object {
        fun newInstance(): LoadingDialog = LoadingDialog()
    }
}

/*
 * Builds AlertDialogs with the app's dialog style, showing either an adapter list or a message
 * with one button, plus an optional title. The OK variants fix the button label to
 * R.string.label_ok. createOkDialog supplies a cancel listener that only dismisses, while
 * createOkDialogWithCancel passes the caller's listener, which may be null.
 */
package app.ui.support

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import io.finnmobile.R

/**
 * Dialog creation utilities backed by [AlertDialog.Builder].
 */
class DialogHelper {
    companion object {

        /**
         * Calls the cancel listener when the back key is released and returns false, so the event
         * is not consumed and the dialog's own key handling still runs.
         */
        private fun onCancelKey(listener: DialogInterface.OnCancelListener, di: DialogInterface, i: Int, keyEvent: KeyEvent): Boolean {
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                listener.onCancel(di)
            }
            return false
        }

        private fun dismissDialog(di: DialogInterface) {
            di.dismiss()
        }

        private fun createBuilder(context: Context, title: String?): AlertDialog.Builder {
            val builder = AlertDialog.Builder(context, R.style.Widget_rocky_AlertDialogStyle)
            // A null or empty title leaves the dialog without a title.
            if (title != null && title.isNotEmpty()) {
                builder.setTitle(title)
            }
            return builder
        }

        fun createDialog(
            context: Context,
            title: String?,
            message: String?,
            buttonTextId: Int,
            adapter: ArrayAdapter<String>?,
            onClickListener: DialogInterface.OnClickListener?,
            onCancelListener: DialogInterface.OnCancelListener?
        ): AlertDialog {
            val builder = createBuilder(context, title)

            // With an adapter, message and buttonTextId are ignored, and onClickListener receives
            // the tapped row's index as which.
            if (adapter != null) {
                builder.setAdapter(adapter, onClickListener)
            } else {
                builder.setMessage(message)
                builder.setPositiveButton(buttonTextId, onClickListener)
            }

            // Without a cancel listener no key listener is set either, and back presses are left
            // to the dialog's defaults.
            if (onCancelListener != null) {
                builder.setOnCancelListener(onCancelListener)
                builder.setOnKeyListener { di, i, keyEvent -> onCancelKey(onCancelListener, di, i, keyEvent) }
            }

            return builder.create()
        }

        fun createOkDialog(
            context: Context,
            title: String?,
            message: String?,
            listener: DialogInterface.OnClickListener?
        ): AlertDialog {
            return createDialog(
                context,
                title,
                message,
                R.string.label_ok,
                null,
                listener,
                DialogInterface.OnCancelListener { di -> dismissDialog(di) }
            )
        }

        fun createOkDialogWithCancel(
            context: Context,
            title: String?,
            message: String?,
            listener: DialogInterface.OnClickListener?,
            onCancelListener: DialogInterface.OnCancelListener?
        ): AlertDialog {
            return createDialog(
                context,
                title,
                message,
                R.string.label_ok,
                null,
                listener,
                onCancelListener
            )
        }
    }
}

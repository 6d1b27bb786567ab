/*
 * Each setter stores its value in a field and returns the same instance, so calls chain, as in
 * BaseActivity's maintenance dialog. onCreateView then copies the stored title, bold flag, message
 * and both buttons into the inflated layout. The dismiss listener runs after the fragment's own
 * dismiss handling.
 */
package com.gartavik.android.common.fragments

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

/**
 * The app's alert: a title, a message and up to two buttons, set before show(). A button without a
 * text stays hidden.
 */
class RockyAlertDialog : DialogFragment() {

    lateinit var titleTextView: RockyTextView
    lateinit var messageTextView: RockyTextView
    lateinit var positiveButton: RockyButton
    lateinit var negativeButton: RockyButton

    private var unbinder: Unbinder? = null
    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null
    /**
     * Read once in onCreateView; false leaves the layout's typeface untouched.
     */
    private var boldTitle = false
    private var dismissListener: (() -> Unit)? = null

    fun setTitle(title: String): RockyAlertDialog {
        this.title = title
        return this
    }

    /** Shows the title in bold. */
    fun applyTitleStyle(): RockyAlertDialog {
        boldTitle = true
        return this
    }

    fun setMessage(message: String): RockyAlertDialog {
        this.message = message
        return this
    }

    fun setPositiveButton(text: String, listener: View.OnClickListener): RockyAlertDialog {
        positiveText = text
        positiveListener = listener
        return this
    }

    fun setNegativeButton(text: String, listener: View.OnClickListener): RockyAlertDialog {
        negativeText = text
        negativeListener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_rocky_alert, container, false)
        unbinder = ButterKnife.bind(this, view)
        titleTextView.text = title
        // The title hides on null or empty text, which is stricter than the buttons: setTitle("")
        // leaves no title row at all.
        titleTextView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Passing the current typeface keeps its family and only adds the bold style.
        if (boldTitle) titleTextView.setTypeface(titleTextView.typeface, Typeface.BOLD)
        // The message view is never hidden; a message that was never set shows as empty text.
        messageTextView.text = message
        bindButton(positiveButton, positiveText, positiveListener)
        bindButton(negativeButton, negativeText, negativeListener)
        return view
    }

    private fun bindButton(button: RockyButton, text: String?, listener: View.OnClickListener?) {
        button.text = text
        // Only null hides a button, so setNegativeButton("", l) still shows an empty, clickable
        // button. A click only runs the listener; the dialog stays open unless that listener
        // dismisses it.
        button.visibility = if (text == null) View.GONE else View.VISIBLE
        button.setOnClickListener(listener)
    }

    /** Runs when the dialog goes away, whichever way it is dismissed. */
    fun setOnDismissListener(listener: () -> Unit): RockyAlertDialog {
        dismissListener = listener
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after super, so the fragment has finished its own dismissal first.
        dismissListener?.invoke()
    }

    override fun onDestroyView() {
        // unbinder is null when no view was ever created, hence the safe call; unbinding happens
        // before super tears down the view.
        unbinder?.unbind()
        super.onDestroyView()
    }

    companion object {
        /**
         * No arguments bundle is set, so every value shown comes from the setters.
         */
        fun newInstance(): RockyAlertDialog = RockyAlertDialog()
    }
}

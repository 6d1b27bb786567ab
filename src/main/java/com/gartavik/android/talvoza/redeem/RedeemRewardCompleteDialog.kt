/*
 * The message travels in the fragment arguments set by newInstance, while setPositiveButton keeps
 * the button text and listener in fields. onCreateView inflates the layout, binds it and copies
 * both in, so setPositiveButton must run before the view is created.
 */
package com.gartavik.android.talvoza.redeem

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
 * Tells the user the reward was redeemed, with the reward's message and one button, set before
 * show().
 */
class RedeemRewardCompleteDialog : DialogFragment() {

    lateinit var messageTextView: RockyTextView
    lateinit var positiveButton: RockyButton

    private var unbinder: Unbinder? = null
    /**
     * Only set through setPositiveButton and not saved in arguments; onCreateView reads it once.
     */
    private var positiveText: String? = null
    private var positiveListener: View.OnClickListener? = null

    fun setPositiveButton(text: String, listener: View.OnClickListener): RedeemRewardCompleteDialog {
        positiveText = text
        positiveListener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_redeem_reward_complete, container, false)
        unbinder = ButterKnife.bind(this, view)
        // A null message, or no arguments at all, shows empty text.
        messageTextView.text = arguments?.getString(ARG_MESSAGE)
        positiveButton.text = positiveText
        // Only a null text hides the button; an empty string still shows it.
        positiveButton.visibility = if (positiveText == null) View.GONE else View.VISIBLE
        positiveButton.setOnClickListener(positiveListener)
        return view
    }

    override fun onDestroyView() {
        // Null when no view was created, hence the safe call.
        unbinder?.unbind()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_MESSAGE = "message"

        fun newInstance(message: String?): RedeemRewardCompleteDialog {
            val dialog = RedeemRewardCompleteDialog()
            // The arguments hold the message; a null message is stored as null and later shown as
            // empty text.
            dialog.arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
            return dialog
        }
    }
}

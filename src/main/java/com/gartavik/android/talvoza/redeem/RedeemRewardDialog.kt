/*
 * newInstance puts the title and image address into the fragment arguments, and the two button
 * setters keep their texts and listeners in fields. onCreateView inflates and binds the layout,
 * fills in the title, loads the picture with Glide and wires both buttons through bindButton.
 */
package com.gartavik.android.talvoza.redeem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.bumptech.glide.Glide
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

/**
 * Shows a reward's title and picture and asks whether to redeem it now. The buttons are set before
 * show(); a button without a text stays hidden.
 */
class RedeemRewardDialog : DialogFragment() {

    /**
     * Shows the reward's title, read from ARG_TITLE.
     */
    lateinit var messageTextView: RockyTextView
    lateinit var positiveButton: RockyButton
    lateinit var negativeButton: RockyButton
    /**
     * Keeps the layout's own image when no image address is given.
     */
    lateinit var rewardImage: RockyImageView

    private var unbinder: Unbinder? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null

    fun setPositiveButton(text: String, listener: View.OnClickListener): RedeemRewardDialog {
        positiveText = text
        positiveListener = listener
        return this
    }

    fun setNegativeButton(text: String, listener: View.OnClickListener): RedeemRewardDialog {
        negativeText = text
        negativeListener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_redeem_reward, container, false)
        unbinder = ButterKnife.bind(this, view)
        // The arguments are read once; when there are none, every lookup gives null.
        val args = arguments
        messageTextView.text = args?.getString(ARG_TITLE)
        val imageUrl = args?.getString(ARG_IMAGE_URL)
        // The Glide load is skipped for a null or empty address; Glide.with(this) ties the load to
        // this fragment's lifecycle.
        if (!imageUrl.isNullOrEmpty()) {
            Glide.with(this).load(imageUrl).into(rewardImage)
        }
        bindButton(positiveButton, positiveText, positiveListener)
        bindButton(negativeButton, negativeText, negativeListener)
        return view
    }

    private fun bindButton(button: RockyButton, text: String?, listener: View.OnClickListener?) {
        button.text = text
        // Null hides the button, but an empty string still shows it. A click only runs the
        // listener; the dialog stays open unless that listener dismisses it.
        button.visibility = if (text == null) View.GONE else View.VISIBLE
        button.setOnClickListener(listener)
    }

    override fun onDestroyView() {
        // The safe call covers a dialog whose view was never created.
        unbinder?.unbind()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_IMAGE_URL = "image_url"

        fun newInstance(title: String?, imageUrl: String?): RedeemRewardDialog {
            val dialog = RedeemRewardDialog()
            dialog.arguments = Bundle().apply {
                // Both values may be null: onCreateView shows a null title as empty text and skips
                // the image load for a null address.
                putString(ARG_TITLE, title)
                putString(ARG_IMAGE_URL, imageUrl)
            }
            return dialog
        }
    }
}

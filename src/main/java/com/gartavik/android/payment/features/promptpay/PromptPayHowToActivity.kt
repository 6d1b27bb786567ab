/*
 * Shows a four-page swipeable tutorial in a ViewPager2, where each page pairs an image and a
 * description and each step also carries its own next-button label. The adapter binds the image
 * and description for each page. The page-change callback keeps the "n/total" indicator and the
 * button label in step with the selected page. The next button moves the pager forward, the last
 * page ends the activity, and the close button ends it from any page.
 */
package com.gartavik.android.payment.features.promptpay

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gartavik.android.common.activities.BaseActivity
import app.ui.binding.HowToItemBinding
import app.ui.binding.PaymentHowtoBinding
import io.finnmobile.R

class PromptPayHowToActivity : BaseActivity() {
    /**
     * Each Triple is (image, description text, next-button label), and only the last step uses the
     * "let's start" label. The adapter, the page callback and onNextClicked all index this list by
     * pager position, so its size sets the page count.
     */
    private val steps = listOf(
            Triple(R.drawable.img_how_to_01, R.string.howto_payment_01, R.string.tutorial_next_button),
            Triple(R.drawable.img_how_to_02, R.string.howto_payment_02, R.string.tutorial_next_button),
            Triple(R.drawable.img_how_to_03, R.string.howto_payment_03, R.string.tutorial_next_button),
            Triple(R.drawable.img_how_to_04, R.string.howto_payment_04, R.string.tutorial_lets_start_button)
    )

    private lateinit var binding: PaymentHowtoBinding
    /**
     * Fires for swipes as well as for button-driven page changes, so the indicator and the label
     * follow whichever page is showing.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.pageIndicator.text = formatPageLabel(position, steps.size)
            binding.nextButtonLabel.setText(getString(steps[position].third))
        }
    }

    // Public
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on API 26 is the orientation left unspecified; every other version is locked to
        // portrait.
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = PaymentHowtoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Forces the window to fill the screen in both directions, whatever size the theme would
        // otherwise give it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        binding.instructionPager.adapter = HowToAdapter()
        // Sets the indicator for the first page, giving "1/4" with the four steps.
        binding.pageIndicator.text = formatPageLabel(0, steps.size)

        binding.nextButton.setOnClickListener(::onNextClicked)
        binding.instructionPager.registerOnPageChangeCallback(pageChangeListener)
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    // Private
    private fun formatPageLabel(index: Int, count: Int): String {
        // The index is zero-based, so position 2 of 4 shows "3/4".
        return "${index + 1}/${count}"
    }

    private fun onNextClicked(view: View) {
        binding.apply {
            // On the last page (index 3 of 4), the activity finishes.
            if (instructionPager.currentItem == steps.size - 1) {
                finish()
            }
            instructionPager.setCurrentItem(instructionPager.currentItem + 1)
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }


    private inner class HowToAdapter : RecyclerView.Adapter<HowToViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HowToViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = HowToItemBinding.inflate(inflater, parent, false)
            return HowToViewHolder(binding)
        }

        override fun onBindViewHolder(holder: HowToViewHolder, position: Int) {
            holder.bind(steps[position])
        }

        override fun getItemCount() = steps.size
    }

    /**
     * Binds only the image and the description; the button label lives outside the page and is
     * updated by pageChangeListener.
     */
    class HowToViewHolder(private val binding: HowToItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(howto: Triple<Int, Int, Int>) {
            binding.apply {
                helpImage.setImageResource(howto.first)
                descriptionInfo.setText(root.context.getString(howto.second))
            }
        }
    }
}

/*
 * Shows a full-screen QR payment tutorial image and picks the English drawable only when the saved
 * language setting is exactly "en". The close button finishes the activity.
 */
package com.gartavik.android.payment.features.promptpay

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.gartavik.android.common.activities.BaseActivity

import io.finnmobile.R

import app.ui.binding.PromptPayTutorialBinding
import app.ui.support.AppPreferences

class PromptPayTutorialActivity : BaseActivity() {
    private lateinit var binding: PromptPayTutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PromptPayTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // -1 is MATCH_PARENT, so the window fills the screen in both width and height.
        window.setLayout(-1, -1)
        val currentLanguage: String? = AppPreferences.getInstance().currentLanguageSetting
        // A null or any other language setting falls to the default image.
        if ("en" == currentLanguage) {
            binding.tutorialBackground.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.how_to_pay_qr_en)
            )
        } else {
            binding.tutorialBackground.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.how_to_pay_qr)
            )
        }
        binding.closeButton.setOnClickListener({ finish() })
    }
}

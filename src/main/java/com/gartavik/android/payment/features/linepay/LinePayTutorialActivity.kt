/*
 * Shows a full-screen tutorial image under a toolbar, picking either the how-to-pay or the
 * how-to-sign-up image and title from a boolean intent extra. The English drawable is used only
 * when the stored language setting is exactly "en"; every other setting gets the default drawable.
 * Views are bound by ButterKnife after the layout is set, and any exception during setup is logged
 * rather than crashing the screen.
 */
package com.gartavik.android.payment.features.linepay

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.support.AppPreferences
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.common.views.RockyImageView
import io.finnmobile.R

class LinePayTutorialActivity : BaseActivity() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.background)
    lateinit var background: RockyImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_tutorial)

        // Overrides whatever smaller window size the theme gives, so the image fills the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // Must come after setContentView so toolbar and background can be found; touching these
        // lateinit fields before binding throws UninitializedPropertyAccessException.
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)

        try {
            if (null != intent) {
                val title: String
                // A missing extra yields true, so callers that pass nothing get the payment
                // tutorial.
                val isPayment = intent.getBooleanExtra("tutorial_line_pay_type", true)

                if (isPayment) {
                    // The comparison is exact and case-sensitive, so a null setting or "en-US"
                    // picks the default image.
                    if ("en" == AppPreferences.getInstance().currentLanguageSetting) {
                        background.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.linepay_tutorial_how_to_pay_en))
                    } else
                        background.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.linepay_tutorial_how_to_pay))

                    title = getString(R.string.line_pay_tutorial_how_to_pay)
                } else {
                    if ("en" == AppPreferences.getInstance().currentLanguageSetting) {
                        background.setImageDrawable(ContextCompat.getDrawable(this,
                                R.drawable.linepay_tutorial_how_to_signup_en))
                    } else
                        background.setImageDrawable(ContextCompat.getDrawable(this,
                                R.drawable.linepay_tutorial_how_to_signup))

                    title = getString(R.string.line_pay_tutorial_how_to_sign_up)
                }

                // If no action bar exists, neither the title nor the up arrow is applied.
                supportActionBar?.run {
                    setTitle(title)
                    setHomeAsUpEnabled(true)
                }
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }

    }

}

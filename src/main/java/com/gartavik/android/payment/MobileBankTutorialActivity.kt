/*
 * Shows a full-screen bank tutorial. After inflating the layout and binding views, it picks a
 * background image from the saved language setting and sets the toolbar title with an up arrow.
 * Any exception during that setup goes to the analytics tracker, so the activity does not crash.
 */
package com.gartavik.android.payment

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.common.views.RockyImageView
import io.finnmobile.R
import app.ui.support.AppPreferences

class MobileBankTutorialActivity : BaseActivity() {

  @BindView(R.id.tutorial_background)
  lateinit var background: RockyImageView

  @BindView(R.id.toolbar)
  lateinit var toolbar: Toolbar

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_payment_tutorial)
    // Stretches the window to fill both dimensions after the content is set, whatever size the
    // layout or theme would otherwise give it.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    ButterKnife.bind(this)
    setSupportActionBar(toolbar)
    try {
      if (intent != null) {
        val title = getString(R.string.kbank_tutorial_title)

        // Only the exact value "en" selects the English drawable; any other setting, null
        // included, falls back to the _th drawable.
        if ("en" == AppPreferences.getInstance().currentLanguageSetting) {
          background.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_kbank_tutorial_en))
        } else {
          background.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_kbank_tutorial_th))
        }

        if (supportActionBar != null) {
          supportActionBar!!.title = title
          setHomeAsUpEnabled(true)
        }
      }
    } catch (e: Exception) {
      AnalyticsTracker.logException(e)
    }
  }
}

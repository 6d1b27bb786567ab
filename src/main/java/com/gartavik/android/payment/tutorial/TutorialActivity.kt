/*
 * Shows the tutorial layout in a window stretched to fill the screen in both directions.
 */
package com.gartavik.android.payment.tutorial

import android.os.Bundle
import android.view.ViewGroup
import com.gartavik.android.common.activities.BaseActivity
import io.finnmobile.R

class TutorialActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        // Runs after setContentView, so the window takes full width and height instead of its
        // default size.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

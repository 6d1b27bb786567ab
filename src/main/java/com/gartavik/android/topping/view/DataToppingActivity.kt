/*
 * Hosts the topping choice screen. It inflates activity_data_topping, gives the action bar
 * elevation and an up button, and sets the title and a screen name. It satisfies LoadingView by
 * forwarding to BaseActivity's two-argument showLoading with null.
 */
package com.gartavik.android.topping.view

import android.os.Bundle
import com.gartavik.android.common.activities.BaseActivity
import io.finnmobile.R
import app.presenter.view.LoadingView

class DataToppingActivity: BaseActivity(), LoadingView {
    
    override fun showLoading(loading: Boolean) {
        super<BaseActivity>.showLoading(loading, null)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_topping)
        
        supportActionBar!!.apply {
            setElevation(resources.getDimension(R.dimen.view_elevation))
            setDisplayHomeAsUpEnabled(true)
        }
        title = resources.getString(R.string.choose_topping_title)
        // screen_topping is a format pattern whose placeholder is filled with getScreenSource().
        val screenTitle = String.format(getString(R.string.screen_topping), getScreenSource())
        setScreenName(screenTitle)
    }
}

/*
 * Hosts the LINE Pay processing screen: sets up the toolbar with elevation, an up button and a
 * title, then places a LinePayProcessFragment built from the transaction in the launching intent.
 */
package com.gartavik.android.payment.features.processlinepay

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.activities.BaseActivity
import io.finnmobile.R

class LinePayProcessActivity : BaseActivity() {
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_linepay_process)
        ButterKnife.bind(this)

        setSupportActionBar(mToolbar)
        supportActionBar!!.setElevation(resources.getDimension(R.dimen.view_elevation))
        setHomeAsUpEnabled(true)
        setTitle(R.string.label_linepay_processing_title)

        // Only on first creation; after recreation the fragment manager restores the fragment, so
        // it is not replaced by a fresh one.
        if (savedInstanceState == null) {
            // Throws if the intent has no extras or no "transaction".
            val transaction = LinePayProcessIntent.fromIntent(intent)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, LinePayProcessFragment.newInstance(transaction), LinePayProcessFragment::class.java.name)
                .commit()
        }
    }

}

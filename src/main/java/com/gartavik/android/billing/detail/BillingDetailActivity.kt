/*
 * Hosts BillingDetailFragment, sets the screen title and analytics tag, and acts as the fragment's
 * OutOfPlanStatus. When a permission request comes back granted, it asks the fragment to download
 * the PDF URL it held back.
 */
package com.gartavik.android.billing.detail

import android.content.pm.PackageManager
import android.os.Bundle
import app.billing.inject.OutOfPlanStatus
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.activities.BaseActivity
import io.finnmobile.R

class BillingDetailActivity :
    BaseActivity(), OutOfPlanStatus {

    private var billingFragment: BillingDetailFragment? = null

    /**
     * Returns the base activity's checkStoragePermission result, which the fragment uses to decide
     * whether to download now or wait.
     */
    override fun isOutOfPlan(): Boolean = super.checkStoragePermission()

    override fun setLoadingState(visible: Boolean) = super<BaseActivity>.showLoading(visible, null)

    /**
     * Sets the application's active flag to true before delegating to the default back handling.
     */
    override fun onBackPressed() {
        (application as RockyApplication).setActiveFlag(true)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing_detail)
        supportActionBar!!.elevation = resources.getDimension(R.dimen.view_elevation)
        setHomeAsUpEnabled(true)
        title = resources.getString(R.string.billing_titile)
        billingFragment = supportFragmentManager.findFragmentById(R.id.fragment_billing) as BillingDetailFragment?

        val screenTag = String.format(getString(R.string.screen_billing), getScreenSource())
        logScreen(screenTag)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result is checked and requestCode is not inspected. An empty array,
        // as after an interrupted request, does nothing.
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && billingFragment != null) {
                billingFragment?.downloadPendingPdf()
            }
        }
    }
}

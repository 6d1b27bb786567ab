/*
 * Shows the provider list passed in the launching intent and returns the provider the user taps.
 * onCreate reads the "providers" and "country" extras and puts the country into the title. It then
 * hands the list to a ProviderAdapter, with this activity as its listener, and logs the screen.
 * onProviderSelected puts the choice under "provider", sets RESULT_OK and finishes.
 */
package com.gartavik.android.internationalservice.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.support.LastItemSpacingDecoration
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.internationalservice.Network
import com.gartavik.android.internationalservice.provider.ProviderAdapter
import providerview.ProviderListener
import io.finnmobile.R

class SearchProviderActivity : BaseActivity(), ProviderListener {
  @BindView(R.id.provider_list) lateinit var recyclerView: RecyclerView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_search_provider)
    ButterKnife.bind(this)

    supportActionBar!!.elevation = resources.getDimension(R.dimen.view_elevation)
    setHomeAsUpEnabled(true)

    val intent = intent
    if (intent == null) {
      finish()
    } else {
      val providers = intent.getParcelableArrayListExtra<Network>("providers")
      // The "providers" extra is required, because a launch without it throws here; the list is
      // copied into a read-only List before it goes to the adapter.
      val list = providers!!.toList()
      // May be null; it is used only when formatting the title.
      val country = intent.getStringExtra("country")

      title = String.format(
          resources.getString(R.string.idd_activity_provider), country
      )
      val adapter = ProviderAdapter(list, this)
      recyclerView.setHasFixedSize(true)
      val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
          this, RecyclerView.VERTICAL, false
      )
      recyclerView.layoutManager = mLayoutManager
      recyclerView.addItemDecoration(
          LastItemSpacingDecoration(
              this, DividerItemDecoration.VERTICAL, true
          )
      )
      recyclerView.adapter = adapter
      logScreen(
          String.format(
              getString(R.string.screen_idd_roaming_provider_list), getScreenSource()
          )
      )
    }
  }

  /**
   * A null provider is put into the result unchanged.
   */
  override fun onProviderSelected(provider: Network?) {
    val resultIntent = Intent()
    resultIntent.putExtra("provider", provider)
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
  }
}

/*
 * Hosts the promotions list. onCreate builds the layout and the adapter, then asks the presenter
 * to load, and the presenter calls back through PromotionsView to switch between the RecyclerView
 * and the empty view. Errors and empty results both hide the list and show the empty view. A
 * non-empty result refreshes the adapter and shows the list. Detail links open through
 * ReceiptLauncher.
 */
package com.gartavik.android.promotion.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.promotion.PromotionsPresenter
import app.ui.binding.PromotionsBinding
import io.finnmobile.R
import app.ui.launcher.ReceiptLauncher
import promotions.PromotionsView

class PromotionsActivity : BasePresenterActivity<PromotionsPresenter>(), PromotionsView {

    companion object

    private lateinit var binding: PromotionsBinding

    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var adapter: PromotionAdapter

    override fun createPresenter(): PromotionsPresenter = PromotionsPresenter(this)

    override fun showLoading(loading: Boolean) {
        super<BasePresenterActivity>.showLoading(loading, null)
    }

    override fun showError(code: Int, error: String, errorDescription: String) {
        super<BasePresenterActivity>.showError(code, error, errorDescription)
        binding.promotionRecyclerview.visibility = View.GONE
        binding.promotionEmptyView.visibility = View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showPromotions() {
        // The whole data set is refreshed because the presenter replaces its list as a single
        // unit.
        adapter.notifyDataSetChanged()
        binding.promotionRecyclerview.visibility = View.VISIBLE
        binding.promotionEmptyView.visibility = View.GONE
    }

    override fun showEmpty() {
        binding.promotionRecyclerview.visibility = View.GONE
        binding.promotionEmptyView.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PromotionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setHomeAsUpEnabled(true)
        supportActionBar?.run {
            elevation = resources.getDimension(R.dimen.view_elevation)
            this@PromotionsActivity.setTitle(getString(R.string.menu_promotions))
        }

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.promotionRecyclerview.layoutManager = layoutManager

        adapter = PromotionAdapter(presenter)
        binding.promotionRecyclerview.adapter = adapter

        val title = getString(R.string.screen_promotions)
        // The screen name is the string resource with getScreenSource() placed into its format
        // placeholder.
        val econFuncTitle = String.format(title, getScreenSource())
        setScreenName(econFuncTitle)

        // binding and adapter are lateinit and the show callbacks read them, so both are assigned
        // before loading starts.
        presenter.loadPromotions()
    }

    override fun openUrl(url: String) {
        ReceiptLauncher.open(
            this,
            url,
            false
        )
    }
}

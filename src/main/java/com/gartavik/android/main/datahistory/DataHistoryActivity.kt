/*
 * Lists history records. onCreate binds the views, attaches a DataHistoryAdapter that reads its
 * rows from the presenter, hides both the list and the empty view, and only then starts loading.
 * The presenter answers through the DataHistoryView callbacks: showData reveals the list and
 * refreshes the adapter, showEmptyView reveals the empty view, and onHistoryClicked opens the
 * detail screen for the tapped record. The adapter keeps no rows of its own, so a refresh makes it
 * query the presenter again.
 */
package com.gartavik.android.main.datahistory

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.main.datahistory.DataHistoryPresenter.HistoryType
import app.ui.support.LastItemSpacingDecoration
import io.finnmobile.R
import presentation.DataHistoryView

class DataHistoryActivity : BasePresenterActivity<DataHistoryPresenter>(), DataHistoryView {
    @BindView(R.id.dataHistoryEmptyView)
    lateinit var mEmptyView: RelativeLayout

    @BindView(R.id.dataHistoryRecyclerView)
    lateinit var mRecyclerView: RecyclerView

    override fun onErrorMessage(code: Int, title: String?, message: String?) {
        // Null title or message becomes an empty string before it reaches showError.
        showError(code, title.orEmpty(), message.orEmpty())
    }

    override fun onWarning(code: Int, title: String?, message: String?) {

    }

    override fun onHistoryClicked(history: DataHistory?) {
        DataHistoryDetailIntent.start(this, history)
    }

    override fun showEmptyView() {
        mEmptyView.visibility = View.VISIBLE
    }

    override fun createPresenter(): DataHistoryPresenter {
        return DataHistoryPresenter(this)
    }

    override fun showProgress(isVisible: Boolean) {
        showLoading(isVisible, null)
    }

    override fun showData() {
        mRecyclerView.visibility = View.VISIBLE
        // The adapter is attached in onCreate, so showData only works after onCreate has run;
        // refresh makes the list re-read count and rows from the presenter.
        val adapter = mRecyclerView.adapter as DataHistoryAdapter?
        adapter!!.refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_data_history)
        ButterKnife.bind(this)
        val presenter = presenter
        setHomeAsUpEnabled(true)
        val actionBar = supportActionBar
        actionBar!!.elevation = resources.getDimension(R.dimen.view_elevation)
        title = getString(R.string.activity_data_usage_history_title)
        val adapter = DataHistoryAdapter(presenter!!)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView.addItemDecoration(
            LastItemSpacingDecoration(
                mRecyclerView.context,
                RecyclerView.VERTICAL,
                true
            )
        )
        mRecyclerView.adapter = adapter
        // Both views start hidden; which one appears is decided later by showData or
        // showEmptyView.
        mRecyclerView.visibility = View.GONE
        mEmptyView.visibility = View.GONE
        // Loading starts last, after the adapter is attached, so a showData callback finds an
        // adapter to refresh.
        presenter.loadHistory()
        logScreen(String.format(getString(R.string.screen_data_usage), getScreenSource()))

    }

    override fun onTypeSelected(type: HistoryType?) {

    }
}

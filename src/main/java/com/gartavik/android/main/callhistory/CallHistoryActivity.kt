/*
 * Shows call history items in a RecyclerView, either at the top level or, when the intent asks for
 * it, for one passed-in record. onCreate reads the intent, hands any record to the presenter,
 * wires the adapter and then asks the presenter to load. The presenter answers through the view
 * methods to show loading, errors, the empty view or the list, and to open detail or nested
 * history screens. The adapter reads its rows from the same presenter, so refreshing it after a
 * load picks up the new data.
 */
package com.gartavik.android.main.callhistory

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.activities.BasePresenterActivity
import io.finnmobile.R
import app.ui.support.LastItemSpacingDecoration
import views.CallHistoryView

class CallHistoryActivity : BasePresenterActivity<CallHistoryPresenter>(),
        CallHistoryView {

    @BindView(R.id.call_history_empty_view)
    lateinit var mCallHistoryEmptyView: RelativeLayout

    @BindView(R.id.call_history_recycler_view)
    lateinit var mCallHistoryRecyclerView: RecyclerView

    private lateinit var viewModel: CallHistoryPresenter
    private var levelEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_history)
        ButterKnife.bind(this)

        viewModel = presenter!!

        intent?.let {
            // A missing extra defaults to true, which gives the top-level list. False means a
            // record arrived in extra.CALL_HISTORY, and it is handed to the presenter before
            // loading.
            levelEnabled = it.getBooleanExtra("call_history_level", true)
            if (!levelEnabled) {
                val unitTitleRaw = getString(R.string.screen_call_history_cycle)
                val unitTitle = String.format(unitTitleRaw, getScreenSource())
                logScreen(unitTitle)
                viewModel.setCurrentHistory(it.getParcelableExtra("extra.CALL_HISTORY"))
            } else {
                val unitTitleRaw = getString(R.string.screen_call_history)
                val unitTitle = String.format(unitTitleRaw, getScreenSource())
                logScreen(unitTitle)
            }
        }
        setHomeAsUpEnabled(true)
        supportActionBar!!.elevation = resources.getDimension(R.dimen.view_elevation)
        title = viewModel.getTitle(levelEnabled)
        val adapter = CallHistoryAdapter(viewModel, levelEnabled)
        mCallHistoryRecyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mCallHistoryRecyclerView.layoutManager = layoutManager
        mCallHistoryRecyclerView.addItemDecoration(LastItemSpacingDecoration(mCallHistoryRecyclerView.context, RecyclerView.VERTICAL, true))
        mCallHistoryRecyclerView.adapter = adapter

        // Both views start hidden, and the presenter's callbacks later reveal one of them; neither
        // callback hides the other view.
        mCallHistoryEmptyView.visibility = View.GONE
        mCallHistoryRecyclerView.visibility = View.GONE

        viewModel.loadHistory(levelEnabled)
    }

    override fun createPresenter(): CallHistoryPresenter {
        return CallHistoryPresenter(this)
    }

    public override fun showHistoryError(code: Int, title: String?, message: String?) {
        super.showError(code, title.orEmpty(), message.orEmpty())
    }

    /**
     * Does nothing, so detail-load errors reported by the presenter are not shown on this screen.
     */
    public override fun showDetailError(code: Int, title: String?, message: String?) {
    }

    public override fun showLoading(show: Boolean) {
        super<BasePresenterActivity>.showLoading(show, null)
    }

    override fun showEmptyView() {
        mCallHistoryEmptyView.visibility = View.VISIBLE
    }

    override fun showHistoryList() {
        mCallHistoryRecyclerView.visibility = View.VISIBLE
        // The cast holds because onCreate sets a CallHistoryAdapter. refresh rebinds all rows from
        // the presenter.
        val adapter = mCallHistoryRecyclerView.adapter as CallHistoryAdapter
        adapter.refresh()
    }

    override fun onFilterLoaded(filter: CallHistoryPresenter.CallHistoryFilter?) {
    }

    override fun openCallHistoryDetail(callType: String?, callHistory: CallHistory?) {
        CallHistoryDetailIntent.startDetailActivity(this, callType, callHistory)

    }

    override fun openCallHistory(callHistory: CallHistory?) {
        // Builds a CallHistoryIntent that carries the chosen record with isCycleLevel set to
        // false, then starts it.
        val activityIntent = CallHistoryIntent(this,
                isCycleLevel = false,
                item = callHistory)
        activityIntent.startActivity(this)
    }
}

/*
 * Shows the entries of one call history record, filtered by call type, with a total usage figure
 * and an empty state. onCreate lets the presenter read the intent extras, shows a waiting state,
 * builds the adapter and loads the default ALL filter. The presenter answers through
 * onFilterLoaded, which stores the filter, updates the header, total and visibilities, and
 * switches the adapter's call type. Picking an entry in the type dialog runs the same load with
 * another filter.
 */
package com.gartavik.android.main.callhistory

import app.analytics.AnalyticsTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.main.callhistory.CallHistoryPresenter.CallHistoryFilter
import io.finnmobile.R
import app.ui.support.LastItemSpacingDecoration
import views.CallHistoryView

class CallHistoryDetailActivity : BasePresenterActivity<CallHistoryPresenter>(),
        CallHistoryView {

    private lateinit var viewModel: CallHistoryPresenter
    private lateinit var adapter: CallHistoryDetailAdapter
    /**
     * Starts as ALL and changes only in onFilterLoaded, which asserts the new value non-null.
     */
    private var filter: CallHistoryFilter? = CallHistoryFilter.ALL

    @BindView(R.id.content_view)
    lateinit var contentView: RelativeLayout

    @BindView(R.id.empty_view)
    lateinit var emptyView: RelativeLayout

    @BindView(R.id.empty_text)
    lateinit var emptyText: RockyTextView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.total_usage_view)
    lateinit var totalUsageView: RockyTextView

    @BindView(R.id.total_usage_sub_label)
    lateinit var totalUsageSubLabel: RockyTextView

    @BindView(R.id.section_dropdown_text)
    lateinit var sectionDropdownText: RockyTextView

    @OnClick
    fun selectDataType() {
        // Lists the presenter's tab titles, and the chosen index goes to applyFilter.
        val builder = AlertDialog.Builder(this)
        builder.setItems(viewModel.getTabTitles()) { dialog, which -> onDataTypeSelected(dialog, which) }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun onDataTypeSelected(dialog: DialogInterface, which: Int) {
        applyFilter(which)
    }

    private fun applyFilter(which: Int) {
        // maps the chosen dialog position to a filter
        val filterData: CallHistoryFilter = when (which) {
            0 -> CallHistoryFilter.ALL
            1 -> CallHistoryFilter.DOMESTIC
            2 -> CallHistoryFilter.INTERNATIONAL
            else -> CallHistoryFilter.ROAMING
        }
        // The stored filter is not changed here. It updates only when the presenter calls
        // onFilterLoaded.
        viewModel.loadTypeHistory(filterData)
    }

    /**
     * With viewWaiting true, both the empty and content views are hidden. Otherwise the presenter
     * decides each visibility for the current filter.
     */
    private fun refreshViews(viewWaiting: Boolean) {
        sectionDropdownText.text = viewModel.getTabTitle(filter)
        totalUsageSubLabel.visibility = viewModel.getSectionVisibility(filter)
        if (totalUsageSubLabel.visibility == View.VISIBLE) {
            totalUsageSubLabel.text = viewModel.getHistoryNumber(filter)
        }
        if (viewWaiting) {
            emptyView.visibility = View.GONE
            contentView.visibility = View.GONE
        } else {
            emptyView.visibility = viewModel.getContentVisibility(filter)
            if (emptyView.visibility == View.VISIBLE) {
                emptyText.text = viewModel.getEmptyLabel(filter)
            }
            contentView.visibility = viewModel.getListVisibility(filter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_history_detail)
        ButterKnife.bind(this)

        if (intent == null) finish()

        // Any exception during setup is logged rather than thrown, which leaves the screen with
        // whatever was set up so far.
        try {

            viewModel = presenter
            viewModel.readIntentExtras(intent!!)
            setHomeAsUpEnabled(true)
            title = viewModel.getCurrentDateText()
            supportActionBar!!.elevation = resources.getDimension(R.dimen.view_elevation)

            // Hides both panes until the first load answers.
            refreshViews(true)

            adapter = CallHistoryDetailAdapter(viewModel, filter!!)
            recyclerView.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(LastItemSpacingDecoration(this, RecyclerView.VERTICAL, true))
            recyclerView.adapter = adapter
            recyclerView.isNestedScrollingEnabled = false
            // Triggers the first load, whose answer arrives in onFilterLoaded; that method uses
            // adapter, so adapter is assigned before this call.
            viewModel.loadTypeHistory(filter!!)

            val unitTitleRaw = getString(R.string.screen_call_history_detail)
            val unitTitle = String.format(unitTitleRaw, getScreenSource())
            logScreen(unitTitle)

        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
    }

    override fun createPresenter(): CallHistoryPresenter {
        return CallHistoryPresenter(this)
    }

    public override fun showDetailError(code: Int, title: String?, message: String?) {
        super.showError(code, title.orEmpty(), message.orEmpty())
    }

    public override fun showLoading(show: Boolean) {
        super<BasePresenterActivity>.showLoading(show, null)
    }

    override fun onFilterLoaded(filter: CallHistoryFilter?) {
        // Stored before refreshViews, which reads this field for the header and visibilities.
        this.filter = filter
        refreshViews(false)
        totalUsageView.text = viewModel.getTotalDurationText(filter)
        // Tells the adapter which type's rows to show, replacing the initial filter it was built
        // with.
        adapter.setCallType(this.filter!!)
    }

    override fun openCallHistoryDetail(callType: String?, callHistory: CallHistory?) {

    }

    override fun openCallHistory(callHistory: CallHistory?) {

    }

    /**
     * The list-level callbacks are empty here, and this screen reacts only to onFilterLoaded and
     * the detail error.
     */
    override fun showHistoryError(code: Int, title: String?, message: String?) {
    }

    override fun showEmptyView() {
    }

    override fun showHistoryList() {
    }

}

/*
 * Shows one history record's detail, filtered by a usage type. onCreate lets the presenter load
 * the record from the intent, draws a loading state, builds the adapter for ALL, and asks the
 * presenter to select that type. The presenter answers through onTypeSelected, which stores the
 * type, redraws the header, the empty and content views and the total, and passes the type on to
 * the adapter. The dropdown dialog also calls selectType, so every type change takes this same
 * path.
 */
package com.gartavik.android.main.datahistory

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
import com.gartavik.android.main.datahistory.DataHistoryPresenter.HistoryType
import app.ui.support.LastItemSpacingDecoration
import io.finnmobile.R
import presentation.DataHistoryView

class DataHistoryDetailActivity : BasePresenterActivity<DataHistoryPresenter>(), DataHistoryView {
    @BindView(R.id.empty_view_text)
    lateinit var emptyText: RockyTextView

    @BindView(R.id.section_dropdown_name)
    lateinit var sectionDropdownText: RockyTextView

    @OnClick
    fun selectDataType() {
        // Build the dialog
        val builder = AlertDialog.Builder(this)
        // The item index maps to a type: 0 ALL, 1 FULL_SPEED, 2 FREE_SPEED, and any other index
        // ROAMING. The mapping only holds if getTabTitles lists titles in that order; picking the
        // third entry (index 2) selects FREE_SPEED.
        builder.setItems(mViewModel.getTabTitles()) { dialog, item ->
            mViewModel.selectType(
                when (item) {
                    0 -> HistoryType.ALL
                    1 -> HistoryType.FULL_SPEED
                    2 -> HistoryType.FREE_SPEED
                    else -> HistoryType.ROAMING
                }
            )
        }
        val d = builder.create()
        d.show()
    }

    /**
     * Assigned in onCreate only when an intent exists, so every method that reads it needs
     * onCreate to have taken that branch.
     */
    private lateinit var mViewModel: DataHistoryPresenter

    @BindView(R.id.empty_view)
    lateinit var emptyView: RelativeLayout

    @BindView(R.id.content_view)
    lateinit var contentView: RelativeLayout

    @BindView(R.id.data_detail_list)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.total_usage_sublabel)
    lateinit var totalUsageSubLabel: RockyTextView

    @BindView(R.id.data_detail_total_usage)
    lateinit var totalUsageView: RockyTextView

    private lateinit var mAdapter: DataHistoryDetailAdapter
    /**
     * Starts at ALL, and onCreate hands this value to both the adapter and selectType.
     */
    private var selectedDataType: HistoryType? = HistoryType.ALL

    /**
     * While loading, the dropdown title and subtitle still update, but the empty and content views
     * are both hidden. Otherwise the presenter decides each visibility for the selected type.
     */
    private fun updateViews(isLoading: Boolean) {
        sectionDropdownText.text = mViewModel.getTypeTitle(selectedDataType)
        totalUsageSubLabel.visibility = mViewModel.getSubtitleVisibility(selectedDataType)
        // The visibility is read back after it is assigned, so the subtitle text is set only when
        // the presenter made it visible.
        if (totalUsageSubLabel.visibility == View.VISIBLE) {
            totalUsageSubLabel.text = mViewModel.getSubtitle(selectedDataType)
        }
        if (isLoading) {
            emptyView.visibility = View.GONE
            contentView.visibility = View.GONE
        } else {
            emptyView.visibility = mViewModel.getEmptyVisibility(selectedDataType)
            if (emptyView.visibility == View.VISIBLE) {
                emptyText.text = mViewModel.getEmptyLabel(selectedDataType)
            }
            contentView.visibility = mViewModel.getContentVisibility(selectedDataType)
        }
    }

    override fun onWarning(code: Int, title: String?, message: String?) {
        showError(code, title.orEmpty(), message.orEmpty())
    }

    override fun onTypeSelected(type: HistoryType?) {
        selectedDataType = type
        updateViews(false)
        totalUsageView.text = mViewModel.getFormattedTotal(selectedDataType)
        // The non-null assertion means onTypeSelected must always receive a type, never null.
        mAdapter.setDataType(selectedDataType!!)
    }

    override fun onErrorMessage(code: Int, title: String?, message: String?) {

    }

    override fun showData() {
    }

    override fun showEmptyView() {

    }

    override fun onHistoryClicked(history: DataHistory?) {
    }

    override fun createPresenter(): DataHistoryPresenter {
        return DataHistoryPresenter(this)
    }

    override fun showProgress(isVisible: Boolean) {
        showLoading(isVisible, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_data_history_detail)
        ButterKnife.bind(this)
        if (intent != null) {
            val p = presenter
            mViewModel = p
            // The record must be loaded from the intent before currentBillingLabel is read for the
            // title.
            p.loadFromIntent(intent)
            setHomeAsUpEnabled(true)
            title = mViewModel.currentBillingLabel
            val actionBar = supportActionBar
            actionBar!!.elevation = resources.getDimension(R.dimen.view_elevation)
            // The loading state holds until the first onTypeSelected calls updateViews(false).
            updateViews(true)
            mAdapter = DataHistoryDetailAdapter(mViewModel, selectedDataType!!)

            recyclerView.setHasFixedSize(true)
            val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = manager
            recyclerView.addItemDecoration(
                LastItemSpacingDecoration(
                    this,
                    manager.orientation,
                    true
                )
            )
            recyclerView.adapter = mAdapter
            recyclerView.isNestedScrollingEnabled = false
            // This first selection is what brings the screen out of its loading state, by way of
            // the onTypeSelected callback.
            mViewModel.selectType(selectedDataType!!)
            logScreen(String.format(getString(R.string.screen_data_usage_detail), getScreenSource()))
        } else {
            // Without an intent there is nothing to show, so the activity closes.
            finish()
        }
    }
}

/*
 * Shows a list of data top-up offers supplied by DataToppingPresenter, lets the user pick one and
 * starts the purchase. onCreateView binds the views, attaches an adapter built on the presenter,
 * applies the presenter's initial visibilities and then asks it to load. The presenter reports
 * back through the DataToppingView callbacks: updateView after data changes, onItemSelected on a
 * pick, plus no-selection, insufficient-balance and error callbacks. A main-looper Handler,
 * created in onCreate, defers list refreshes until the RecyclerView has finished computing its
 * layout.
 */
package com.gartavik.android.topping.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.gartavik.android.common.fragments.RockyAlertDialog
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.topping.DataToppingPresenter
import contract.DataToppingView
import io.finnmobile.R
import view.BasePresenterFragment

class DataToppingFragment : BasePresenterFragment<DataToppingPresenter>(), DataToppingView {

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.info_text)
    lateinit var infoText: RockyTextView

    @BindView(R.id.offerText)
    lateinit var offerTextView: RockyTextView

    @BindView(R.id.offerTextSection)
    lateinit var offerTextSection: RelativeLayout

    @BindView(R.id.confirm_button)
    lateinit var confirmButton: RockyButton

    /**
     * Created in onCreate, so it exists before any selection callback posts a refresh to it.
     */
    private lateinit var handler: Handler
    /**
     * The same object as the inherited presenter, copied here in onCreateView; every use here
     * relies on that assignment having run.
     */
    private lateinit var viewModel: DataToppingPresenter
    private lateinit var adapter: DataToppingAdapter

    override fun showError(apiCallId: Int, message: String?, path: String?) {
        super.handleError(apiCallId, message, path)
    }

    override fun showBuyError(apiCallId: Int, message: String?, path: String?) {
        super.handleError(apiCallId, message, path)
    }

    override fun createPresenter(context: Context): DataToppingPresenter {
        return DataToppingPresenter(this)
    }

    /**
     * Logs the selected item id, then buys with false; only the insufficient-balance dialog's yes
     * button repeats the purchase with true.
     */
    @OnClick fun buyTopping() {
        AnalyticsTracker.logEvent("topping", "confirm", viewModel.getSelectedItemId())
        viewModel.buyItem(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler(Looper.getMainLooper())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_data_topping, container, false)
        ButterKnife.bind(this, view)

        viewModel = presenter
        adapter = DataToppingAdapter(viewModel)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).apply {
            // The !! throws if the divider drawable cannot be resolved.
            setDrawable(ContextCompat.getDrawable(this@DataToppingFragment.requireContext(), R.drawable.divider_topping_item)!!)
        })
        recyclerView.adapter = adapter

        // These visibilities come from the presenter before any data is loaded; updateView applies
        // them again once data arrives.
        confirmButton.visibility = viewModel.getEmptyVisibility()
        offerTextSection.visibility = viewModel.getDescriptionVisibility()

        // Loading is started last, after the adapter is attached, so the presenter's callbacks
        // find the views bound.
        viewModel.loadDataToppings()
        return view
    }

    override fun showNoSelection() {
        Toast.makeText(context, resources.getString(R.string.topping_non_selected_warning), Toast.LENGTH_SHORT).show()
    }

    /**
     * The refresh is posted rather than run at once, because a selection can arrive while the
     * RecyclerView is laying out. Changing its adapter at that point throws an
     * IllegalStateException.
     */
    override fun onItemSelected(position: Int) {
        refreshListWhenReady()
        confirmButton.isEnabled = presenter.hasSelection()
    }

    /**
     * Each call queues one refreshList on the main thread, and refreshList queues another while
     * layout is still running.
     */
    private fun refreshListWhenReady() {
        handler.post(::refreshList)
    }

    // Retries on the next loop while the list is still laying out
    private fun refreshList() {
        if(!recyclerView.isComputingLayout) {
            adapter.refreshItems()
        } else {
            refreshListWhenReady()
        }
    }

    override fun updateView() {
        adapter.refreshItems()
        // The title is only replaced when non-empty, so an empty title keeps the text already
        // shown.
        if (!TextUtils.isEmpty(viewModel.getTitle())) {
            infoText.setHtmlText(viewModel.getTitle())
        }

        offerTextSection.visibility = viewModel.getDescriptionVisibility()
        // The description is only set while its section is visible.
        if (offerTextSection.visibility == View.VISIBLE) {
            offerTextView.setHtmlText(viewModel.getDescription())
        }
        confirmButton.visibility = viewModel.getEmptyVisibility()
    }

    override fun showInsufficientBalance(title: String?) {
        // The dialog needs an attached activity and a non-empty message; otherwise the callback
        // does nothing.
        if (activity != null && title != null && title.isNotEmpty()) {
            val dialog: RockyAlertDialog = RockyAlertDialog.newInstance()
             dialog.setMessage(title)
                 .setPositiveButton(resources.getString(R.string.dialog_button_yes)) { _: View? ->
                     onYesClicked(dialog)
                 }
                 .setNegativeButton(resources.getString(R.string.dialog_button_no)) { _: View? ->
                     onNoClicked(dialog)
                 }
             dialog.show(requireFragmentManager(), "")
        }
    }

    private fun onYesClicked(dialog: RockyAlertDialog) {
        dialog.dismiss()
        // Buys again, this time passing true.
        viewModel.buyItem(true)
    }

    private fun onNoClicked(dialog: RockyAlertDialog) {
        dialog.dismiss()
    }
}

/*
 * Hosts the reward list and takes its presenter from the host activity, which must implement
 * LuckyRewardsPresenterProvider. onAttach stores the host, and onCreateView builds the adapter and
 * list around that presenter. updateEmptyState then switches between the empty view and the list
 * as the reward count changes.
 */
package com.gartavik.android.talvoza.reward

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import app.mission.LuckyRewardsPresenterProvider
import decoration.SpacingItemDecoration
import io.finnmobile.R
import app.ui.support.UiUtils
import view.BaseFragment

class RewardFragment : BaseFragment() {

    private var adapter: RewardAdapter? = null
    private lateinit var mActivity: LuckyRewardsPresenterProvider

    @BindView(R.id.empty_view)
    lateinit var emptyView: LinearLayout

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    /**
     * Must run after onCreateView, because it reads the bound views and the adapter created there.
     * A count of zero shows only the empty view and does not notify the adapter. Any other count
     * shows the list and redraws every row.
     */
    fun updateEmptyState() {
        if (mActivity.presenter.rewardCount == 0) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException when the host context does not implement
        // LuckyRewardsPresenterProvider.
        mActivity = context as LuckyRewardsPresenterProvider
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_reward, container, false)
        ButterKnife.bind(this, view)
        val presenter = mActivity.presenter
        adapter = RewardAdapter(presenter)
        recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        val itemSpacing = UiUtils.dpToPx(4f, requireContext())
        recyclerView.addItemDecoration(SpacingItemDecoration(itemSpacing))

        // The empty view starts hidden and stays hidden until updateEmptyState checks the count.
        emptyView.visibility = View.GONE
        return view
    }

    companion object {
        fun newInstance(): RewardFragment {
            return RewardFragment()
        }
    }
}

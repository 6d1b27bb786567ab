/*
 * Shows the mission list, taking the presenter from a host activity that must implement
 * LuckyRewardsPresenterProvider. onAttach stores the host, onCreateView then builds the adapter
 * and hides both the list and the empty view, and updateEmptyState later shows one of the two and
 * refreshes the rows. updateEmptyState relies on onCreateView having run, because it uses the
 * adapter and bound views.
 */
package com.gartavik.android.talvoza.mission

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mission.LuckyRewardsPresenterProvider
import app.ui.support.UiUtils
import butterknife.BindView
import butterknife.ButterKnife
import decoration.SpacingItemDecoration
import io.finnmobile.R
import view.BaseFragment

class MissionFragment : BaseFragment() {
    //region binding
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.empty_view)
    lateinit var emptyView: LinearLayout

    private var adapter: MissionAdapter? = null
    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: LuckyRewardsPresenterProvider
    //endregion

    fun updateEmptyState() {
        // With missions present, notifyDataSetChanged makes the adapter query the count again:
        // missions plus the tutorial row.
        when (mActivity.presenter.missionCount == 0) {
            true -> {
                emptyView.setVisibility(View.VISIBLE)
                recyclerView.setVisibility(View.GONE)
            }
            false -> {
                recyclerView.setVisibility(View.VISIBLE)
                emptyView.setVisibility(View.GONE)

                // Throws NullPointerException if called before onCreateView has created the
                // adapter.
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement the provider.
        mActivity = context as LuckyRewardsPresenterProvider
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mission, container, false).also { view ->
            ButterKnife.bind(this, view)

            // Both the list and the empty view stay hidden until updateEmptyState chooses one.
            recyclerView.setVisibility(View.GONE)
            mActivity.presenter.trackMissionsView()

            adapter = MissionAdapter(mActivity.presenter)
            recyclerView.setAdapter(adapter)
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.setLayoutManager(layoutManager)
            // Spacing of 4dp is converted to pixels for the current screen density.
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    UiUtils.dpToPx(4f, requireContext())
                )
            )

            emptyView.setVisibility(View.GONE)
        }
    }

    //region static

    companion object {
        fun newInstance(): MissionFragment {
            return MissionFragment()
        }
    }

    //endregion
}

/*
 * Shows one list of friends in a vertical RecyclerView. Each fragment creates its own
 * ViewFriendsPresenter and an adapter over it in onCreate. setFriends pushes a new list into that
 * presenter and then redraws the adapter, so the presenter is the only holder of the rows.
 */
package com.gartavik.android.referfriend.friendlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import app.analytics.AnalyticsTracker
import app.referfriend.ReferFriendView
import app.ui.support.LastItemSpacingDecoration
import com.gartavik.android.referfriend.entity.Friend
import com.gartavik.android.referfriend.viewfriend.ViewFriendsPresenter

import io.finnmobile.R

import view.BaseFragment

class FriendListFragment : BaseFragment(),
    ReferFriendView {

    private lateinit var mViewModel: ViewFriendsPresenter
    private lateinit var mAdapter: FriendListAdapter

    @BindView(R.id.recycler_view) lateinit var recyclerView: RecyclerView

    // Lists arrive through setFriends.
    override fun showFriendLists(
        allFriends: List<Friend>,
        activeFriends: List<Friend>,
        inactiveFriends: List<Friend>
    ) {

    }

    override fun toggleLoadingDialog(show: Boolean) {
        super.toggleLoadingDialog(show)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These are built in onCreate rather than onCreateView, so they outlive a destroyed view
        // and the same adapter is set on the next RecyclerView.
        mViewModel = ViewFriendsPresenter(this)
        mAdapter = FriendListAdapter(mViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_friend_list, container, false)
        // This must run before recyclerView is read below, or the lateinit field throws.
        ButterKnife.bind(this, view)

        recyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(
            LastItemSpacingDecoration(
                recyclerView.context,
                DividerItemDecoration.VERTICAL,
                true))

        recyclerView.adapter = mAdapter

        return view
    }

    /**
     * Any exception while updating, including a call before onCreate has set mViewModel, is logged
     * to analytics and not rethrown. In that case the list keeps its old contents.
     */
    fun setFriends(list: List<Friend>) {
        try {
            mViewModel.updateFriends(list)
            mAdapter.refresh()
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }

    }
}

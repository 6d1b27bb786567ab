/*
 * Fills each friend row from the shared ViewFriendsPresenter. The list size comes from its count,
 * and every text, icon and background for a row is fetched from it by adapter position. The
 * adapter keeps no friend data of its own, so after the presenter's friends change, a caller must
 * invoke refresh for the rows to rebind.
 */
package com.gartavik.android.referfriend.friendlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.referfriend.viewfriend.ViewFriendsPresenter

import io.finnmobile.R

class FriendListAdapter(private val mViewModel: ViewFriendsPresenter) :
    RecyclerView.Adapter<FriendListAdapter.FriendViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(R.layout.item_friend, parent, false)
        return FriendViewHolder(view)
    }

    /**
     * Every getter is asked for the same position, so the presenter must answer for any index
     * below its count.
     */
    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        holder.nameText.text = mViewModel.getFriendName(position)
        holder.statusIcon.background = mViewModel.getStatusIcon(position)
        holder.statusText.text = mViewModel.getStatusText(position)
        holder.joinDateText.text = mViewModel.getSinceText(position)
        holder.numberText.text = mViewModel.getFriendEmail(position)
        holder.rootView.background = mViewModel.getItemBackground(position)
    }

    override fun getItemCount(): Int {
        return mViewModel.count
    }

    /**
     * Marks every row stale, since the adapter cannot tell which positions changed inside the
     * presenter.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    inner class FriendViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.root_view) lateinit var rootView: RelativeLayout

        @BindView(R.id.name_text) lateinit var nameText: RockyTextView

        @BindView(R.id.status_icon) lateinit var statusIcon: RockyImageView

        @BindView(R.id.status_text) lateinit var statusText: RockyTextView

        @BindView(R.id.join_date_text) lateinit var joinDateText: RockyTextView

        @BindView(R.id.number_text) lateinit var numberText: RockyTextView

        /**
         * Binding runs here so the lateinit views are set before onBindViewHolder first reads
         * them.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}

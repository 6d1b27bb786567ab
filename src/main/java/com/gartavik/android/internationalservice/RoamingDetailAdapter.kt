/*
 * Feeds a RecyclerView with roaming detail rows whose values are all pulled from
 * InternationalServicePresenter on demand, mixed with clickable "more information" rows. The row
 * count comes from getRoamingMode(reversed), the row kind from isKeyAllowed, and the row text from
 * presenter getters at the position plus an offset that depends on reversed. The adapter keeps no
 * data of its own, so rows are only rebound to changed presenter data once refresh is called.
 */
package com.gartavik.android.internationalservice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView

import io.finnmobile.R

class RoamingDetailAdapter(private val presenter: InternationalServicePresenter, private val reversed: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return presenter.getRoamingMode(reversed)
    }

    /**
     * Rows whose key the presenter disallows get type 1, a more-information row; allowed keys get
     * type 0. This check uses the raw position, without the offset that onBindViewHolder adds.
     */
    override fun getItemViewType(i: Int): Int {
        return when (!presenter.isKeyAllowed(i, reversed)) {
            true -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // A reversed list reads presenter indexes from 0; otherwise it starts at
        // getRoamingMode(true) - 1, so if that count is 3, row 0 reads index 2 and row 1 reads
        // index 3.
        val offset = if (reversed) 0 else presenter.getRoamingMode(true) - 1
        if (holder is RoamingDetailAdapter.RoamingDetailViewHolder) {
            holder.bindKeys(presenter.getRoamingKeyLabel(i + offset), presenter.getCallingCountryName(i + offset))
            holder.bindValues(presenter.getNetworkRate(i + offset), presenter.getRoamingValueText(i + offset), presenter.getNetworkInfo(i + offset), presenter.isNetworkFlagKey(i + offset), presenter.isNetworkAvailable(i + offset))
        } else if (holder is RoamingDetailAdapter.MoreInfoViewHolder) {
            // Tapping anywhere in the row runs the reload listener the presenter creates.
            holder.layout.setOnClickListener(presenter.createReloadListener())
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than 0 gets the more-information layout.
        if (i == 0) {
            holder = RoamingDetailViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_roaming_detail, viewGroup, false))
        } else {
            holder = MoreInfoViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_more_information, viewGroup, false))
        }
        return holder
    }

    inner class MoreInfoViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @BindView(R.id.content_layout)
        lateinit var layout: RelativeLayout

        init {
            ButterKnife.bind(this, v)
        }
    }

    inner class RoamingDetailViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @BindView(R.id.icon_checkmark)
        lateinit var iconCheckmark: RockyImageView
        @BindView(R.id.detail_key_bold)
        lateinit var keyBoldText: RockyTextView
        @BindView(R.id.detail_key_regular)
        lateinit var keyRegularText: RockyTextView
        @BindView(R.id.detail_value_bold)
        lateinit var valueBoldText: RockyTextView
        @BindView(R.id.detail_value_colored)
        lateinit var valueColorText: RockyTextView
        @BindView(R.id.detail_value_regular)
        lateinit var valueRegularText: RockyTextView

        init {
            // ButterKnife fills the lateinit views here; using bindKeys or bindValues before this
            // throws UninitializedPropertyAccessException.
            ButterKnife.bind(this, v)
        }


        fun bindKeys(regularKey: String?, boldKey: String?) {
            keyRegularText.text = regularKey
            keyBoldText.text = boldKey
        }

        fun bindValues(boldValue: String?, regularValue: String?, colorValue: String?, showCheckmark: Boolean, available: Boolean) {
            valueBoldText.text = boldValue
            valueRegularText.text = regularValue
            valueColorText.text = colorValue

            // The icon appears only for flag keys, and its background drawable switches on
            // availability; otherwise GONE removes it from the layout.
            if (showCheckmark) {
                iconCheckmark.visibility = View.VISIBLE
                iconCheckmark.setBackgroundDrawable(ContextCompat.getDrawable(itemView.context, if (available) 2131231136 else 2131231056))
            } else {
                iconCheckmark.visibility = View.GONE
            }
        }
    }

    companion object
}

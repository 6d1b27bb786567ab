/*
 * Serves as a RecyclerView adapter that takes every displayed value from
 * InternationalServicePresenter by position. The item count, names, dial codes, flag visibility,
 * flag loading and click listeners all come from the presenter, so its list state alone decides
 * what is shown. Each holder binds its views with ButterKnife when it is created.
 */
package com.gartavik.android.internationalservice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

class CountryAdapter constructor(
    mViewModel: InternationalServicePresenter
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {
    private val presenter: InternationalServicePresenter

    init {
        presenter = mViewModel
    }

    /**
     * The dial code text and the flag are set only when visible. A recycled holder whose views are
     * hidden keeps the old text and image. The click listener is built from
     * holder.adapterPosition, while the other values use the position argument.
     */
    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.regionName.text = presenter.getCountryName(position)
        holder.regionCode.visibility = presenter.getDialCodeVisibility(position)
        if (holder.regionCode.visibility == View.VISIBLE) {
            holder.regionCode.text = presenter.getDialCodeText(position)
        }
        holder.regionLayout.setOnClickListener(
        presenter.createCountryClickListener(holder.adapterPosition))
        holder.regionIcon.visibility = presenter.getIsoCodeVisibility(position)
        if (holder.regionIcon.visibility == View.VISIBLE) {
            presenter.loadFlagAt(position, holder.regionIcon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context).
        inflate(R.layout.item_country, parent, false)
        return CountryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return presenter.getCountryCount()
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter. The lateinit views are
     * filled by ButterKnife.bind in init, and reading them before that throws.
     */
    inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.region_layout)
        lateinit var regionLayout: RelativeLayout

        @BindView(R.id.region_icon)
        lateinit var regionIcon: RockyImageView

        @BindView(R.id.region_name)
        lateinit var regionName: RockyTextView

        @BindView(R.id.region_code)
        lateinit var regionCode: RockyTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}

/*
 * Shows one row per Network with its name and passes the tapped row's Network to an optional
 * ProviderClickListener. The list is fixed at construction, and its size is the item count.
 */
package com.gartavik.android.internationalservice.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.internationalservice.Network

import listener.ProviderClickListener

import io.finnmobile.R

/**
 * Adapter listing providers (networks).
 */
class ProviderAdapter(private val providers: List<Network>, private val listener: ProviderClickListener?) : RecyclerView.Adapter<ProviderAdapter.ProviderViewHolder>() {

    override fun onBindViewHolder(providerViewHolder: ProviderViewHolder, i: Int) {
        providerViewHolder.name.text = providers[i].networkName

        // The Network is captured at bind time; a recycled row gets a new listener on its next
        // bind, so a click reports the network that was bound last.
        val network = providers[providerViewHolder.adapterPosition]
        providerViewHolder.layout.setOnClickListener { view -> onProviderClick(this, network, view) }
    }

    /**
     * Forwards a provider click to the listener, if any.
     */
    private fun onProviderClick(adapter: ProviderAdapter, network: Network, v: View) {
        // A null listener turns clicks into no-ops.
        adapter.listener?.onProviderSelected(network)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ProviderViewHolder {
        return ProviderViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_provider, viewGroup, false))
    }

    override fun getItemCount(): Int {
        return providers.size
    }

    /**
     * The !! makes a null view fail at construction, before ButterKnife binds anything.
     */
    inner class ProviderViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        @BindView(R.id.provider_layout)
        lateinit var layout: RelativeLayout

        @BindView(R.id.provider_name)
        lateinit var name: RockyTextView

        init {
            ButterKnife.bind(this, view!!)
        }
    }
}

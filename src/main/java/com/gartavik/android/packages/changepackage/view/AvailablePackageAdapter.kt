/*
 * RecyclerView adapter for the available packages that tracks which one is chosen. updatePackages
 * replaces the list and moves the selection to the last recommended package. selectedPackage reads
 * the list at selectedIndex. Each row's promoted flag picks between the normal and promoted
 * layouts and their holders. Both holder types receive this adapter and the PackageView callback.
 */
package com.gartavik.android.packages.changepackage.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gartavik.android.packages.entity.Package
import app.ui.binding.NormalPackageItemBinding
import app.ui.binding.PromotedPackageItemBinding
import app.packages.PackageView
import app.packages.adapter.PackageViewHolder
import app.packages.adapter.RecommendedPackageViewHolder

class AvailablePackageAdapter(private val adapterCallback: PackageView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The values serve only as RecyclerView view types, and getItemViewType and onCreateViewHolder
     * compare against them.
     */
    internal enum class ItemType(val value: Int) {
        NORMAL(2),
        PROMOTE(4),
    }

    private var packages: List<Package> = emptyList()
    val selectedPackage: Package
        get() = packages[selectedIndex]

    /**
     * Starts at 0 and stays unchanged when updatePackages receives an empty list.
     */
    var selectedIndex = 0

    fun updatePackages(packageList: List<Package>) {
        packages = packageList
        // Example: recommended flags [false, true, true] give selectedIndex 2.
        if (packages.isNotEmpty()) {
            // Select the last recommended package, -1 if there is none
            selectedIndex = packages.indexOfLast { it.isRecommended };
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return packages.size
    }

    override fun getItemViewType(position: Int): Int {
        // Promotion decides the layout, independently of the isRecommended flag used for
        // selection.
        return if (packages[position].promoted) ItemType.PROMOTE.value else ItemType.NORMAL.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        if (holder is RecommendedPackageViewHolder) {
            val recommendedHolder = holder as RecommendedPackageViewHolder
            recommendedHolder.bind(packages[index])
        } else if (holder is PackageViewHolder) {
            val packageHolder = holder as PackageViewHolder
            packageHolder.bind(packages[index])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        // Any type other than NORMAL's value gets the promoted layout and holder.
        return if (type == ItemType.NORMAL.value) {
            val itemView = NormalPackageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PackageViewHolder(itemView, this, adapterCallback)
        } else {
            val itemView = PromotedPackageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RecommendedPackageViewHolder(itemView, this, adapterCallback)
        }
    }
}

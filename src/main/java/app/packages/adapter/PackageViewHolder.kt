/*
 * Binds one ordinary row of the available-package list and turns a tap on it into a selection
 * change. bind copies the Package's texts and flags into the views and reads the parent adapter's
 * selectedIndex to pick the check icon, its opacity and the row tint. A tap goes through
 * onItemClick, which asks the adapter to redraw the old and new selected rows and then stores the
 * new index, so those rows pick it up when they bind again.
 */
package app.packages.adapter

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.packages.PackageView
import app.text.StringUtils
import app.ui.binding.NormalPackageItemBinding
import app.ui.support.PackageLabels
import com.gartavik.android.packages.changepackage.view.AvailablePackageAdapter
import com.gartavik.android.packages.entity.Package
import io.finnmobile.R

class PackageViewHolder(
    private val itemBinding: NormalPackageItemBinding,
    private val parentAdapter: AvailablePackageAdapter,
    private val adapterCallback: PackageView
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Holders are recycled, so visibility is set in both branches of each check to clear what the
     * previous package left on screen.
     */
    fun bind(packageItem: Package) {
        val context = itemBinding.root.context

        itemBinding.nameText.text = packageItem.name
        itemBinding.priceText.text = PackageLabels.formatPrice(packageItem)
        itemBinding.dataText.text = PackageLabels.formatDataAllowance(context, packageItem)
        itemBinding.voiceText.text = PackageLabels.formatMinutes(context, packageItem)

        if (packageItem.isPopular) {
            itemBinding.popularLabel.visibility = View.VISIBLE
            itemBinding.popularFlagImage.visibility = View.VISIBLE
        } else {
            itemBinding.popularLabel.visibility = View.GONE
            itemBinding.popularFlagImage.visibility = View.GONE
        }

        if (packageItem.isCurrent) {
            itemBinding.currentPackageLabel.visibility = View.VISIBLE
            itemBinding.packageNameContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_package_name_current)
            itemBinding.nameText.setTextColor(ContextCompat.getColor(context, R.color.lightPrimaryText))
        } else {
            itemBinding.currentPackageLabel.visibility = View.GONE
            itemBinding.packageNameContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            itemBinding.nameText.setTextColor(ContextCompat.getColor(context, R.color.itemWhiteBackground))
        }

        if (PackageLabels.isUnlimited(packageItem)) {
            itemBinding.plusAdditionalContainer.visibility = View.GONE
        } else {
            itemBinding.plusAdditionalContainer.visibility = View.VISIBLE
            // Speed text is "<value> <unit>"
            val split = StringUtils.split(packageItem.limitedDataSpeed, " ")
            // Value and unit are written only when the split gives at least two parts; two
            // space-separated parts give value = first part and unit = second, and any further
            // parts are ignored.
            if (split.size > 1) {
                val value = split[0]
                val unit = split[1]

                itemBinding.plusInternetValueText.text = value
                itemBinding.plusInternetUnitText.text = unit
            }
        }

        // Both extra texts start hidden and appear only when the extra-text flag is on, the
        // package is not the current one and all three extra fields are non-empty.
        itemBinding.extraDataText.visibility = View.GONE
        itemBinding.extraCallText.visibility = View.GONE
        if (packageItem.isDisplayExtraText && !packageItem.isCurrent) {
            if (!StringUtils.isNullOrEmpty(packageItem.extraData)
                && !StringUtils.isNullOrEmpty(packageItem.extraMinute)
                && !StringUtils.isNullOrEmpty(packageItem.extraBillCycle)
            ) {
                itemBinding.extraDataText.text = PackageLabels.formatExtraData(context, packageItem)
                itemBinding.extraDataText.visibility = View.VISIBLE
                itemBinding.extraCallText.text = PackageLabels.formatExtraMinutes(context, packageItem)
                itemBinding.extraCallText.visibility = View.VISIBLE
            }
        }

        // A selected row gets full opacity and the active icon. The current package gets the
        // disabled icon, since a tap can't select it. Any other row gets 0.4 opacity and the
        // default icon.
        val imageRes: Int
        if (parentAdapter.selectedIndex == adapterPosition) {
            itemBinding.checkedImageView.alpha = 1f
            imageRes = R.drawable.ic_check_active
        } else {
            if (packageItem.isCurrent) {
                imageRes = R.drawable.ic_check_disabled
            } else {
                itemBinding.checkedImageView.alpha = 0.4f
                imageRes = R.drawable.ic_check_default
            }
        }

        itemBinding.checkedImageView.setImageResource(imageRes)
        // Background resource 0 removes the selected tint from rows that are not selected.
        if (parentAdapter.selectedIndex == adapterPosition) itemBinding.mainContent.setBackgroundColor(Color.parseColor("#E9FAF2")) else itemBinding.mainContent.setBackgroundResource(
            0
        )

        // The listener is replaced on every bind, so it always acts on the package now shown in
        // this holder.
        itemBinding.root.setOnClickListener { v -> onItemClick(packageItem, this, v) }

    }

    /**
     * Taps on the current package or on the already selected row do nothing. Otherwise the old and
     * new positions are marked changed before selectedIndex is updated; notifyItemChanged only
     * schedules a rebind, so both rows read the new index when they bind.
     */
    private fun onItemClick(item: Package, holder: PackageViewHolder, view: View) {
        if (item.isCurrent || holder.parentAdapter
                .selectedIndex == holder.adapterPosition
        ) return

        holder.parentAdapter.notifyItemChanged(holder.parentAdapter.selectedIndex, false)
        holder.parentAdapter.notifyItemChanged(holder.adapterPosition, false)
        holder.parentAdapter.selectedIndex = holder.adapterPosition

        holder.adapterCallback.hideLoading()
    }

}

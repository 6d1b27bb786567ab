/*
 * Binds one promoted row of the available-package list and handles a tap that selects it. It fills
 * the same package texts, popular marker, speed block and extra texts as the ordinary row. Current
 * and selection state are shown by swapping drawables on the name strip and on the whole card
 * rather than by changing text color or opacity. Selection is read from the parent adapter's
 * selectedIndex. A tap on the main content goes through onItemClick, which redraws the old and new
 * selected positions and then records the new index.
 */
package app.packages.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.packages.PackageView
import app.text.StringUtils
import app.ui.binding.PromotedPackageItemBinding
import app.ui.support.PackageLabels
import com.gartavik.android.packages.changepackage.view.AvailablePackageAdapter
import com.gartavik.android.packages.entity.Package
import io.finnmobile.R

class RecommendedPackageViewHolder(
    private val itemBinding: PromotedPackageItemBinding,
    private val parentAdapter: AvailablePackageAdapter,
    private val adapterCallback: PackageView
) : RecyclerView.ViewHolder(itemBinding.root) {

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

        // Only the name strip's drawable changes with current state; the name text color is left
        // as the layout sets it.
        if (packageItem.isCurrent) {
            itemBinding.currentPackageLabel.visibility = View.VISIBLE
            itemBinding.packageNameContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_package_name_current)
        } else {
            itemBinding.currentPackageLabel.visibility = View.GONE
            itemBinding.packageNameContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_package_name_fever)
        }

        if (PackageLabels.isUnlimited(packageItem)) {
            itemBinding.plusAdditionalContainer.visibility = View.GONE
        } else {
            itemBinding.plusAdditionalContainer.visibility = View.VISIBLE
            // Speed text is "<value> <unit>"
            val split = StringUtils.split(packageItem.limitedDataSpeed, " ")
            // Value and unit are filled only when the speed text splits into at least two
            // space-separated parts, taking the first two.
            if (split.size > 1) {
                val value = split[0]
                val unit = split[1]

                itemBinding.plusInternetValueText.text = value
                itemBinding.plusInternetUnitText.text = unit
            }
        }

        // Extra texts are hidden first, then shown only for a package that is not current, has its
        // extra-text flag on and has all three extra fields non-empty.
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

        // The card drawable and the check icon are chosen together. The selected row gets the
        // active card and active icon. The current package gets the plain card and the disabled
        // icon. Every other row gets the plain card and the default icon.
        val imageRes: Int
        if (parentAdapter.selectedIndex == adapterPosition) {
            val bg = ContextCompat.getDrawable(context, R.drawable.bg_package_fever_active)
            itemBinding.packageContainer.background = bg
            imageRes = R.drawable.ic_recommend_check_active
        } else {
            if (packageItem.isCurrent) {
                val bg = ContextCompat.getDrawable(context, R.drawable.bg_package_fever)
                itemBinding.packageContainer.background = bg
                imageRes = R.drawable.ic_check_disabled
            } else {
                val bg = ContextCompat.getDrawable(context, R.drawable.bg_package_fever)
                itemBinding.packageContainer.background = bg
                imageRes = R.drawable.ic_recommand_check_default
            }
        }

        itemBinding.checkedImageView.setImageResource(imageRes)
        // The listener sits on mainContent rather than the root and is reset on each bind, so it
        // holds the package bound last.
        itemBinding.mainContent.setOnClickListener { v -> onItemClick(packageItem, this, v) }
    }

    /**
     * Ignores taps on the current package and on the row already selected. Otherwise it schedules
     * a redraw of both affected positions before storing the new selectedIndex, which those rows
     * read when they rebind, then calls hideLoading on the screen callback.
     */
    private fun onItemClick(item: Package, holder: RecommendedPackageViewHolder, view: View) {
        if (item.isCurrent || holder.parentAdapter
                .selectedIndex == holder.adapterPosition
        ) return

        holder.parentAdapter.notifyItemChanged(holder.parentAdapter.selectedIndex, false)
        holder.parentAdapter.notifyItemChanged(holder.adapterPosition, false)
        holder.parentAdapter.selectedIndex = holder.adapterPosition

        holder.adapterCallback.hideLoading()
    }

}

/*
 * Wraps one inflated environment row and exposes its text and check views. Each row click is
 * passed to the supplied lambda as the holder's adapter position.
 */
package app.environment

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EnvSelectionBinding

class EnvironmentViewHolder(viewGroup: EnvSelectionBinding, private val onClick: (Int) -> Unit) : RecyclerView.ViewHolder(viewGroup.root) {

    val environmentTextView: AppCompatTextView = viewGroup.environmentTextView
    val checkImageView: AppCompatImageView = viewGroup.checkImageView

    init {
        // The position is read when the click happens, so a recycled holder reports the row it
        // currently shows.
        itemView.setOnClickListener { onClick.invoke(adapterPosition) }
    }
}

/*
 * Shows a fixed list of six environment names in a RecyclerView and puts a check icon on the
 * selected one. Each view holder reports the position of a clicked row, and the adapter turns it
 * into a name for the onClick lambda. Setting selectedEnv rebinds every row, so the check moves to
 * the new row.
 */
package app.environment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EnvSelectionBinding

class EnvironmentAdapter(private var mSelectedEnv: String, private val onClick: (String) -> Unit) : RecyclerView.Adapter<EnvironmentViewHolder>() {

    /**
     * The order matters: adapter positions index straight into this array, so position 0 is always
     * the first name.
     */
    private val environments = arrayOf("Integration", "Bangkok", "Pattaya", "Phuket", "Pai", "Krabi")

    var selectedEnv: String
        get() = mSelectedEnv
        set(value) {
            mSelectedEnv = value
            // The whole list is refreshed because two rows change, the one that loses the check
            // and the one that gains it.
            notifyDataSetChanged()
        }

    private fun getEnvironmentName(position: Int): String {
        return environments[position]
    }

    private fun isSelectedEnv(position: Int): Boolean {
        // The match is exact and case-sensitive, so a name not in the array leaves every row
        // unchecked.
        return mSelectedEnv == getEnvironmentName(position)
    }

    override fun onBindViewHolder(holder: EnvironmentViewHolder, position: Int) {
        holder.environmentTextView.text = getEnvironmentName(position)
        // INVISIBLE rather than GONE keeps the icon's space, so row text stays aligned whether or
        // not a row is checked.
        holder.checkImageView.visibility = if (isSelectedEnv(position)) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnvironmentViewHolder {
        val binding = EnvSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A click only reports the name. The selection changes only when the caller sets
        // selectedEnv.
        return EnvironmentViewHolder(binding) { onClick.invoke(getEnvironmentName(it)) }
    }

    override fun getItemCount(): Int {
        return environments.size
    }
}

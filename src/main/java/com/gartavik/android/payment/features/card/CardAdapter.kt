/*
 * Lists the saved cards in a RecyclerView, with PaymentPresenter as the only data source. The
 * presenter supplies the row count, each row's icons and text, and click and touch listeners built
 * for each position. refresh rebinds every row after the presenter's data changes.
 */
package com.gartavik.android.payment.features.card

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.payment.PaymentPresenter
import io.finnmobile.R

class CardAdapter(private val mViewModel: PaymentPresenter) :
        RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    override fun getItemCount(): Int = mViewModel.getCardCount()

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // Listeners are rebuilt on every bind because a recycled holder may now show a different
        // position. Each listener keeps the position it was bound with, so rows must be rebound
        // through refresh after the list changes.
        holder.rootView.setOnClickListener(mViewModel.createClickListener(position))
        holder.radioIcon.setImageDrawable(mViewModel.getRadioIcon(position))
        holder.cardLogo.setImageDrawable(mViewModel.getCardIcon(position))
        holder.cardNumber.text = mViewModel.getCardNumberText(position)
        // Attaches a touch listener without performClick; the SuppressLint on this method silences
        // the accessibility lint warning for it.
        holder.removeButton.setOnTouchListener(
                mViewModel.createCardTouchListener(holder.removeButton, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardAdapter.CardViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_card, parent, false)

        return CardViewHolder(view)
    }

    fun refresh() {
        // Rebinds every row, so each position-based listener is rebuilt as well.
        notifyDataSetChanged()
    }

    inner class CardViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

        @BindView(R.id.root_view) lateinit var rootView: RelativeLayout
        @BindView(R.id.radio_icon) lateinit var radioIcon: RockyImageView
        @BindView(R.id.card_logo) lateinit var cardLogo: RockyImageView
        @BindView(R.id.card_number) lateinit var cardNumber: RockyTextView
        @BindView(R.id.remove_button) lateinit var removeButton: RockyTextView

        init {
            // The !! throws if the holder is built without a view.
            ButterKnife.bind(this, view!!)
        }
    }
}

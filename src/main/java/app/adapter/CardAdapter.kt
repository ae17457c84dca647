/*
 * Shows a list of BenefitItem cards in a RecyclerView. setItems swaps in a whole new list, and
 * each holder fills one card's background, shadow, texts and image from resource ids held in the
 * item.
 */
package app.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.data.model.BenefitItem
import app.databinding.CardTextBinding

class CardAdapter : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    private var items: List<BenefitItem> = emptyList()

    /**
     * Replaces the list outright and refreshes every row, since there is no diffing, so any update
     * rebinds all visible cards.
     */
    fun setItems(value: List<BenefitItem>) {
        items = value
        notifyDataSetChanged()
    }

    class CardViewHolder(private val binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root) {

        private val context: Context = binding.root.context

        fun bind(item: BenefitItem) {
            with (binding) {

                cardView.setCardBackgroundColor(ContextCompat.getColor(context, item.imageBackColorRes))

                // The outline shadow colour setters exist only from API 28 (P), so older devices
                // keep the default card shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cardView.outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.cardColor)
                    cardView.outlineSpotShadowColor = ContextCompat.getColor(context, R.color.cardColor)
                }
                // The subtitle view gets the item's title text and the title view gets its
                // description, in that crossed order.
                subtitleView.text = context.getString(item.titleRes)
                titleView.text = context.getString(item.descriptionRes)
                imageView.setImageResource(item.imageRes)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CardViewHolder {
        val binding = CardTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

}

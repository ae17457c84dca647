/*
 * Shows a fixed list of ModalItem entries as icon-and-label rows. Each row is inflated from
 * icon_label_layout, and binding copies the item's image resource and description text into it.
 * The list is set once at construction and there is no update method, so the row count never
 * changes.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.data.model.ModalItem

class IconListAdapter(
    private val items: List<ModalItem>
) : RecyclerView.Adapter<IconListAdapter.IconViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.icon_label_layout, parent, false)
        return IconViewHolder(view)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val iconView: ImageView = view.findViewById(R.id.iconLabelIcon)
        private val labelView: TextView = view.findViewById(R.id.iconLabelText)

        fun bind(item: ModalItem) {
            iconView.setImageResource(item.image)
            labelView.text = item.textDescription
        }

    }
}

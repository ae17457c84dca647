/*
 * Shows BenefitItem feature cards through a ListAdapter, so each submitted list is diffed with
 * FeatureDiffCallback and each holder binds the entry at its position in currentList. Binding
 * fills texts, icon, tint and stroke from resource ids, shows the tag only when one is present,
 * and applies an optional icon padding.
 */
package app.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.model.BenefitItem
import app.databinding.MaterialCardBinding2
import app.ui.util.BounceTouchListener
import app.ui.util.hide
import app.ui.util.show

class FeatureAdapter: ListAdapter<BenefitItem, FeatureAdapter.FeatureViewHolder>(FeatureDiffCallback()) {

    private val tagHelper = BounceTouchListener()

    inner class FeatureViewHolder(private val binding: MaterialCardBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = currentList[position]
            val context = binding.root.context

            with(binding) {

                subtitleText.text = context.getString(item.titleRes)
                titleText.text = context.getString(item.descriptionRes)
                iconImage.setImageResource(item.imageRes)
                iconImage.backgroundTintList = ContextCompat.getColorStateList(context, item.imageBackColorRes)
                cardView.strokeColor = ContextCompat.getColor(context, item.strokeColorRes)

                // Both branches set visibility, so a recycled card never keeps the tag of an
                // earlier item.
                if (item.tag != null) {
                    txtTag.text = context.getString(item.tag)
                    txtTag.show()
                } else txtTag.hide()

                item.customImagePadding?.let {
                    // customImagePadding is in dp and is scaled by the system display density, so
                    // 8 on a density 2.0 screen gives 16 px on every side.
                    val paddingPx = (it * Resources.getSystem().displayMetrics.density).toInt()
                    iconImage.updatePadding(paddingPx, paddingPx, paddingPx, paddingPx)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeatureViewHolder {
        val binding = MaterialCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeatureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.bind(position)
    }

    class FeatureDiffCallback : DiffUtil.ItemCallback<BenefitItem>() {
        /**
         * Rows are matched by title resource and their contents always count as equal, so a diff
         * never rebinds a matched item even when its other fields change.
         */
        override fun areItemsTheSame(oldItem: BenefitItem, newItem: BenefitItem): Boolean =
            oldItem.titleRes == newItem.titleRes

        override fun areContentsTheSame(
            oldItem: BenefitItem,
            newItem: BenefitItem
        ): Boolean = true
    }

}

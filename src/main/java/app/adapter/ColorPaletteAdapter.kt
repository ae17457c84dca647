/*
 * Builds a fixed palette of 120 colours once, at construction, and shows each one as a clickable
 * swatch that reports its colour int through onClick. The list is a row of twelve greys followed
 * by nine rows derived from the twelve base colours: four darker rows, the unchanged base row,
 * then four lighter rows. Holders index shades by adapter position, so bind and click read the
 * same entry.
 */
package app.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.EmptyViewBinding
import app.ui.util.darken
import app.ui.util.lighten

class ColorPaletteAdapter(
    private val context: Context, private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<ColorPaletteAdapter.PaletteViewHolder>() {

    /**
     * Twelve base colours, one per column, whose order sets the column order of every derived row.
     * It is declared before shades so that it is already filled when buildShades runs.
     */
    private val basePalette: List<Int> = listOf(
        ContextCompat.getColor(context, R.color.shade1),
        ContextCompat.getColor(context, R.color.shade3),
        ContextCompat.getColor(context, R.color.shade10),
        ContextCompat.getColor(context, R.color.shade7),
        ContextCompat.getColor(context, R.color.shade9),
        ContextCompat.getColor(context, R.color.shade11),
        ContextCompat.getColor(context, R.color.shade8),
        ContextCompat.getColor(context, R.color.shade5),
        ContextCompat.getColor(context, R.color.shade12),
        ContextCompat.getColor(context, R.color.shade6),
        ContextCompat.getColor(context, R.color.shade4),
        ContextCompat.getColor(context, R.color.shade2)
    )

    var shades: List<Int> = buildShades()
        private set

    private fun buildShades(): List<Int> = buildList {
        // Greys run down from 255 in steps of 255/12 with integer division, so for example i = 11
        // gives 255 - 233 = 22.
        repeat(12) { i ->
            val gray = 255 - (i * 255 / 12)
            add(Color.rgb(gray, gray, gray))
        }

        repeat(9) { level ->
            repeat(12) { index ->
                val base = basePalette[index]
                // Levels 0 to 3 pass 0.4, 0.55, 0.7 and 0.85 to darken, level 4 keeps the base,
                // and levels 5 to 8 pass 0.2, 0.4, 0.6 and 0.8 to lighten.
                val newColor = when {
                    level < 4 -> base.darken(0.4f + (level * 0.6f / 4))
                    level == 4 -> base
                    else -> base.lighten(((level - 4f) * 0.8f) / 4)
                }
                add(newColor)
            }
        }
    }

    inner class PaletteViewHolder(private val binding: EmptyViewBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * The size is the screen width minus the content padding on both sides, split into twelve;
         * bind applies it only as the swatch height.
         */
        private val swatchSize: Int = run {
            val paddingPxF = context.resources.getDimension(R.dimen.content_padding)
            ( (Resources.getSystem().displayMetrics.widthPixels - 2 * paddingPxF) / 12).toInt()
        }

        init {
            binding.root.setOnClickListener(this)
        }

        fun bind(position: Int) {
            val color = shades[position]
            binding.contentView.layoutParams.height = swatchSize
            binding.contentView.setBackgroundColor(color)
        }

        override fun onClick(v: View) {
            val pos = adapterPosition
            // NO_POSITION means the holder is no longer tied to an item, so the tap is ignored.
            if (pos != RecyclerView.NO_POSITION && v == binding.root) {
                onClick.invoke(shades[pos])
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaletteViewHolder {
        val binding = EmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaletteViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PaletteViewHolder,
        position: Int
    ) = holder.bind(position)

    override fun getItemCount(): Int = shades.size
}

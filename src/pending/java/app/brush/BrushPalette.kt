/*
 * Builds a fixed list of six brushes from Android resources and exposes them by slot index,
 * together with a BrushState bound to this palette. The init block decodes bitmaps, reads pixel
 * sizes, fills the slots in index order, and then resets every brush to size 0.5 and black. state
 * is created before init fills the list, which works only because BrushState's constructor never
 * calls getBrush.
 */
package app.brush

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import app.R
import app.brush.basic.SolidBrush
import app.brush.basic.SpacingBrush
import app.brush.bitmap.ShapeBrush
import app.brush.bitmap.TextureBrush

class BrushPalette(private val resources: Resources) {
    /**
     * Slot indices must run consecutively from 0, since each ArrayList.add(index, …) below throws
     * if the index is past the current size.
     */
    companion object {
        private const val BRUSH_SOLID = 0
        private const val BRUSH_ROUND = 1
        private const val BRUSH_STENCIL = 2
        private const val BRUSH_POLKA = 3
        private const val BRUSH_ERASER = 4
        private const val BRUSH_PAN = 5
    }

    private val brushes = ArrayList<Brush>()
    val state = BrushState(this)
    /**
     * Any index outside 0..5 throws IndexOutOfBoundsException.
     */
    fun getBrush(i: Int) = brushes[i]

    init {
        val brush1 = SolidBrush(
            resources.getDimensionPixelSize(R.dimen.brush_solid_width),
            resources.getDimensionPixelSize(R.dimen.brush_solid_height))
        val shape = BitmapFactory.decodeResource(resources, R.drawable.brush_shape_round)
        val brush2 = ShapeBrush(shape,
            resources.getDimensionPixelSize(R.dimen.brush_round_min_diam),
            resources.getDimensionPixelSize(R.dimen.brush_round_max_diam), 14)
        val texture = BitmapFactory.decodeResource(resources, R.drawable.brush_texture_bubbly)
        val brush3 = TextureBrush(texture,
            resources.getDimensionPixelSize(R.dimen.brush_texture_bubbly_tile_width),
            resources.getDimensionPixelSize(R.dimen.brush_texture_bubbly_tile_height), 6)
        val brush4 = SpacingBrush(
            resources.getDimensionPixelSize(R.dimen.brush_spacing_gap_size),
            resources.getDimensionPixelSize(R.dimen.brush_spacing_min_dim))
        // The eraser and pan slots share one brush instance
        val brush5: Brush = SolidBrush(0, 0)
        brushes.add(BRUSH_SOLID, brush1)
        brushes.add(BRUSH_ROUND, brush2)
        brushes.add(BRUSH_STENCIL, brush3)
        brushes.add(BRUSH_POLKA, brush4)
        brushes.add(BRUSH_ERASER, brush5)
        // Because both slots hold one object, changing size or color through either slot also
        // changes the other.
        brushes.add(BRUSH_PAN, brush5)

        // Runs only after all slots are filled, so the shared eraser/pan brush receives these
        // values twice.
        for (brush in brushes) {
            brush.size = 0.5f
            brush.color = Color.BLACK
        }
    }
}

package effects

import android.graphics.Canvas

/**
 * Canvas change applied before a surround outline is drawn.
 */
fun interface SurroundEffect {
    fun applyTo(canvas: Canvas)
}

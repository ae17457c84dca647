/*
 * Tracks the selected slot and the current color, writes changes into the palette's brush objects
 * and then notifies observers. Selecting a slot copies the current color into that brush, so
 * unselected brushes may keep an older color until they are chosen again.
 */
package app.brush

import android.graphics.Color

class BrushState(val brushes: BrushPalette) {
    var color: Int = Color.BLACK
        set(value) {
            field = value
            brushes.getBrush(selectedIndex).color = value
            notifyObservers()
        }
    private val observers = ArrayList<() -> Unit>()
    var selectedIndex: Int = 0
        set(value) {
            field = value
            //@note always use the current color
            brushes.getBrush(value).color = color
            notifyObservers()
        }
    val selectedBrush get() = brushes.getBrush(selectedIndex)

    /**
     * Size is stored on each brush rather than here, so every slot keeps its own size.
     */
    var selectedSize: Float
        get() = getSizeAt(selectedIndex)
        set(size) = setSizeAt(selectedIndex, size)

    fun getSizeAt(i: Int): Float {
        return brushes.getBrush(i).size
    }

    fun setSizeAt(i: Int, size: Float) {
        // Accepts 0 to 1 inclusive; NaN also passes because both comparisons are false.
        require(!(size > 1f || size < 0f)) { "Size must be between 0 and 1" }
        val brush = brushes.getBrush(i)
        brush.size = size
        notifyObservers()
    }

    private fun notifyObservers() {
        for (observer in observers) observer()
    }
}

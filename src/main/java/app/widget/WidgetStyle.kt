package app.widget

import androidx.annotation.ColorRes
import me.valnerix.noteit.R

/**
 * How the legacy NoteItWidget presents a note: Featured for a note not read yet, Regular
 * otherwise. Each style has the colour of the border drawn around the drawing.
 */
sealed class WidgetStyle(@ColorRes private val borderColorRes: Int) {
    object Featured : WidgetStyle(R.color.color_scorestreak_primary)

    object Regular : WidgetStyle(R.color.white)

    @ColorRes
    fun borderColorRes(): Int = borderColorRes
}

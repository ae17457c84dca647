package app.home

import android.graphics.Color

/**
 * The pages of the home pager, by position: the drawing canvas, the inbox and the timeline.
 * color is the page indicator's colour on that page (white over the canvas, black elsewhere).
 */
enum class HomeSection(val position: Int, val color: Int) {
    CANVAS(0, Color.WHITE),
    INBOX(1, Color.BLACK),
    TIMELINE(2, Color.BLACK);

    companion object {
        fun fromPosition(position: Int): HomeSection? = entries.firstOrNull { it.position == position }
    }
}

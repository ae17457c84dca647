package me.valnerix.noteit.presentation.fragment

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

// Scrolls five times slower than the default scroller and snaps to the end.
class FastSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_END

    /**
     * Example: if the base scroller needs 10 ms for a distance, this returns 50 ms.
     */
    override fun calculateTimeForScrolling(dx: Int): Int {
        return super.calculateTimeForScrolling(dx).times(5)
    }

}

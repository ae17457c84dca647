package me.valnerix.noteit.presentation.fragment

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

// Slow scroll to a position; when it stops, the fragment leaves the centralizing state
// and the view model is told the reached position.
class CentralizingSmoothScroller(
    private val fragment: TimelineFragment,
    private val pos: Int,
    context: Context?
) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_END

    override fun calculateTimeForScrolling(dx: Int): Int {
        // Example: 4 ms from the base scroller becomes 100 ms.
        return super.calculateTimeForScrolling(dx).times(25)
    }

    /**
     * Runs whenever the scroll stops, not only when pos is reached, so pos may differ from what is
     * visible.
     */
    override fun onStop() {
        fragment.centralizing = false
        fragment.viewModel.onItemCentralized(pos)
        super.onStop()
    }

}

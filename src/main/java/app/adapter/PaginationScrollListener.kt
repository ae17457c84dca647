/*
 * Starts a page load from RecyclerView scroll events once the last item comes into view.
 * Subclasses hold the loading and last-page state and say how to load.
 */
package app.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The counts stay zero if the layout manager matches neither branch.
        var visibleItemCount: Int = 0
        var totalItemCount: Int = 0
        var firstVisibleItemPosition: Int = 0

        val layoutManager = recyclerView.layoutManager

        when (layoutManager) {
            is LinearLayoutManager -> {
                visibleItemCount = layoutManager.childCount
                totalItemCount = layoutManager.itemCount
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            }

            is GridLayoutManager -> {
                visibleItemCount = layoutManager.childCount
                totalItemCount = layoutManager.itemCount
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            }
        }

        if (!isLoading() && !isLastPage()) {
            // Example: 10 visible children from position 40 of 50 items gives 50 >= 50, so a load
            // starts. The position check rejects -1, which is returned when nothing is visible.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount &&
                firstVisibleItemPosition >= 0
            ) {
                loadMoreItems()
            }
        }
    }

    /**
     * This runs on every scroll event that passes the checks, so isLoading must return true before
     * the next event to avoid repeated loads.
     */
    protected abstract fun loadMoreItems()

    abstract fun isLoading(): Boolean

    abstract fun isLastPage(): Boolean
}

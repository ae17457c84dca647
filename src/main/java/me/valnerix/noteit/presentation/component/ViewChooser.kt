package me.valnerix.noteit.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import me.valnerix.noteit.R
import app.ui.util.hide
import app.ui.util.show

/**
 *  A RelativeLayout-inherited view has possibility of showing one of its children
 *  and hiding the others
 */
class ViewChooser(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {
    /**
     * When true, the children that were not chosen are hidden. When false, they are removed from
     * the layout.
     */
    var keepViews: Boolean = true
    var startingLayout: Int = 0

    init {
        readAttributes(attributeSet)
    }

    /**
     * Active only at initialization. Here the ViewChooser
     * is constructed and properly configured, based on xml attributes
     */
    private fun readAttributes(attributeSet: AttributeSet?) {
        context.obtainStyledAttributes(attributeSet, R.styleable.ViewChooser).apply {
            // The current property values serve as defaults when an attribute is absent.
            keepViews = getBoolean(R.styleable.ViewChooser_keep_views, keepViews)
            startingLayout = getInt(R.styleable.ViewChooser_starting_view, startingLayout)
            recycle()
        }
        invalidate()
    }

    /**
     * When called, the choosed view is kept visible and it's siblings are hidden/removed
     * @see hideViews
     */
    fun hideAllExcept(view: View) {
        // If the given view is not a child, every child is hidden or removed.
        hideViews { _, child -> view != child }
    }

    /**
     * Set visibility or remove all the views which satisfy the predicate
     * @param predicate over view
     */
    private fun hideViews(predicate: (Int, View) -> Boolean) {
        // Iterate backwards so that removing a child does not shift the remaining indices
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i)
            if (predicate(i, view))
                // A removed child is gone for later calls, so a later hideAllExcept cannot show it
                // again.
                if (keepViews)
                    view.hide()
                else
                    removeView(view)
            else
                view.show()
        }
    }
}

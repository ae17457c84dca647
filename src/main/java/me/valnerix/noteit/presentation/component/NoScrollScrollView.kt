/*
 * A NestedScrollView whose scrolling can be switched off; while scrollable is false it neither
 * intercepts nor handles touches.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class NoScrollScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Can be toggled at any time; the change takes effect from the next touch event.
     */
    var scrollable = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollable) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollable) super.onTouchEvent(ev) else false
    }
}

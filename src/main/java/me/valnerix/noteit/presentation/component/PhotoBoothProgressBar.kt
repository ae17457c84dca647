/*
 * A ProgressBar that, on API 26 and later, cuts a thin vertical strip and a thin horizontal strip
 * through its centre out of the canvas before the normal drawing, so the bar is drawn as four
 * separated quadrants.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar

class PhotoBoothProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    init {
        init()
    }

    private fun init() {

    }

    override fun onDraw(canvas: Canvas?) {
        val parentWidth = width
        val parentHeight = height

        // Each strip spans the centre ±1 dp at system density. With width 200 and density 3 the
        // vertical strip runs from x 97 to 103. Integer division truncates, so a width of 201 also
        // uses 100 as its centre.
        val leftRect = (parentWidth / 2) - (1 * Resources.getSystem().displayMetrics.density)
        val rightRect = (parentWidth / 2) + (1 * Resources.getSystem().displayMetrics.density)

        val topRect = (parentHeight / 2) - (1 * Resources.getSystem().displayMetrics.density)
        val botRect = (parentHeight / 2) + (1 * Resources.getSystem().displayMetrics.density)

        // clipOutRect exists only from API 26, so older devices draw without the gaps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas?.clipOutRect(
                leftRect.toFloat(),
                0f,
                rightRect.toFloat(),
                parentHeight.toFloat()
            )

            canvas?.clipOutRect(
                0f, topRect.toFloat(),
                parentWidth.toFloat(), botRect.toFloat()
            )
        }

        // The clips are set first so that they apply to the progress drawn here.
        super.onDraw(canvas)
    }
}

/*
 * Paints a view-sized rectangle in a light tint of the app background color, then clears a rounded
 * rectangle covering the same bounds. This happens inside an offscreen layer. Only the
 * bottom-right corner is rounded, so the only fill left is the small wedge outside that arc.
 */
package me.valnerix.noteit.presentation.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import app.ui.util.withAlpha
import me.valnerix.noteit.R

class RoundedCornerView : View {
    private val fillPaint: Paint
    private val clearPaint: Paint

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Compositing over opaque white makes the fill opaque, whatever alpha withAlpha(10) gives
        // the background color.
        fillPaint.color = ColorUtils.compositeColors(
            ContextCompat.getColor(context, R.color.backgroundColor).withAlpha(10),
            Color.WHITE
        )

        clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // CLEAR makes every pixel it covers transparent, which erases the fill wherever the path
        // is drawn.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The layer keeps CLEAR acting on this fill alone. Without it the clear would also wipe
        // whatever the canvas already held beneath the view.
        val saved = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)

        val path = Path()
        // Holds x and y radius pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. Only bottom-right gets a radius, 20 pixels.
        val radii = floatArrayOf(
            0f, 0f,
            0f, 0f,
            20f, 20f,
            0f, 0f
        )
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radii, Path.Direction.CW)
        canvas.drawPath(path, clearPaint)

        // Composites the layer, now holding just the corner wedge, back onto the canvas.
        canvas.restoreToCount(saved)
    }
}

package me.valnerix.noteit.presentation.component

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Seek bar drawn upright: the bar is measured and laid out with width and height swapped and its
 * canvas turned a quarter to the left, so the minimum sits at the bottom and the maximum at the top.
 */
class VerticalSeekBarKtx @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * Kept here because the touch handling below replaces the one that would tell it of drags.
     */
    private var changeListener: OnSeekBarChangeListener? = null

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        changeListener = l
        super.setOnSeekBarChangeListener(l)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.rotate(-90f)
        canvas.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    /**
     * The thumb is placed again for the swapped size after every change, also when progress is
     * set from code.
     */
    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        onSizeChanged(width, height, 0, 0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                changeListener?.onStartTrackingTouch(this)
                trackTouch(event)
            }

            MotionEvent.ACTION_MOVE -> trackTouch(event)

            MotionEvent.ACTION_UP -> {
                trackTouch(event)
                changeListener?.onStopTrackingTouch(this)
            }

            MotionEvent.ACTION_CANCEL -> changeListener?.onStopTrackingTouch(this)
        }
        return true
    }

    /**
     * Maps the touch height to progress: the bottom edge gives 0, the top edge gives max.
     */
    private fun trackTouch(event: MotionEvent) {
        val y = event.y.coerceIn(0f, height.toFloat())
        progress = max - (max * y / height).toInt()
    }
}

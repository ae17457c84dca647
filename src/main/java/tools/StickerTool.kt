/*
 * Draws a sticker bitmap centred on the tool's x and y and rotated about that point. The bitmap
 * comes either from Glide loading a sticker's image URL or from setImage. Both routes store the
 * bitmap and call refresh. drawItem draws nothing until a bitmap exists. Touches are moved into
 * canvas space, and each drag shifts the item by the distance since the previous event.
 */
package tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import app.model.Sticker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Places a sticker image on the drawing, centred on its position; a one-finger drag moves it. */
class StickerTool(private val context: Context, paint: Paint) : OverlayTool(paint) {
    private var image: Bitmap? = null
    private var rotation = 0f
    private var centred = false
    private var lastTouch: PointF? = null

    fun setBitmap(bitmap: Bitmap) = apply { attach(bitmap) }
    fun setCanvas(canvas: Canvas?) = apply { attachCanvas(canvas) }
    fun setRotation(degrees: Float) = apply { rotation = degrees }

    fun setPosition(x: Float, y: Float, centred: Boolean) = apply {
        this.x = x
        this.y = y
        this.centred = centred
    }

    /** Loads the sticker's image; it is drawn once loaded. */
    fun setSticker(sticker: Sticker) = apply {
        // Clearing the old bitmap first makes drawItem skip the previous sticker until the new one
        // arrives.
        image = null
        Glide.with(context).asBitmap().load(sticker.imageUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                image = resource
                refresh()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** Places an image already loaded (a chosen sticker, cropped to a square). */
    fun setImage(bitmap: Bitmap) = apply {
        image = bitmap
        refresh()
    }

    fun onTouchEvent(event: MotionEvent, translation: PointF, scale: Float) {
        // Removes the view's translation and scale; a touch at (300, 500) with translation (100,
        // 100) and scale 2 becomes (100, 200).
        val touch = PointF((event.x - translation.x) / scale, (event.y - translation.y) / scale)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastTouch = touch
            // A move with no recorded down is ignored.
            MotionEvent.ACTION_MOVE -> lastTouch?.let {
                moveBy(touch.x - it.x, touch.y - it.y)
                lastTouch = touch
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> lastTouch = null
        }
    }

    override fun drawItem(canvas: Canvas) {
        val sticker = image ?: return
        // Saving and restoring keeps the rotation off anything drawn on the canvas afterwards.
        canvas.save()
        canvas.rotate(rotation, x, y)
        // Offsetting by half the size centres the bitmap, so a 100x60 bitmap at (200, 200) starts
        // at (150, 170).
        canvas.drawBitmap(sticker, x - sticker.width / 2f, y - sticker.height / 2f, paint)
        canvas.restore()
    }
}

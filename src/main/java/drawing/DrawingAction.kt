package drawing

import android.graphics.Bitmap
import android.graphics.Rect

/** Pixels to put back at rect for undo/redo; an image layer covers the whole drawing. */
class DrawingAction(private val bitmap: Bitmap, private val rect: Rect, private val imageLayer: Boolean = false) {
    fun getBitmap() = bitmap
    fun getRect() = rect
    fun isImageLayer() = imageLayer
}

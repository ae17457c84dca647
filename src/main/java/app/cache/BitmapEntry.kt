/*
 * Holds a bitmap with its rect and tag; byteCount reads the bitmap's allocation on each call.
 */
package app.cache

import android.graphics.Bitmap
import android.graphics.Rect

class BitmapEntry(
    val bitmap: Bitmap,
    val rect: Rect,
    val isPinned: Boolean = false,
    var tag: String? = null
) {
    val byteCount: Int get() = bitmap.allocationByteCount
}

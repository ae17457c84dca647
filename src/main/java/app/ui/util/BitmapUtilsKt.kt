package app.ui.util

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * The result takes this bitmap's size and config. The overlay is drawn unscaled at the origin, so
 * anything past these bounds is cut off.
 */
fun Bitmap.combineBitmaps(overlayBitmap: Bitmap): Bitmap {
    val width = this.width
    val height = this.height

    // Tworzenie pustej bitmapy wynikowej
    val combinedBitmap = Bitmap.createBitmap(width, height, this.config)
    val canvas = android.graphics.Canvas(combinedBitmap)

    // Rysowanie oryginalnego bitmapa w tle
    canvas.drawBitmap(this, Matrix(), null)

    // Rysowanie bitmapy nakładkowej nad oryginalnym bitmapem
    canvas.drawBitmap(overlayBitmap, Matrix(), null)

    return combinedBitmap
}

package drawing

import android.graphics.Bitmap

object BitmapScaler {
    /** A filtered copy of bitmap at width x height. */
    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)
}

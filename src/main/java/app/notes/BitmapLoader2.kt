/*
 * Loads a bitmap from a URL with Glide as a timeout flow, and crops bitmaps to a centred square.
 * The two methods are independent and share only the context.
 */
package app.notes

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.graphics.Bitmap
import app.base2.BaseErrorHandler
import app.core.emitValue
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapLoader2(private val context: Context) : BaseErrorHandler() {

    fun fetchBitmap(url: String) = createTimeoutFlow()
        .build {
            // Glide's submit().get() blocks until the image is ready, so the load runs on the IO
            // dispatcher instead of the collector's thread.
            val drawable = withContext(Dispatchers.IO) {
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .submit()
                    .get()
            }
            emitValue(drawable)
        }

    fun cropToSquare(bitmap: Bitmap): Bitmap {
        var width = bitmap.width
        var height = bitmap.height


        var newBitmap: Bitmap? = bitmap
        // Keeps the centre of the longer side. A 400x300 bitmap gives deltaX = 200 - 150 = 50, so
        // the result is a 300x300 square starting at x 50. A bitmap with equal sides is returned
        // as the same object, not a copy.
        if (width > height) {
            val deltaX: Int = width / 2 - height / 2
            newBitmap = Bitmap.createBitmap(bitmap, deltaX, 0, height, height)
        } else if (height > width) {
            val deltaY: Int = height / 2 - width / 2
            newBitmap = Bitmap.createBitmap(bitmap, 0, deltaY, width, width)
        }
        return newBitmap!!
    }
}

/*
 * Used as with(context), then chained setters that each return the builder, then into(), which
 * reads the bitmap given to from(). Every async blur shares one single-thread executor, so blurs
 * run one at a time in call order.
 */
package blur

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.util.concurrent.Executors

/**
 * Blurs a bitmap into an image view: the bitmap is scaled down by [sampling], box-blurred with
 * [radius] and shown scaled back by the view. With [async] the blur runs off the main thread.
 */
class BlurBuilder private constructor(private val context: Context) {
    private var radius = 25
    private var sampling = 1
    private var async = false
    private var source: Bitmap? = null

    fun radius(radius: Int) = apply { this.radius = radius }
    /**
     * Values below 1 become 1, so the division in blur() cannot be by zero; sampling 4 on a
     * 400x300 bitmap blurs a 100x75 copy.
     */
    fun sampling(sampling: Int) = apply { this.sampling = sampling.coerceAtLeast(1) }
    fun async() = apply { async = true }
    fun from(bitmap: Bitmap) = apply { source = bitmap }

    fun into(view: ImageView) {
        // Without from() there is nothing to blur and the view is left unchanged.
        val bitmap = source ?: return
        if (!async) {
            view.setImageBitmap(blur(bitmap))
            return
        }
        // The view is only touched on the main looper; the heavy loop runs on the executor thread.
        executor.execute {
            val blurred = blur(bitmap)
            Handler(Looper.getMainLooper()).post { view.setImageBitmap(blurred) }
        }
    }

    private fun blur(bitmap: Bitmap): Bitmap {
        // At least 1 pixel per side: a 3-pixel-wide bitmap with sampling 4 gives 0, raised to 1.
        val w = (bitmap.width / sampling).coerceAtLeast(1)
        val h = (bitmap.height / sampling).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(bitmap, w, h, true)
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        val out = IntArray(w * h)
        // Each output pixel averages the pixels of its (2 x radius + 1)-square window that fall
        // inside the bitmap; n counts just those, so edge pixels average fewer neighbours.
        for (y in 0 until h) for (x in 0 until w) {
            var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
            for (dy in -radius..radius) {
                val yy = y + dy
                if (yy !in 0 until h) continue
                for (dx in -radius..radius) {
                    val xx = x + dx
                    if (xx !in 0 until w) continue
                    val p = pixels[yy * w + xx]
                    // ushr keeps alpha unsigned; shr with the 0xff mask pulls out the other
                    // channels.
                    a += p ushr 24; r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff; n++
                }
            }
            out[y * w + x] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888)
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        fun with(context: Context) = BlurBuilder(context)
    }
}

package app.core

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * Scales and JPEG-encodes bitmaps before they are uploaded. compressToBytes encodes at a lower
 * quality, for images whose normal stream is too large.
 */
class ImageCompressor {

    fun compress(bitmap: Bitmap): ByteArrayOutputStream = compressToStream(bitmap)

    fun compressToStream(bitmap: Bitmap, quality: Int = DEFAULT_QUALITY): ByteArrayOutputStream {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        return stream
    }

    fun compressToBytes(bitmap: Bitmap): ByteArray =
        compressToStream(bitmap, REDUCED_QUALITY).toByteArray()

    fun resize(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)

    /**
     * Scales down, keeping the aspect ratio, so the longer side is at most max for a square bitmap
     * and at most maxRect otherwise. A bitmap already within the limit is returned as it is.
     */
    fun scaleBitmap(bitmap: Bitmap, max: Int, maxRect: Int): Bitmap {
        val limit = if (bitmap.width == bitmap.height) max else maxRect
        val longerSide = maxOf(bitmap.width, bitmap.height)
        if (longerSide <= limit) return bitmap
        val ratio = limit.toFloat() / longerSide
        return resize(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt())
    }

    companion object {
        private const val DEFAULT_QUALITY = 90
        private const val REDUCED_QUALITY = 60
    }
}

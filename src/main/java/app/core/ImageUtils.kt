package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import app.units.dp

/**
 * Bitmap shapes for the widget images: the rounded note image and the round sender avatar.
 */
object ImageUtils {

    /**
     * A copy with its corners rounded to radius px; the corners become transparent.
     */
    fun roundCorners(bitmap: Bitmap, radius: Int): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        Canvas(output).drawRoundRect(
            RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        return output
    }

    /**
     * roundCorners with a border of 4 dp times scale, in color (a colour value), along the rounded
     * edge.
     */
    fun roundCornersWithBorder(bitmap: Bitmap, radius: Int, color: Int, scale: Float): Bitmap {
        val output = roundCorners(bitmap, radius)
        val borderPx = 4f.dp * scale
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderPx
            this.color = color
        }
        // The stroke is centred on its path, so the path is inset by half the stroke width.
        Canvas(output).drawRoundRect(
            RectF(borderPx / 2f, borderPx / 2f, bitmap.width - borderPx / 2f, bitmap.height - borderPx / 2f),
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        return output
    }

    /**
     * A size x size square with the initials centred in upper case, white on grey.
     */
    fun createInitialsBitmap(context: Context, initials: String, size: Int): Bitmap {
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawColor(Color.GRAY)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = size * 0.4f
            textAlign = Paint.Align.CENTER
        }
        // The baseline is moved down by half the text height so the letters sit in the middle.
        val baseline = size / 2f - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(initials.uppercase(), size / 2f, baseline, paint)
        return output
    }

    /**
     * A targetSize x targetSize circle: the source, scaled to fill it, inside a ring of
     * borderWidtDip dp in borderColor (a colour value), with textRadiusOffset px between the ring
     * and the picture. Outside the circle is transparent.
     */
    fun createBorderedCircle(
        sourceBitmap: Bitmap,
        targetSize: Int,
        borderColor: Int,
        borderWidtDip: Int,
        textRadiusOffset: Int,
    ): Bitmap {
        val output = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val center = targetSize / 2f
        val borderPx = borderWidtDip.toFloat().dp
        val imageRadius = (center - borderPx - textRadiusOffset).coerceAtLeast(1f)
        // The source is scaled so its shorter side covers the picture circle, and centred.
        val scale = 2 * imageRadius / minOf(sourceBitmap.width, sourceBitmap.height)
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(center - sourceBitmap.width * scale / 2f, center - sourceBitmap.height * scale / 2f)
        }
        val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            shader = BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(matrix)
            }
        }
        canvas.drawCircle(center, center, imageRadius, imagePaint)
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderPx
            color = borderColor
        }
        canvas.drawCircle(center, center, center - borderPx / 2f, borderPaint)
        return output
    }
}

package avatar

import android.content.Context
import android.graphics.Bitmap
import app.core.ImageUtils

/**
 * Draws a round avatar's placeholder: the initials on a size x size square (ImageUtils).
 */
object AvatarGenerator {
    fun generate(context: Context, initials: String, size: Int): Bitmap =
        ImageUtils.createInitialsBitmap(context, initials, size)
}

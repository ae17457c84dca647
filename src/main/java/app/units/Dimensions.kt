package app.units

import android.content.res.Resources

/**
 * This many dp in pixels, at the screen density (no Context needed).
 */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

fun dpToPx(dp: Float): Float = dp.dp

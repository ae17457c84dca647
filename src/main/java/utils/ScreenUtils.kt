package utils

import android.content.Context

object ScreenUtils {
    /** The display's height in px, or null when the context has no display metrics. */
    fun getScreenHeight(context: Context): Int? = context.resources?.displayMetrics?.heightPixels

    /** getScreenHeight under the video edit sheet's name. */
    fun screenHeight(context: Context): Int? = getScreenHeight(context)
}

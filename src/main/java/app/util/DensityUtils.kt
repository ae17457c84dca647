package app.util

/** dp to pixels for the adapters that round their thumbnails' corners (app.units.dpToPx). */
object DensityUtils {
    fun dpToPx(dp: Float): Float = app.units.dpToPx(dp)
}

/*
 * Integer color helpers convert between percent and 0–255 alpha, change brightness through HSV
 * scaling or blending with white, and judge darkness by HSL lightness.
 */
package app.ui.util

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Rounds half-even at scale zero: 50 gives 12750 / 100 = 127.5, which becomes 128.
 */
fun Int.percentToAlpha(): Int {
    return BigDecimal.valueOf(this.toLong())
        .multiply(BigDecimal.valueOf(255))
        .divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN).toInt()
}

fun Int.alphaToPercent(): Int {
    return BigDecimal.valueOf(this.toLong())
        .multiply(BigDecimal.valueOf(100))
        .divide(BigDecimal.valueOf(255), RoundingMode.HALF_EVEN).toInt()
}

fun Int.darken(hsvFactor: Float): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    hsv[2] *= hsvFactor
    return Color.HSVToColor(hsv)
}

fun Int.lighten(factor: Float): Int {
    val bright = ColorUtils.blendARGB(this, Color.WHITE, factor)
    return bright
}

fun Int.isDark(threshold: Double = 0.65): Boolean {
    // Get float array hsl from color
    val hslArray = FloatArray(3)
    ColorUtils.RGBToHSL(
        Color.red(this),
        Color.green(this),
        Color.blue(this),
        hslArray
    )
    // Lightness runs from 0 to 1, and a color counts as dark when it is below threshold.
    return hslArray[2] < threshold
}

fun Int.opaque(): Int {
    return ColorUtils.setAlphaComponent(this, 255)
}

fun Int.toHexRgb(): String = Integer.toHexString(this)
    .substring(2, 8).uppercase(Locale.ROOT)

fun Int.withAlpha(percent: Int): Int {
    // Integer division truncates, so 50 gives 127 here, one less than percentToAlpha(50).
    return ColorUtils.setAlphaComponent(this, percent * 255 / 100)
}

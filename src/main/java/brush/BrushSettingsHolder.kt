package brush

import android.content.res.Resources
import android.graphics.Color

/** Holds the one BrushSettings of a drawing surface; sizes are scaled to the screen density. */
class BrushSettingsHolder(resources: Resources) {
    private val density = resources.displayMetrics.density
    private val brushSettings = BrushSettings(
        Color.BLACK, 255, BrushSettings.SizeSettings(8f * density, 1f * density, 80f * density))

    fun getBrushSettings() = brushSettings
}

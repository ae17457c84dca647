package app.drawing

import android.graphics.Bitmap
import me.valnerix.component.DrawView

/**
 * The drawing's background image and its unfiltered original as properties, as the tools
 * controller reads and sets them (DrawView keeps both behind its get/set functions).
 */
var DrawView.backgroundImage: Bitmap?
    get() = getBackgroundImage()
    set(value) {
        if (value != null) setBackgroundImage(value) else clearBackground()
    }

var DrawView.unfilteredBackgroundImage: Bitmap?
    get() = getUnfilteredBackgroundImage()
    set(value) = setUnfilteredBackgroundImage(value)

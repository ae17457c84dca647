package ruler

import android.graphics.Path

/** What the ruler made of a touch: the stroke snapped to its edge, or the touch consumed. */
sealed class RulerResult {
    class Adjusted(private val path: Path) : RulerResult() {
        fun getPath() = path
    }

    object Consumed : RulerResult()
}

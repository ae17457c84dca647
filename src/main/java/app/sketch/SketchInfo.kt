package app.sketch

/**
 * What is known of a sketch when it is saved: whether it has an animation (recording) and how long
 * that lasts, in milliseconds.
 */
data class SketchInfo(
    val isAnimated: Boolean?,
    val duration: Long?,
)

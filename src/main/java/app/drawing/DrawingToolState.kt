package app.drawing

/**
 * A snapshot of a tool's settings, kept by VideoCriteriaVerifier to tell whether they changed.
 */
data class DrawingToolState(
    val colorId: Int,
    val brushType: Int,
    val size: Float,
    val opacity: Int,
    val isFilled: Boolean,
)

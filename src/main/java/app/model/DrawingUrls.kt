package app.model

/**
 * Only drawing is required, and widget may be null.
 */
data class DrawingUrls (
     val drawing: String,
     val widget: String?
) {
    /** The drawing's own url. */
    val url: String
        get() = drawing
}

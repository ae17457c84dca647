package app.tools

/**
 * Stroke widths as a fraction (0 to 1) of the brush range from min_brush_size to max_brush_size.
 * MEDIUM is the middle, the size BrushPalette gives every brush at start.
 */
enum class StrokeSize(val width: Float) {
    MEDIUM(0.5f)
}

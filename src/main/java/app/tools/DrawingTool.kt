package app.tools

import android.graphics.Color

/**
 * The drawing tools. Each tool is a single instance whose settings (stroke width as a fraction of the
 * brush range, colour, alpha) are changed in place; ToolPrefs stores them under the tool's id,
 * which is also the value of the drawingTool layout attribute. Only persistent tools keep their
 * settings. DEPENDENT tools are exclusive in the tool bar; the INDEPENDENT ones (ruler, text,
 * sticker) are used beside them.
 */
enum class DrawingTool(
    val id: Int,
    val isPersistent: Boolean,
    val kind: Kind,
) {
    Pen(0, true, Kind.DEPENDENT),
    Marker(1, true, Kind.DEPENDENT),
    Spray(2, true, Kind.DEPENDENT),
    Eraser(3, true, Kind.DEPENDENT),
    FloodFill(4, true, Kind.DEPENDENT),
    Ruler(5, false, Kind.INDEPENDENT),
    Text(6, false, Kind.INDEPENDENT),
    Sticker(7, false, Kind.INDEPENDENT);

    enum class Kind { DEPENDENT, INDEPENDENT }

    var strokeWidth: Float = StrokeSize.MEDIUM.width
    var color: Int = Color.BLACK
    var alpha: Int = 255

    // Tool bar icons: the resources hold none for the tools yet, so no icon is set.
    val drawable: Int? = null
    val disabledDrawable: Int? = null
    val fillDrawable: Int? = null

    val value: Int
        get() = id

    // The same settings under the names VideoCriteriaVerifier compares.
    val size: Float
        get() = strokeWidth
    val opacity: Int
        get() = alpha
    val colorId: Int
        get() = color
    val brushType: Int
        get() = id

    companion object {
        fun fromId(id: Int): DrawingTool? = entries.firstOrNull { it.id == id }

        fun fromValue(value: Int): DrawingTool? = fromId(value)
    }
}

package app.drawing

/**
 * The tool panels DrawingToolsController opens; deactivateOtherTools keeps the one given open.
 */
enum class ToolType {
    STROKE,
    TEXT,
    FILTER,
    STICKER
}

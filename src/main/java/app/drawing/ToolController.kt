/*
 * Keeps one instance of each drawing tool, tracks which one is active, and restores both from
 * ToolPrefs at construction. Init first resolves the saved selected id through toolFromId, then
 * reloads pen, spray, eraser, floodFill and marker; loadTool returns the same instance it was
 * given, so the already-chosen currentTool gets those settings too. Alpha, colour and width edits
 * change currentTool in memory only, until saveTool or saveStrokeWidth writes them out.
 */
package app.drawing

import android.content.Context
import app.tools.DrawingTool

class ToolController(context: Context) {

    var pen = DrawingTool.Pen
        private set
    var marker = DrawingTool.Marker
        private set
    var eraser = DrawingTool.Eraser
        private set
    var spray = DrawingTool.Spray
        private set
    var text = DrawingTool.Text
        private set
    private var ruler = DrawingTool.Ruler
    var floodFill = DrawingTool.FloodFill
        private set
    var sticker = DrawingTool.Sticker
        private set

    var currentTool = defaultTool()
        private set

    val toolPrefs = ToolPrefs(context)

    init {
        currentTool = toolFromId(toolPrefs.loadSelectedTool())

        pen = toolPrefs.loadTool(pen)
        spray = toolPrefs.loadTool(spray)
        eraser = toolPrefs.loadTool(eraser)
        floodFill = toolPrefs.loadTool(floodFill)
        marker = toolPrefs.loadTool(marker)
    }

    val alpha
        get() = currentTool.alpha

    val color
        get() = currentTool.color

    val strokeWidth
        get() = currentTool.strokeWidth


    private fun defaultTool() = pen

    fun toolFromId(id: Int?): DrawingTool {
        // A null id, or one DrawingTool.fromId cannot resolve, falls back to pen.
        id ?: return defaultTool()

        val tool = DrawingTool.fromId(id) ?: return defaultTool()

        // Returns this controller's own field rather than the looked-up value, so loaded settings
        // are used; unmapped tools fall back to pen.
        return when (tool) {
            DrawingTool.Pen -> pen
            DrawingTool.Marker -> marker
            DrawingTool.Spray -> spray
            DrawingTool.Eraser -> eraser
            DrawingTool.FloodFill -> floodFill
            else -> defaultTool()
        }
    }

    fun saveTool(tool: DrawingTool = currentTool) {
        if (!tool.isPersistent) {
            return
        }

        toolPrefs.saveTool(tool)
    }

    fun getTool(): DrawingTool = currentTool

    /**
     * Persists colour and alpha as well as width, since saveTool writes all three.
     */
    fun saveStrokeWidth() = saveTool()

    fun selectTool(tool: DrawingTool) {
        // Eraser is never stored as the selected tool, so a restart restores the last persistent
        // non-eraser tool.
        if (tool.isPersistent && tool != DrawingTool.Eraser) {
            toolPrefs.saveSelectedTool(tool.id)
        }

        currentTool = tool
    }

    fun setAlpha(alpha: Int) {
        currentTool.alpha = alpha
    }

    fun setColor(color: Int) {
        currentTool.color = color
    }

    fun setStrokeWidth(width: Float) {
        currentTool.strokeWidth = width
    }
}

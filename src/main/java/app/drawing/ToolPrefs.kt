/*
 * Stores per-tool stroke, colour and alpha in the "DRAWING" preferences under keys of tool id plus
 * STROKE, COLOR or ALPHA, along with the selected tool id. Construction runs migrate, which clears
 * the whole store once and then records marker 1.
 */
package app.drawing

import android.content.Context
import app.prefs.PrefsHelper
import app.tools.DrawingTool
import app.tools.StrokeSize

class ToolPrefs(context: Context) {

    companion object {}

    private val prefs = PrefsHelper.getNamedPreferences(context, "DRAWING")

    init {
        migrate()
    }

    private fun migrate() {
        // A missing marker reads as -1, so a new store is also cleared once.
        if (prefs.getInt("MIGRATION", -1) < 1) {
            prefs.edit().clear().apply()
            PrefsHelper.putValue(prefs, "MIGRATION", 1)
        }
    }

    /**
     * Yields -1 rather than null when nothing was saved.
     */
    fun loadSelectedTool(): Int? = prefs.getInt("SELECTED_TOOL", -1)

    fun loadTool(tool: DrawingTool): DrawingTool {
        val stroke = prefs.getFloat("${tool.id}STROKE", -1f)
        val color = prefs.getInt("${tool.id}COLOR", -1)
        val alpha = prefs.getInt("${tool.id}ALPHA", -1)

        // -1 marks an unset value; the tool then keeps its current one.
        if (stroke != -1f) {
            // Saved widths above 1 become StrokeSize.MEDIUM.width; for example 0.4 stays 0.4, but
            // 3.0 is replaced.
            val value = if (stroke > 1) StrokeSize.MEDIUM.width else stroke
            tool.strokeWidth = value
        }
        if (color != -1) {
            tool.color = color
        }
        if (alpha != -1) {
            tool.alpha = alpha
        }

        return tool
    }

    fun saveTool(tool: DrawingTool) {
        PrefsHelper.putValue(prefs, "${tool.id}STROKE", tool.strokeWidth)
        PrefsHelper.putValue(prefs, "${tool.id}COLOR", tool.color)
        PrefsHelper.putValue(prefs, "${tool.id}ALPHA", tool.alpha)
    }

    fun saveSelectedTool(id: Int?) {
        PrefsHelper.putValue(prefs, "SELECTED_TOOL", id)
    }
}

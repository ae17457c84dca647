/*
 * Counts how often the user switches to a different drawing tool setup and decides whether enough
 * switches have happened. recordTool compares each non-text tool with the last snapshot and
 * increments a counter kept in SessionPreferences, so the count persists across instances.
 * isCriteriaMet reads that counter, and reset clears both the snapshot and the counter.
 */
package app.video

import android.util.Log
import app.tools.DrawingTool
import app.drawing.DrawingToolState
import app.prefs.SessionPreferences

class VideoCriteriaVerifier(
    private val userPreferences: SessionPreferences
) {

    companion object {
        /**
         * Two counted changes are needed, and the first tool recorded after reset already counts
         * as one.
         */
        private const val MINIMUM_TOOLS_CHANGES_REQUIRED = 2
    }

    private var lastSnapshot: DrawingToolState? = null

    /**
     * Returns true when there is no previous snapshot or when any of size, opacity, brush type,
     * color or fill differs, so the first recorded tool always counts.
     */
    private fun isChanged(
        tool: DrawingTool,
        last: DrawingToolState?,
        isFilled: Boolean,
    ): Boolean {
        last ?: return true
        if (tool.size != last.size) return true
        if (tool.opacity != last.opacity) return true
        if (tool.brushType != last.brushType) return true
        if (tool.colorId != last.colorId) return true
        if (isFilled != last.isFilled) return true
        return false
    }

    fun reset() {
        lastSnapshot = null
        userPreferences.setSketchNoteToolsCount(0)
    }

    fun isCriteriaMet(): Boolean {
        val count = userPreferences.getSketchNoteToolsCount()
        val isMet = userPreferences.getSketchNoteToolsCount() >= MINIMUM_TOOLS_CHANGES_REQUIRED
        Log.d("VideoCriteriaVerifier", "isCriteriaMet: $isMet, count: $count")
        return isMet
    }

    fun recordTool(tool: DrawingTool, isFilled: Boolean) {
        // Text tool selections neither count nor replace the snapshot.
        if (tool == DrawingTool.Text) return
        val isChanged = isChanged(
            tool = tool,
            last = lastSnapshot,
            isFilled = isFilled
        )
        if (isChanged) {
            userPreferences.getSketchNoteToolsCount().let {
                val count = it + 1
                Log.d("VideoCriteriaVerifier", "count increased to: $count")
                userPreferences.setSketchNoteToolsCount(count)
            }
        }
        lastSnapshot = DrawingToolState(
            colorId = tool.colorId,
            brushType = tool.brushType,
            size = tool.size,
            opacity = tool.opacity,
            isFilled = isFilled
        )
    }
}

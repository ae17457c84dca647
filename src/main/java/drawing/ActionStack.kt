package drawing

import java.util.ArrayDeque

/** Undo and redo stacks of DrawingAction. A new action clears the redo stack. */
class ActionStack {
    private val undo = ArrayDeque<DrawingAction>()
    private val redo = ArrayDeque<DrawingAction>()

    fun add(action: DrawingAction) {
        undo.push(action)
        redo.clear()
    }

    fun pushUndo(action: DrawingAction) = undo.push(action)
    fun popUndo(): DrawingAction = undo.pop()
    fun pushRedo(action: DrawingAction) = redo.push(action)
    fun popRedo(): DrawingAction = redo.pop()
    fun isUndoEmpty() = undo.isEmpty()
    fun isRedoEmpty() = redo.isEmpty()

    fun clear() {
        undo.clear()
        redo.clear()
    }
}

/*
 * Closed set of note events: the four events without data are singletons, Draw carries a drawing
 * and ExportFile carries a file that may be null.
 */
package app.data.model

import me.valnerix.noteit.domain.model.Drawing
import java.io.File

sealed class NoteEvent {
    object Undo : NoteEvent()
    object Dismiss : NoteEvent()
    object Share : NoteEvent()
    object Discard : NoteEvent()

    class Draw(val drawing: Drawing) : NoteEvent()

    class ExportFile(val file: File?) : NoteEvent()
}

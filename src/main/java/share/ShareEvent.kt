package share

import me.valnerix.noteit.domain.model.DrawingVideo

/**
 * Moves the share sheet's pager: position 0 is the share page, 1 the note picker.
 */
sealed class ShareEvent(val position: Int, val smoothScroll: Boolean = true) {

    /** Opens the note picker (true) or returns to the share page (false). */
    class SetSharing(val sharing: Boolean) : ShareEvent(if (sharing) 1 else 0)

    /** Back to the share page with the picked notes and the speeds they allow. */
    class SelectionEvent(
        val speeds: List<Float>? = null,
        val drawings: List<DrawingVideo>? = null,
        val editImages: Boolean = false
    ) : ShareEvent(0)
}

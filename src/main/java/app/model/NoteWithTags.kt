package app.model

import me.valnerix.noteit.domain.model.Drawing

/**
 * A pending note as the screens show it while it is being created and sent. tags are the ids of
 * the friends it goes to; progress (0-100) and isFailed are changed on a copy while the note
 * advances through its DralaViaType steps.
 */
data class NoteWithTags(
    val text: String? = null,
    val isPinned: Boolean = false,
    var progress: Int = 0,
    val state: DralaViaType = DralaViaType.UPLOAD_IMAGE,
    val drawing: Drawing? = null,
    val timestamp: Long? = null,
    val isSynced: Boolean? = null,
    val tags: List<String> = emptyList(),
    val isArchived: Boolean = false,
    val id: String = "",
    var isFailed: Boolean = false,
    val isReady: Boolean? = null,
    val isCancelable: Boolean? = null,
    val hasLocalImage: Boolean = false,
    val drawingUrl: String? = null,
    val sessionId: Long? = null,
    var duration: Long? = null,
    val pendingFlag: Boolean = false,
    var isUploading: Boolean = false,
    var isAnimated: Boolean? = null,
    var savedAt: Long? = null,
) {
    val localId: String
        get() = id

    val pendingType: DralaViaType
        get() = state

    val friendIds: List<String>
        get() = tags

    /** The name the inbox and timeline read the state by. */
    val status: DralaViaType
        get() = state

    val cacheId: String
        get() = id

    val ffmpegSessionId: Long?
        get() = sessionId
}

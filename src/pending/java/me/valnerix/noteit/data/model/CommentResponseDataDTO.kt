package me.valnerix.noteit.data.model

import Q7.g_2

import androidx.annotation.Keep

/**
 * Every property is nullable, so readers must handle any field being null.
 */
@Keep
data class CommentResponseDataDTO(
    @g_2(name = "id") val id: String?,
    @g_2(name = "commentText") val commentText: String?,
    @g_2(name = "createdAt") val createdAt: String?,
    @g_2(name = "note") val note: CommentNoteDTO?,
    @g_2(name = "senderFirebaseId") val senderFirebaseId: String?,
)

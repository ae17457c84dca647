/*
 * Maps one drawing record to and from Firestore; giving every field a default produces the
 * no-argument constructor that Firestore needs to build it.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ServerTimestamp

@Keep
data class DrawingDTO(
    val partnerId: String = "",
    val url: String = "",
    val rawVideoUrl: String? = "",
    val tiktokVideoUrl: String? = "",
    val thumbnailUrl: String? = null,
    val isRead: Boolean? = null,
    val isread: Boolean? = null,
    val widgetUrl: String? = null,
    @ServerTimestamp val createdAt: Timestamp? = null,
    val drawingUrl: String? = null,
    val localId: String? = null,
)

/*
 * Carries the parameters for requesting one page of a conversation, and Moshi maps each property
 * to the JSON key named in its @Json annotation.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import filter.ConversationFilter

/**
 * Only partnerId, appVersion and limit have no default, so every caller must pass them, even as
 * null.
 */
@Keep
data class GetConversationRequestDTO(
    @Json(name = "partnerId") val partnerId: String?,
    @Json(name = "appVersion") val appVersion: Int?,
    @Json(name = "cursorId") val cursorId: String? = null,
    @Json(name = "limit") val limit: Int?,
    @Json(name = "notesFilter") val notesFilter: ConversationFilter? = null,
    @Json(name = "scorestreakId") val scorestreakId: String? = null,
    @Json(name = "responseFormat") val responseFormat: String? = null,
    @Json(name = "showComments") val showComments: Boolean? = null,
    @Json(name = "from") val from: String? = null,
    @Json(name = "to") val to: String? = null,
)

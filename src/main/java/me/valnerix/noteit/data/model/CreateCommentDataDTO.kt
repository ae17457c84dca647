/*
 * Carries the optional senderFirebaseId nested in CreateCommentBodyDTO's data field.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CreateCommentDataDTO(
    @Json(name = "senderFirebaseId")
    val senderFirebaseId: String?
)

/*
 * Moshi request body carrying only the partnerFirebaseId string, which must be non-null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UnlinkRequestDTO(
    @Json(name = "partnerFirebaseId") val partnerFirebaseId: String
)

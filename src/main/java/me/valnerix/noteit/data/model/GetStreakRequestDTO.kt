/*
 * Request body for a streak lookup, where partnerId is required and useLastBrokenScorestreak may
 * be null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class GetStreakRequestDTO(
    @Json(name = "partnerId") val partnerId: String,
    @Json(name = "useLastBrokenScorestreak") val useLastBrokenScorestreak: Boolean?
)

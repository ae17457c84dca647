/*
 * Payload of a streak recovery response, holding the resulting streak history entries.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RecoverStreakResponseData(
    @Json(name = "streaks") val streaks: List<StreakHistoryDTO>
)

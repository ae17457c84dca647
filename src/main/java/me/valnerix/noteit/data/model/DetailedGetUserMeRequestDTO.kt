/*
 * Holds one Boolean flag written to JSON under the key getScorestreaks.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DetailedGetUserMeRequestDTO(
    @Json(name = "getScorestreaks") val getScorestreaks: Boolean
)

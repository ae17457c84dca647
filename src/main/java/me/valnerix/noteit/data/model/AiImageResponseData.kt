/*
 * Moshi-mapped JSON body carrying a list of drawing strings.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AiImageResponseData(
    @Json(name = "drawings")
    val drawings: List<String>
)

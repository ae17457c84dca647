/*
 * Moshi model that pairs a required integer appVersion with nullable partnerType and showComment
 * values.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class WidgetRequestDTO(
    @Json(name = "appVersion") val appVersion: Int,
    @Json(name = "partnerType") val partnerType: String?,
    @Json(name = "showComment") val showComment: Boolean?
)

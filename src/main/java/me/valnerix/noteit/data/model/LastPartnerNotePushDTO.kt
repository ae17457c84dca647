/*
 * Moshi-mapped JSON shape for a partner's note push; every field is nullable, so a missing key
 * decodes as null.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class LastPartnerNotePushDTO(
    @Json(name= "id") val id: String?,
    @Json(name= "isRead") val isRead: Boolean?,
    @Json(name= "widgetUrl") val widgetUrl: String?,
    @Json(name= "widgetUrlCdn") val widgetUrlCdn: String?,
)

/*
 * Moshi-mapped JSON body holding a single integer appVersion value.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AppVersionDTO(
    @Json(name = "appVersion") val appVersion: Int
)

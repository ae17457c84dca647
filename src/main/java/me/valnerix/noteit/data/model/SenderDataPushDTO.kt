/*
 * Describes who sent a push: name parts, a plain avatar URL and a CDN avatar URL, all optional.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SenderDataPushDTO (

  @Json(name = "firstName") val firstName: String?,
  @Json(name = "lastName") val lastName: String?,
  @Json(name = "avatarUrl") val avatarUrl: String?,
  @Json(name = "avatarUrlCdn") val avatarUrlCdn: String?

)

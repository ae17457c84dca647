/*
 * Notification payload holding optional nested headings and contents objects.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class NotificationData(
    @Json(name = "headings")  val headings: HeadingsDTO?,
    @Json(name = "contents") val contents: ContentsDTO?
)

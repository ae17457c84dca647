/*
 * Models a push payload that Moshi reads into nullable properties. The sender data, last partner
 * note and notification data are kept as nested typed objects.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class PushResponseDTO(
    @Json(name = "refresh")
    val refresh: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "sentAt")
    val sentAt: String?,
    @Json(name = "breaksAt")
    val breaksAt: String?,
    @Json(name = "scorestreakId")
    val scorestreakId: String?,
    @Json(name = "partnerId")
    val partnerId: String?,
    @Json(name = "partnerType")
    val partnerType: String?,
    @Json(name = "senderData")
    val senderData: SenderDataPushDTO?,
    @Json(name = "streakCount")
    val streakCount: Int?,
    @Json(name = "lastPartnerNote")
    val lastPartnerNote: LastPartnerNotePushDTO?,
    @Json(name = "widgetUrl")
    val widgetUrl: String?,
    @Json(name = "widgetUrlCdn")
    val widgetUrlCdn: String?,
    @Json(name = "Cloud-CDN-Cookie")
    val cookie: String?,
    @Json(name = "notificationData")
    val notificationData: NotificationData?
)

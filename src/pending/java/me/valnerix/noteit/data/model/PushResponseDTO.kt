package me.valnerix.noteit.data.model

import json.JsonName

import androidx.annotation.Keep

/**
 * Unlike the contact DTOs, this is not Parcelable. sentAt and breaksAt stay raw strings with no
 * parsing here. The "Cloud-CDN-Cookie" key maps to cookie, so renaming the property is safe.
 */
@Keep
data class PushResponseDTO(
    @JsonName(name = "refresh")
    val refresh: String?,
    @JsonName(name = "type")
    val type: String?,
    @JsonName(name = "sentAt")
    val sentAt: String?,
    @JsonName(name = "breaksAt")
    val breaksAt: String?,
    @JsonName(name = "scorestreakId")
    val scorestreakId: String?,
    @JsonName(name = "partnerId")
    val partnerId: String?,
    @JsonName(name = "partnerType")
    val partnerType: String?,
    @JsonName(name = "senderData")
    val senderData: SenderDataPushDTO?,
    @JsonName(name = "streakCount")
    val streakCount: Int?,
    @JsonName(name = "lastPartnerNote")
    val lastPartnerNote: LastPartnerNotePushDTO?,
    @JsonName(name = "widgetUrl")
    val widgetUrl: String?,
    @JsonName(name = "widgetUrlCdn")
    val widgetUrlCdn: String?,
    @JsonName(name = "Cloud-CDN-Cookie")
    val cookie: String?,
    @JsonName(name = "notificationData")
    val notificationData: NotificationData?
)

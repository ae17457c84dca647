/*
 * Carries a subscription snapshot from JSON: the current level plus the last premium period's
 * level, start and end.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json

import androidx.annotation.Keep

/**
 * Every field is nullable, so absent keys yield null; timestamps remain raw strings.
 */
@Keep
data class SubscriptionDTO(
    @Json(name = "now")
    val now: String?,

    @Json(name = "currentLevel")
    val currentLevel: String?,

    @Json(name = "lastPremiumLevel")
    val lastPremiumLevel: String?,

    @Json(name = "lastPremiumStartedAt")
    val lastPremiumStartedAt: String?,

    @Json(name = "lastPremiumEndedAt")
    val lastPremiumEndedAt: String?
)

/*
 * Carries one partner's profile and scorestreak as parsed from JSON. Every field is nullable, so
 * callers must handle any of them being absent.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

/**
 * scorestreak is read from a nested JSON object into ScoreStreakDTO.
 */
@Keep
data class PartnerDTO(
    @Json(name = "firebaseId") val firebaseId: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "avatarUrl") val avatarUrl: String?,
    @Json(name = "entSubLevel") val entSubLevel: String?,
    @Json(name = "appAccountToken") val appAccountToken: String?,
    @Json(name = "partnerType") val partnerType: String?,
    @Json(name = "scorestreak") val scorestreak: ScoreStreakDTO?
)

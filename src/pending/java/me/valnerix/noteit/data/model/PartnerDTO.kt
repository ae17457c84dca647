package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * Every field is nullable, including scorestreak, so callers must handle a partner with any value
 * absent.
 */
@Keep
data class PartnerDTO(
    @g_2(name = "firebaseId") val firebaseId: String?,
    @g_2(name = "firstName") val firstName: String?,
    @g_2(name = "lastName") val lastName: String?,
    @g_2(name = "avatarUrl") val avatarUrl: String?,
    @g_2(name = "entSubLevel") val entSubLevel: String?,
    @g_2(name = "appAccountToken") val appAccountToken: String?,
    @g_2(name = "partnerType") val partnerType: String?,
    @g_2(name = "scorestreak") val scorestreak: ScoreStreakDTO?
)

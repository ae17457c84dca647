/*
 * One partner's profile; every field is nullable, including firebaseId, partnerType and
 * scorestreakData.
 */
package app.model

import app.partner.PartnerType

data class PartnerItem(
    val firebaseId: String?,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,
    val subscriptionLevel: PremiumLevel?,
    val partnerType: PartnerType?,
    val scorestreakData: ScorestreakData?
)

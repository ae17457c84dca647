package app.data.model

import app.model.Entitlements
import app.model.PartnerData

/**
 * Four fields can be reassigned, and equals and hashCode change with them.
 */
data class ProfileData(
    val id: String,
    var name: ProfileName,
    var avatar: AvatarData,
    var entitlements: Entitlements?,
    var partnerData: PartnerData?,
    val maxFriends: Int?
)

package app.data.model

import app.model.Entitlements
import app.model.PartnerData

/**
 * Four fields can be reassigned, and equals and hashCode change with them.
 */
data class ProfileData(
    val firebaseId: String,
    var name: ProfileName,
    var avatar: ProfileImage,
    var entitlements: Entitlements?,
    var partnerData: PartnerData?,
    val maxPartners: Int?
)

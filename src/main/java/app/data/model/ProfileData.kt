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
) {
    /** The signed-in user's part of the profile as the rose screen reads it (user.name.firstName). */
    val user: User get() = User(name.value)

    data class User(val name: app.ui.util.NoteitName)
}

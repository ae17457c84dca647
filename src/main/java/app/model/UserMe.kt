/*
 * Holds a user profile in which every field may be null: ids, names, image urls, preferences,
 * subscription, partner data and entitlements.
 */
package app.model

data class UserMe(
     val id: String?,
     val firebaseId: String?,
     val firstName: String?,
     val lastName: String?,
     val avatarUrl: String?,
     val thumbUrl: String?,
     val settings: UserPreferences?,
     val subscription: SubscriptionData?,
     val partnerData: PartnerData?,
     val entitlements: Entitlements?,
)

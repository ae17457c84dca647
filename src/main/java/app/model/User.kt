/*
 * A user's id and partner ids; partnerIds and oldPartnerId are mutable, and the other fields
 * default to null.
 */
package app.model

import me.valnerix.noteit.data.model.UserSettings

data class User(
     val id: String,
     var partnerIds: List<String>,
     var oldPartnerId: String? = null,
     val settings: UserSettings? = null,
     val maxFriends: Int? = null,
     val partnerData: PartnerData? = null,
)

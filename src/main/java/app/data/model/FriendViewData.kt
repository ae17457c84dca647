/*
 * Holds one friend-list row for display and for Gson, with fixed JSON keys. The row carries a
 * FriendDTO, a local contact, or neither, plus mutable selection, loading and streak fields. The
 * `selected` property gives a second Kotlin name for `isSelected`. `Factory.create` builds an
 * add-friend row from a label alone.
 */
package app.data.model

import app.model.NoteitLocalContact
import app.partner.PartnerType
import com.google.gson.annotations.SerializedName
import me.valnerix.noteit.data.model.FriendDTO
import java.util.UUID

/**
 * The var fields are constructor properties, so they take part in equals and hashCode, and
 * changing them on a row already held in a hash set breaks lookups.
 */
data class FriendViewData(
        @SerializedName("isSelected") var isSelected: Boolean,
        @SerializedName("isLoading") var isLoading: Boolean,

        @SerializedName("text") val text: String,

        @SerializedName("friendData") val friend: FriendDTO?,
        @SerializedName("contactData") val contact: NoteitLocalContact?,

        @SerializedName("partnerType") val partnerType: PartnerType?,

        @SerializedName("streakCount") var streakCount: Int?,
        @SerializedName("isAddFriend") val addFriend: Boolean,
        @SerializedName("invitationId") val invitationId: String?,

        @SerializedName("isInAppInvite") val inAppInvite: Boolean? = null,
        @SerializedName("isFromFriend") val fromFriend: Boolean? = null,
        @SerializedName("milestoneData") val milestoneData: MilestoneData? = null

) {

    /** The selection flag under the name the send-to sheet and its friend cards use. */
    var selected: Boolean
        /**
         * Kotlin already gives the `isSelected` property a setter named `setSelected`, so these
         * JvmName overrides keep this setter from clashing with it on the JVM.
         */
        @JvmName("getSelectedFlag") get() = isSelected
        @JvmName("setSelectedFlag") set(value) {
            isSelected = value
        }

    companion object Factory {

        /**
         * Each call sets `addFriend` to true, `partnerType` to FRIEND, both flags to false and the
         * invite booleans to false, and leaves `milestoneData` at null. It also builds a FriendDTO
         * whose first argument is a new random UUID.
         */
        fun create(text: String): FriendViewData {
            return FriendViewData(
                    false,
                    false,
                    text,
                    FriendDTO(UUID.randomUUID().toString(), null, null, null, null),
                    null,
                    PartnerType.FRIEND,
                    null,
                    true,
                    null,
                    false,
                    false
            )
        }

    }

}

package me.valnerix.noteit.data.model

import json.JsonName

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Kept from shrinking and renaming, and Parcelable so it can travel in a Bundle. Every field is
 * nullable, so each read must handle null.
 */
@Keep
@Parcelize
data class PushContactSuggestionResponseDTO (
    @JsonName(name = "firstName")
    val firstName: String?,

    @JsonName(name = "lastName")
    val lastName: String?,

    @JsonName(name = "phoneNumber")
    val phoneNumber: String?,

    @JsonName(name = "displayName")
    val displayName: String?,

    @JsonName(name = "localContactId")
    val localContactId: String?,

    @JsonName(name = "hasProfilePicture")
    val hasProfilePicture: Boolean?,

    @JsonName(name = "mutualFriends")
    val mutualFriends: Int?,

    @JsonName(name = "firebaseId")
    val firebaseId: String?,

    @JsonName(name = "avatarUrl")
    val avatarUrl: String?,
) : Parcelable

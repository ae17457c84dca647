/*
 * Holds one contact suggestion that Moshi reads from JSON, with each key mapped by @Json to a
 * property of the same name. It is Parcelable, so the parsed object can be put into an Intent or
 * Bundle.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so any value can come back as null and callers must check before use.
 */
@Keep
@Parcelize
data class PushContactSuggestionResponseDTO (
    @Json(name = "firstName")
    val firstName: String?,

    @Json(name = "lastName")
    val lastName: String?,

    @Json(name = "phoneNumber")
    val phoneNumber: String?,

    @Json(name = "displayName")
    val displayName: String?,

    @Json(name = "localContactId")
    val localContactId: String?,

    @Json(name = "hasProfilePicture")
    val hasProfilePicture: Boolean?,

    @Json(name = "mutualFriends")
    val mutualFriends: Int?,

    @Json(name = "firebaseId")
    val firebaseId: String?,

    @Json(name = "avatarUrl")
    val avatarUrl: String?,
) : Parcelable

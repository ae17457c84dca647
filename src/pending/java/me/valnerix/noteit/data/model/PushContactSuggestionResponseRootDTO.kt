package me.valnerix.noteit.data.model

import json.JsonName

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Only wraps the "contact" key; contact itself may be null.
 */
@Keep
@Parcelize
data class PushContactSuggestionResponseRootDTO (
    @JsonName(name = "contact")
    val contact: PushContactSuggestionResponseDTO?,
) : Parcelable

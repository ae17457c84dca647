/*
 * Wraps a single optional contact suggestion found under the JSON key "contact", and is Parcelable
 * like the object it holds.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PushContactSuggestionResponseRootDTO (
    @Json(name = "contact")
    val contact: PushContactSuggestionResponseDTO?,
) : Parcelable

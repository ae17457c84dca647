package me.valnerix.noteit.data.model

import Q7.g_2

import androidx.annotation.Keep

/**
 * Only number is non-nullable; label and localId may be null.
 */
@Keep
data class ContactPhoneDTO(
    @g_2(name = "number") val number: String,
    @g_2(name = "label") val label: String?,
    @g_2(name = "localId") val localId: String?
)

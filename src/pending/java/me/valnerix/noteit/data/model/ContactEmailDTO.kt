package me.valnerix.noteit.data.model

import Q7.g_2

import androidx.annotation.Keep

/**
 * Only address is non-nullable; label and localId may be null.
 */
@Keep
data class ContactEmailDTO(
    @g_2(name = "address") val address: String,
    @g_2(name = "label") val label: String?,
    @g_2(name = "localId") val localId: String?
)

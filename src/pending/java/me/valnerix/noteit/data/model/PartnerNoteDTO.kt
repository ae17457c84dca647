package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * Both fields are declared non-null, unlike the nullable fields of the other DTOs.
 */
@Keep
data class PartnerNoteDTO(
    @g_2(name = "success") val success: Boolean,
    @g_2(name = "result") val result: PartnerNoteDetailsDTO
)

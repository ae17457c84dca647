/*
 * User record holding partner links, settings and the last partner note id.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class UserDTO(
    val partnerIds: List<String>?,
    val partnerId: String?,
    val settings: UserSettings?,
    val lastPartnerNoteId: String?
) {
    /**
     * This parameterless constructor serves mappers that need one. partnerIds defaults to an empty
     * list and partnerId to an empty string.
     */
    constructor() : this(
        partnerIds = listOf(),
        partnerId = "",
        settings = null,
        lastPartnerNoteId = null
    )
}

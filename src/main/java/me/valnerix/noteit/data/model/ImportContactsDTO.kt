/*
 * Wraps a list of contacts so they travel as one object.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class ImportContactsDTO(
    val contacts: List<ContactDTO>,
)

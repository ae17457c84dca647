/*
 * Carries a first name and an optional last name together.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class SaveNameDTO(
    val firstName: String,
    val lastName: String?
)

/*
 * Carries a destination phone number and an optional code.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class PhoneNumberDTO(
    val to: String,
    val code: String? = null
)

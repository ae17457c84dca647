/*
 * Pairs a status string with optional error and data payloads.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class StatusDTO(
    val status: String,
    val error: ErrorDTO? = null,
    val data: DataDTO? = null,
)

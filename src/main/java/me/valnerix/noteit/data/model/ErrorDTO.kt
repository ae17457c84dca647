/*
 * Holds an error message, status code and error string, none nullable.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class ErrorDTO(
    val message: String,
    val statusCode: Int,
    val error: String
)

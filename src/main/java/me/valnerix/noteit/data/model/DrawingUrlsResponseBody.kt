/*
 * Pairs a response status string with its DrawingUrlsDTO payload.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class DrawingUrlsResponseBody(
    val status: String,
    val payload: DrawingUrlsDTO
)

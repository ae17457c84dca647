/*
 * Carries a single token string; with no @Json annotation, the property name is its key.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class DataDTO (
    val token: String
)

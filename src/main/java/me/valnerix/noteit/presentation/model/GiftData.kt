/*
 * Holds an optional partner first name and two optional avatar URLs, and @Keep stops shrinking
 * from removing it.
 */
package me.valnerix.noteit.presentation.model

import androidx.annotation.Keep

@Keep
data class GiftData(
    val partnerFirstName: String?,
    val avatarUrl: String?,
    val avatarUrlCdn: String?
)

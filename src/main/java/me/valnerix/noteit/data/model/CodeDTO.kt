/*
 * Pairs a user id with a creation time that Firestore stamps on the server when createdAt is null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ServerTimestamp

@Keep
data class CodeDTO(
    val userId: String,
    @ServerTimestamp val createdAt: Timestamp? = null,
) {
    // No-arg constructor used for deserialization
    constructor() : this("")
}

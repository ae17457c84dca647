/*
 * Pairs an invitation code with a contact method id, both required non-null strings.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CreateInvitationRequestDTO(
    @Json(name = "code") val code: String,
    @Json(name = "contactMethodId") val contactMethodId: String
)

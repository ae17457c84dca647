/*
 * Wraps the invite-code response as a success flag plus a code payload that may be null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class GetInviteCodeDTO(
    @Json(name = "success") val success: Boolean,
    @Json(name = "data") val data: GetInviteCodeStringDTO?
)

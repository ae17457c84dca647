/*
 * Holds a single invite code string, read from the JSON key "code".
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class GetInviteCodeStringDTO(
    @Json(name = "code") val code: String
)

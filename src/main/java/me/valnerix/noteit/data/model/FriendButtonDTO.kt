/*
 * Holds a button type plus a mutable isEnabled flag and a nullable isCancelable flag, both exposed
 * as plain fields.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class FriendButtonDTO(
    @Json(name = "type") val type: String,
    @Json(name = "isEnabled") @JvmField var isEnabled: Boolean,
    @Json(name = "isCancelable") @JvmField var isCancelable: Boolean?
) {
    /**
     * The no-arg form gives an empty type, disabled, with cancelability unset.
     */
    constructor() : this("", false, null)
}

/*
 * Wraps one StorePurchaseDTO under the purchase key with an optional partnerId.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class StorePurchaseRequestDTO(
    @Json(name = "purchase") val purchase: StorePurchaseDTO,
    @Json(name = "partnerId") val partnerId: String?,
)

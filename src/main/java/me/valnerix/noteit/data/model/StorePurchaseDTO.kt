/*
 * Describes one store purchase, where platform, storeProductId, numOfItems and paymentMethod are
 * required, and productName, paymentTxId, paymentAmount, paymentCurrency and paymentAttribute1 may
 * be null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class StorePurchaseDTO(
    @Json(name = "platform") val platform: String,
    @Json(name = "storeProductId") val storeProductId: String,
    @Json(name = "productName") val productName: String?,
    @Json(name = "numOfItems") val numOfItems: Int,
    @Json(name = "paymentTxId") val paymentTxId: String?,
    @Json(name = "paymentMethod") val paymentMethod: String,
    @Json(name = "paymentAmount") val paymentAmount: Float?,
    @Json(name = "paymentCurrency") val paymentCurrency: String?,
    @Json(name = "paymentAttribute1") val paymentAttribute1: String?,
)

/*
 * Pairs a nullable partner count with a partners list that, unlike the count, is declared
 * non-null.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class PartnerDataDTO(
    @Json(name = "numOfPartners") val numOfPartners: Int?,
    @Json(name = "partners") val partners: List<PartnerDTO>
)

/*
 * Pairs a partner count with a list of FriendDTO entries; either may be null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class FriendDataDTO(
    @Json(name = "numOfPartners") val numOfPartners: Int?,
    @Json(name = "partners") val partners: List<FriendDTO>?
)

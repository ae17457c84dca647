/*
 * Holds entitlement counts read from JSON, each nullable, so an absent key gives null rather than
 * zero.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class EntitlementsDTO(
    @Json(name = "streakRepairs") val streakRepairs: Int?,
    @Json(name = "maxPartners") val maxPartners: Int?,
    @Json(name = "aiDrawings") val aiDrawings: Int?
)

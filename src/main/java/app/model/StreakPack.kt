/*
 * A titled group of streak content items, optionally tied to a partner type.
 */
package app.model

import app.partner.PartnerType

data class StreakPack(
    val title: String,
    val type: PartnerType?,
    val items: List<StreakContentfulItem>
)

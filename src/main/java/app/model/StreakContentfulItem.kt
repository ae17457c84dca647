/*
 * Streak reward content at a url, with a mutable current streak and partner type.
 */
package app.model

import app.partner.PartnerType

data class StreakContentfulItem(
    val url: String,
    val resourceStreak: Int,
    var currentStreak: Int? = null,
    var partnerType: PartnerType? = null,
)

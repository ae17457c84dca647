package entity

import app.partner.PartnerType

/**
 * Whose rose a sheet shows: a partner's or a friend's. Follows the pack's PartnerType; ALL or an
 * unknown type gives no kind.
 */
enum class RoseKind {
    PARTNER,
    FRIEND;

    companion object {
        fun of(partnerType: PartnerType?): RoseKind? = when (partnerType) {
            PartnerType.PARTNER -> PARTNER
            PartnerType.FRIEND -> FRIEND
            else -> null
        }
    }
}

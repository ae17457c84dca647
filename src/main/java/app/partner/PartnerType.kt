package app.partner

/**
 * Relation of a linked user: PARTNER or FRIEND. ALL stands for both and has no value of its own.
 * value is the label the server and the content use; the lookups return null for an unknown or
 * missing label.
 */
enum class PartnerType(val value: String?) {
    PARTNER("partner"),
    FRIEND("friend"),
    ALL(null);

    companion object {
        fun fromString(value: String?): PartnerType? =
            entries.firstOrNull { it.value != null && it.value.equals(value, ignoreCase = true) }

        fun fromLabel(label: String?): PartnerType? = fromString(label)

        fun find(type: String?): PartnerType? = fromString(type)

        fun fromConversationType(type: String?): PartnerType? = fromString(type)
    }
}

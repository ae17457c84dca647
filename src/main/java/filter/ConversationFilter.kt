package filter

/**
 * Whose notes a conversation request returns (sent as "USER_ONLY" / "PARTNER_ONLY" by
 * NotesFilterEnumAdapter).
 */
enum class ConversationFilter {
    USER_ONLY,
    PARTNER_ONLY,
}

package app.errors

/**
 * Error codes the cloud functions return when a link or friend limit is reached (the same strings
 * ApiRepository turns into FunctionKeyException).
 */
enum class ServerErrorCode(val value: String) {
    PARTNER_PARTNERS("partner-partners-exceeded"),
    MAX_PARTNERS("max-partners-exceeded"),
    PARTNER_FRIENDS("partner-friends-exceeded"),
    MAX_FRIENDS("max-friends-exceeded"),
}

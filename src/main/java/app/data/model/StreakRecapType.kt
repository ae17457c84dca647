package app.data.model

/**
 * Which streak video a share prepares: the default streak video, or the monthly recap.
 */
enum class StreakRecapType {
    STREAK_START,
    MONTHLY_RECAP,
}

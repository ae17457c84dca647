/*
 * Subscription snapshot: current level already parsed, last premium fields kept as raw strings.
 */
package app.model

data class SubscriptionData(
    val now: String?,
    val currentLevel: PremiumLevel?,
    val lastPremiumLevel: String?,
    val lastPremiumStartedAt: String?,
    val lastPremiumEndedAt: String?,
)

package app.model

/**
 * Which inbox banners show (BannerStateProvider builds it, InboxViewModel publishes it). The flags
 * are mutable because BannerStateProvider narrows a state in place to its first enabled banner.
 */
data class BannerState(
    var showNotification: Boolean = false,
    var showRateApp: Boolean = false,
    var showSenditBanner: Boolean = false,
    var showLinkitBanner: Boolean = false,
    var showAddFriendsBanner: Boolean = false,
    var showMonthlyRecapBanner: Boolean = false,
) {
    /** Clears every flag. */
    fun reset() {
        showNotification = false
        showRateApp = false
        showSenditBanner = false
        showLinkitBanner = false
        showAddFriendsBanner = false
        showMonthlyRecapBanner = false
    }

    /** How many banners are enabled. */
    fun enabledCount(): Int = listOf(
        showNotification, showRateApp, showSenditBanner, showLinkitBanner, showAddFriendsBanner, showMonthlyRecapBanner
    ).count { it }
}

/*
 * Decides which promotional banners to show and emits them as a `BannerState` through a cold flow.
 * Each collection of `observeBannerState` calls `buildBannerState`, which reads notification
 * status, the stored `INSTALLED_APPS` JSON, the rate-app preference, the recap reminder, installed
 * widgets and feature flags. Unless the caller asks for the expanded menu, `applyMenuFlags` then
 * cuts the state down to the single highest-priority banner. The callback learns whether a "show
 * more" option is needed before the state is emitted.
 */
package app.notes

import android.content.SharedPreferences
import app.model.BannerState
import app.prefs.FeatureFlags
import app.prefs.UserPreferences
import app.widget.SessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.valnerix.noteit.util.convertfromJsonObjToInstalledAppsDTO

class BannerStateProvider(
    private val preferences: SharedPreferences,
    private val simplePreferences: UserPreferences,
    private val notificationUseCases: SettingsRepository,
    private val featureFlags: FeatureFlags,
    private val monthlyRecapUseCases: PartnerReminderHelper,
    private val session: SessionManager
) {
    /**
     * Each flag here means "show this banner". Several are negations: the rate-app banner shows
     * while `RATE_APP_MENU` is false, and the Sendit banner shows while Sendit is not recorded as
     * installed.
     */
    private fun buildBannerState() : BannerState {

        val notificationsOff = !notificationUseCases.areNotificationsEnabled()
        val isSenditInstalled = isSenditInstalled()
        val showLinkitBanner = shouldShowLinkitBanner()
        val showRateApp = !isRateAppMenuEnabled()
        val showMonthlyRecapBanner = monthlyRecapUseCases.isReminderDue()
        // The add-friends banner is shown only when none of the three widget kinds is installed.
        val showWidgetBanner = simplePreferences.isWidgetInstalled()
                || simplePreferences.isFriendsWidgetInstalled()
                || simplePreferences.isPartnerWidgetInstalled()

        return BannerState(
            showNotification = notificationsOff,
            showRateApp = showRateApp,
            showSenditBanner = !isSenditInstalled,
            showLinkitBanner = showLinkitBanner,
            showAddFriendsBanner = !showWidgetBanner,
            showMonthlyRecapBanner = showMonthlyRecapBanner
        )
    }
    /**
     * This returns false when the preference is missing, when the JSON can't be converted, or when
     * `sendit` is null. In each of those cases the Sendit banner is shown.
     */
    private fun isSenditInstalled(): Boolean {
        val rawSenditInstalledApps = preferences.getString("INSTALLED_APPS", null)
        return rawSenditInstalledApps?.let {
            val installedAppsDTO = it.convertfromJsonObjToInstalledAppsDTO()
            installedAppsDTO?.sendit
        } ?: false
    }

    // Keeps only the first enabled banner
    private fun applyMenuFlags(current: BannerState): BannerState {
        // `mapOf` keeps insertion order, so the order of these entries is the banner priority. The
        // monthly recap comes first and Linkit comes last.
        val enabledFlags = mapOf(
            "showMonthlyRecapBanner" to current.showMonthlyRecapBanner,
            "showNotification" to current.showNotification,
            "showAddFriendsBanner" to current.showAddFriendsBanner,
            "showRateApp" to current.showRateApp,
            "showSenditBanner" to current.showSenditBanner,
            "showLinkitBanner" to current.showLinkitBanner,
        ).filterValues { it }

        // This is empty when no flag is set; then `reset()` runs and nothing is switched back on.
        val topFlags = enabledFlags.entries.take(1)

        // This changes the passed instance in place through `apply` rather than building a new
        // one. For example, if the notification and rate-app flags are both true, only
        // `showNotification` is set back to true after `reset()`.
        return current.apply {
            reset()
            topFlags.forEach { entry ->
                when (entry.key) {
                    "showMonthlyRecapBanner" -> showMonthlyRecapBanner = true
                    "showNotification" -> showNotification = true
                    "showAddFriendsBanner" -> showAddFriendsBanner = true
                    "showRateApp" -> showRateApp = true
                    "showSenditBanner" -> showSenditBanner = true
                    "showLinkitBanner" -> showLinkitBanner = true
                }
            }
        }
    }

    companion object {
    }

    /**
     * Nothing runs until the flow is collected, and every collection rebuilds the state from
     * current preferences. The callback is invoked before `emit`.
     */
    fun observeBannerState(
        showMoreMenuOptions: Boolean,
        isShowMoreVisible: (Boolean) -> Unit
    ): Flow<BannerState> {
        return flow {
            val state = buildBannerState()
            // show more  if there are multiple enabled
            val showMoreMenuVisible = state.enabledCount() > 1 && !showMoreMenuOptions
            isShowMoreVisible.invoke(showMoreMenuVisible)
            val resolquState = if (showMoreMenuOptions) state else applyMenuFlags(state)
            emit(resolquState)
        }
    }

    fun isRateAppMenuEnabled() =
        preferences.getBoolean("RATE_APP_MENU", false)


    /**
     * This returns true only when the flag is on, `INSTALLED_APPS` is stored, Linkit is not marked
     * installed (a null value counts as not installed) and the banner was never pressed. Unlike
     * the Sendit check, a missing preference hides this banner.
     */
    private fun shouldShowLinkitBanner(): Boolean {

        if (!featureFlags.isLinkitBannerEnabled()){
            return false
        }

        val rawSenditInstalledApps = preferences.getString("INSTALLED_APPS", null) ?: return false
        val installedAppsDTO = rawSenditInstalledApps.convertfromJsonObjToInstalledAppsDTO()
        val installedAppsCount = installedAppsDTO?.linkit ?: false

        val clickedBanner = simplePreferences.isLinkitBannerPressed()
        if (!installedAppsCount && !clickedBanner ) {
            return true
        } else {
            return false
        }
    }
}

/*
 * Records the help menu's events: each method calls trackScreenEvent with one fixed event name and
 * no properties, and help_menu is the screenName this class supplies.
 */
package analytics

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Events of the help menu (HelpBottomSheet): its buttons and the rate-app prompt.
 */
class Analytics(analyticsClient: MixpanelAPI?) : BaseAnalytics(analyticsClient) {
    override val screenName: String = "help_menu"

    /**
     * The rate-app prompt gets three distinct names, for shown, accepted and dismissed; each
     * method after them stands for one menu button.
     */
    fun logRateAppShown() = trackScreenEvent("rate_app_shown")
    fun logRateAppAccepted() = trackScreenEvent("rate_app_accepted")
    fun logRateAppDismissed() = trackScreenEvent("rate_app_dismissed")
    fun logInstagramClick() = trackScreenEvent("instagram_pressed")
    fun logSettingsClick() = trackScreenEvent("settings_pressed")
    fun logSupportClick() = trackScreenEvent("support_pressed")
    fun logFaqClick() = trackScreenEvent("faq_pressed")
    fun logShareClick() = trackScreenEvent("share_pressed")
    fun logPartnersClick() = trackScreenEvent("partners_pressed")
    fun logAddWidgetClick() = trackScreenEvent("add_widget_pressed")
    fun logWidgetHelpClick() = trackScreenEvent("widget_help_pressed")
}

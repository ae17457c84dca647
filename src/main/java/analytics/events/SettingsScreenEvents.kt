/*
 * Records analytics events for the settings screen tagged "settings_screen". Account deletion,
 * sign-out, rating, notification and link buttons each map to a fixed event name passed to an
 * inherited track helper. No state is kept, so calls may come in any order.
 */
package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class SettingsScreenEvents(
    analyticsClient: MixpanelAPI
) : BaseAnalytics(analyticsClient) {

    override val screenName get() = Companion.screenName


    fun logSwitchNotificationState() =
        trackScreenEvent("switch_notification_state")

    fun logDeleteAccountPressed() = trackScreenEvent("delete_account_pressed")

    fun logDeleteAccountCanceled() = trackScreenEvent("delete_account_canceled")

    fun logDeleteAccountConfirmed() = trackScreenEvent("delete_account_confirmed")

    fun logDrawRecommendationsPressed() = trackScreenEvent("draw_recommendations_pressed")

    fun logFaqsPressed() = trackScreenEvent("faqs_pressed")

    fun logFeedbackPressed() = trackScreenEvent("feedback_pressed")

    fun logFollowIgPressed() = trackScreenEvent("follow_ig_pressed")

    fun logLoveNoteitPressed() = trackScreenEvent("love_noteit_pressed")

    fun logNegativeSignOutPressed() = trackScreenEvent("negative_sign_out_pressed")

    fun logPositiveSignOutPressed() = trackScreenEvent("positive_sign_out_pressed")

    fun logPrivacyPolicyPressed() = trackScreenEvent("privacy_policy_pressed")

    /**
     * The two rate events go through trackTaggedEvent with the extra tag "rate_dialog", where
     * every other method here uses trackScreenEvent.
     */
    fun logCancelledRatePressed() = trackTaggedEvent("cancelled_rate_pressed", "rate_dialog")

    fun logPositiveRatePressed() = trackTaggedEvent("positive_rate_pressed", "rate_dialog")

    fun logSettingsSignOutPressed() = trackScreenEvent("settings_sign_out_pressed")

    companion object {
        private const val screenName = "settings_screen"
    }
}

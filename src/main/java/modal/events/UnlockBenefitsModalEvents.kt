/*
 * Reports the see-friends press on the unlock benefits modal as one analytics event without
 * properties, tagged "unlock_benefits_modal".
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class UnlockBenefitsModalEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "unlock_benefits_modal"

    // CAPTURE EVENT: "see_friends_pressed"
    fun sendSeeFriendsPressed() = trackScreenEvent("see_friends_pressed")

    companion object
}

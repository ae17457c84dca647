package modal.events

import app.analytics.BaseAnalytics
import tracking.EventTracker

/**
 * Its single event is recorded under the screen "unlock_benefits_modal".
 */
class UnlockBenefitsModalEvents(eventTracker: EventTracker) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "unlock_benefits_modal"

    // CAPTURE EVENT: "see_friends_pressed"
    fun sendSeeFriendsPressed() = trackScreenEvent("see_friends_pressed")

    companion object
}

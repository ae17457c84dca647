/*
 * Reports repair streak modal events; the repair press carries the previous and current streak
 * values, plus their sum as the value the streak was repaired to.
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class RepairStreakModalEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "repair_streak_modal"

    // CAPTURE EVENT: "streak_data_missing"
    fun sendStreakDataMissing() = trackScreenEvent("streak_data_missing")

    // CAPTURE EVENT: "repair_pressed"
    fun trackRepairPressed(previousStreakValue: Int?, currentStreakValue: Int?) {
        val props = JSONObject().apply {
            put("previousStreakValue", previousStreakValue)
            put("currentStreakValue", currentStreakValue)
            // Null inputs count as 0, so previous 5 and current null gives 5, while 5 and 2 give
            // 7.
            val streakRepairedTo = (previousStreakValue ?: 0) + (currentStreakValue ?: 0)
            put("streakRepairedTo", streakRepairedTo)
        }
        trackScreenEventWithProperties("repair_pressed", props)
    }

    companion object
}

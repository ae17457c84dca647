package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * All four press events are recorded under the screen "color_selector_modal", one event per picker
 * mode.
 */
class ColorSelectorModalEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "color_selector_modal"

    // CAPTURE EVENT (ON PRESS): "eyedropper_pressed"
    fun sendEyedropperPressed() = trackScreenEvent("eyedropper_pressed")

    // CAPTURE EVENT (ON PRESS): "grid_pressed"
    fun sendGridPressed() = trackScreenEvent("grid_pressed")

    // CAPTURE EVENT (ON PRESS): "slide_pressed"
    fun sendSlidePressed() = trackScreenEvent("slide_pressed")

    // CAPTURE EVENT (ON PRESS): "spectrum_pressed"
    fun sendSpectrumPressed() = trackScreenEvent("spectrum_pressed")

    companion object
}

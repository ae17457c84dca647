/*
 * Records the unlock-gallery sheet's events: being shown goes through trackScreenViewed, while
 * dismissal and the unlock tap send fixed event names.
 */
package analytics

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Events of the unlock-gallery sheet, recorded under "unlock_gallery_modal".
 */
class UnlockGalleryAnalytics(mixPanel: MixpanelAPI?) : BaseAnalytics(mixPanel) {
    override val screenName: String = "unlock_gallery_modal"

    fun trackShown() = trackScreenViewed()

    fun trackDismissed() = trackScreenEvent("dismissed")

    fun trackUnlockClicked() = trackScreenEvent("unlock_pressed")
}

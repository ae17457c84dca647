package utils

import android.app.Activity
import android.view.View
import app.prefs.RateAppDialog

/** The rate-app button of a menu, over the app's rate prompt. */
class RateAppUtil(activity: Activity) {

    private val dialog = RateAppDialog(activity)

    /** True once the user chose to rate the app. */
    fun isRated(): Boolean = dialog.isRateAppMenuShown()

    /** Shows rateAppButton; pressing it opens the prompt (onShown), whose buttons report onButtonClicked / onNotRate. */
    fun showRateApp(rateAppButton: View, onShown: () -> Unit, onButtonClicked: () -> Unit, onNotRate: () -> Unit) {
        dialog.attachRateDialog(rateAppButton, onClick = onShown, onPositiveClick = onButtonClicked, onNegativeClick = onNotRate)
    }
}

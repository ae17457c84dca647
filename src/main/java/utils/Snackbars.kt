package utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/**
 * Shows text in a snackbar on view, placed with anchorParams when given.
 */
fun Activity.showSnackbar(
    view: View,
    text: String,
    duration: Int = Snackbar.LENGTH_LONG,
    anchorParams: ViewGroup.LayoutParams? = null
): Snackbar {
    val snackbar = Snackbar.make(view, text, duration)
    anchorParams?.let { snackbar.view.layoutParams = it }
    snackbar.show()
    return snackbar
}

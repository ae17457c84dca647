package common

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import utils.showSnackbar

/** Shows text over view, placed with layoutParams when given. */
fun Activity.showTopAlert(view: View, text: String, layoutParams: ViewGroup.LayoutParams? = null) =
    showSnackbar(view, text, anchorParams = layoutParams)

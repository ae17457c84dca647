/*
 * Shows a long snackbar on the given view whose only added content is an inflated custom layout.
 */
package helpers

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.snackbar.Snackbar

/** A snackbar on view whose content is the given layout. */
fun Activity.showCustomSnackbar(view: View, @LayoutRes layout: Int): Snackbar {
    val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
    val container = snackbar.view as ViewGroup
    // Inflating with attachToRoot false returns the layout's root, sized by the container's
    // params, which addView then attaches.
    container.addView(layoutInflater.inflate(layout, container, false))
    snackbar.show()
    return snackbar
}

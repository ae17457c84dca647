/*
 * Loads a drawable by resource id, giving null for a null id.
 */
package app.ui.util

import android.content.Context
import androidx.core.content.ContextCompat

fun Context.getDrawableOrNull(resId: Int?) =
    if (resId == null) {
        null
    } else {
        ContextCompat.getDrawable(this, resId)
    }

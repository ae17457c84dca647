package extensions

import android.app.Activity

/**
 * Marks the activity's first content as loaded; MainActivity calls it once the link state is known.
 * The code names no reader of this state, so it is not stored yet.
 */
fun setLoaded(activity: Activity, loaded: Boolean) {
}

package common

import android.app.Activity

/**
 * Start-up step MainActivity constructs at the end of onCreate. The code names no work for it, so
 * constructing it does nothing yet.
 */
class AppInitializer(activity: Activity)

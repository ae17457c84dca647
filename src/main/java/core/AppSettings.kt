package core

import android.app.Activity
import app.core.ContextUtils

/**
 * Opens this app's page in the system settings, where a denied permission can be granted by hand.
 */
fun Activity.openAppSettings() = ContextUtils.openAppSettings(this)

package util

import android.app.Activity
import app.core.ContextUtils

/** Opens this app's page in the system settings. */
fun openAppSettings(activity: Activity) = ContextUtils.openAppSettings(activity)

/*
 * Builds one line naming the device model, the Android release and SDK level, and the display's
 * pixel size and density.
 */
package utils

import android.content.Context
import android.os.Build
import app.core.DeviceInfoProvider

/** The device as a support email describes it. */
object ScreenMetrics {

    fun deviceInfo(context: Context): String {
        val metrics = context.resources.displayMetrics
        return "${DeviceInfoProvider.getDeviceModel()}, Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT}), " +
            "${metrics.widthPixels}x${metrics.heightPixels} px, ${metrics.densityDpi} dpi"
    }
}

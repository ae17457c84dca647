/*
 * Builds a DeviceInfoDTO from the Build constants and the secure ANDROID_ID setting, passing
 * values by position, so each slot must follow the DTO constructor's order. The installed-apps
 * slot is always an empty InstalledAppsDTO.
 */
package app.core

import android.content.Context
import android.os.Build
import android.provider.Settings
import me.valnerix.noteit.data.model.DeviceInfoDTO
import me.valnerix.noteit.data.model.InstalledAppsDTO
import me.valnerix.noteit.data.model.UtsDTO
import java.util.Locale

object DeviceInfoProvider {

    fun buildDeviceInfo(context: Context): DeviceInfoDTO {
        return DeviceInfoDTO(
            Build.MODEL,
            "Android",
            UtsDTO(
                "${Build.BRAND}/${Build.MODEL}",
                Build.VERSION.RELEASE,
                Build.VERSION.INCREMENTAL,
                "Android",
                ""
            ),
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                ?: "",
            getDeviceModel(),
            "Android",
            InstalledAppsDTO(),
            "Version ${Build.VERSION.SDK_INT}",
            Build.MODEL,
        )
    }

    fun getDeviceModel(): String {
        var manufacturer = Build.MODEL
        val model = Build.MANUFACTURER
        // Build.MODEL sits in the variable named manufacturer and Build.MANUFACTURER in model. If
        // they differ ignoring case, the result is manufacturer then model: "abc" and "X1" give
        // "Abc X1". If they match, only one copy is kept.
        if (!manufacturer.equals(model, ignoreCase = true)) {
            manufacturer = "$model $manufacturer"
        }
        return manufacturer.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    }
}

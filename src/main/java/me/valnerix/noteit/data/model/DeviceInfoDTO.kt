/*
 * Device details whose snake_case property names serve directly as JSON keys.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

/**
 * Only external_apps is a var, so it can be reassigned after construction.
 */
@Keep
data class DeviceInfoDTO(
    val model: String,
    val platform: String,
    val uts_name: UtsDTO,
    val vendor_id: String,
    val device_name: String,
    val system_name: String,
    var external_apps: InstalledAppsDTO,
    val system_version: String,
    val localized_model: String
)

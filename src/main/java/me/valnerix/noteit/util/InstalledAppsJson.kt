package me.valnerix.noteit.util

import me.valnerix.noteit.data.model.InstalledAppsDTO

/**
 * Reads the stored INSTALLED_APPS JSON object; null when it cannot be parsed. Apps missing from the
 * JSON count as not installed.
 */
fun String.convertfromJsonObjToInstalledAppsDTO(): InstalledAppsDTO? = try {
    createMoshi().adapter(InstalledAppsDTO::class.java).fromJson(this)
} catch (e: Exception) {
    null
}

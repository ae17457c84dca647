/*
 * Classifies the device by the country of its first configured locale. The country is checked
 * against comma-separated country lists from feature flags, or a fixed list for promotions.
 * `observeUpsellVariant` turns the default-country check and past-login status into one of three
 * `ErrorResult` variants, emitted through the base handler's timeout flow.
 */
package app.notes

import android.content.Context
import app.base2.BaseErrorHandler
import app.base2.ErrorResult
import app.comments.model.ViewState
import app.core.emitValue
import app.prefs.FeatureFlags
import app.prefs.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocaleFeatureChecker(
    private val featureFlags: FeatureFlags,
    private val context: Context,
    private val simplePreferences: UserPreferences
): BaseErrorHandler()  {


    fun observeUpsellVariant(): Flow<ViewState> {
        return createTimeoutFlow().build {
            // A default country gives `Default` whatever the login history. Otherwise a user who
            // has logged in before gets `Returning`, and everyone else gets `Other`.
            val result = if (isInDefaultCountry()) {
                ErrorResult.Default()
            } else {
                if (simplePreferences.isHasEverLoggedIn()) {
                    ErrorResult.Returning()
                } else {
                    ErrorResult.Other()
                }
            }
            emitValue(result)
        }
    }

    fun isInSmsBlacklist(): Boolean {
        val country = context.resources.configuration.locales[0].country
        // With no blacklist configured, no country is blacklisted. Entries are trimmed, so `"US,
        // CA"` matches `CA`.
        val blackList = featureFlags.getBackendSmsBlacklist()?.split(",")?.map { it.trim() }
            ?: return false
        return blackList.contains(country)
    }

    fun isInDefaultCountry(): Boolean {
        val country = context.resources.configuration.locales[0].country
        val whiteList = featureFlags.getSmsWhiteList()?.split(",")?.map { it.trim() }

        // `"US"` is used only when no whitelist is configured. A configured list replaces it
        // entirely; with `"GB, DE"`, a US device returns false.
        return whiteList?.contains(country) ?: run {
            val defaultWhiteList = listOf("US")
            defaultWhiteList.contains(country)
        }
    }

    fun isInPromoCountry(): Boolean {
        val country = context.resources.configuration.locales[0].country
        // The spaces after the commas are removed by `trim`, giving US, CA, GB and AU.
        val promoWhiteList = "US, CA, GB, AU".split(",").map { it.trim() }
        return promoWhiteList.contains(country)
    }

}

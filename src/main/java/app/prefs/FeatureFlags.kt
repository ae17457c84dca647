/*
 * Keeps a local copy of remote config flags in SharedPreferences so they can be read
 * synchronously. Each sync method fetches a value from the remote source by the flag's key and
 * writes it under the flag's asString key, choosing the write by the value's runtime type. The
 * getters read that local key with a hard-coded default, so each returns its default until the
 * matching sync has run. Prices are synced separately and stored as product ids. A failed sync is
 * logged and leaves the stored value as it was.
 */
package app.prefs

import android.content.SharedPreferences
import api.remote.RemoteConfigSource
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.prefs.PrefsHelper.putValue

class FeatureFlags(private val preferences: SharedPreferences, private val remoteConfig: RemoteConfigSource, private val logger: CrashLogger) {
    /**
     * Each entry pairs a remote config key with a local key derived from it; for example, CONTACTS
     * reads remote "contactsViewEnabled" and is stored as "contactsViewEnabled_feature_flag".
     */
    enum class FeatureFlag(val key: String) {
        WIDGET_NOTIFICATIONS("showWidgetNotifications"),
        CONTACTS("contactsViewEnabled"),
        BANNER_ADS("shouldShowBannerAds"),
        SMS_WHITE_LIST("countriesWithAvailableSMS"),
        PHOTO_FILTERS("shouldShowPhotoFilters"),
        BACKEND_SMS_BLACKLIST("backendSmsBlacklist"),
        STREAK_COUNT_FOR_WIDGET_BORDER("minimumStreakCountForBorderDisplay"),
        AI_GENERATION("drawingGeneratorEnabled"),
        CAMERA_VIDEO_RECORDING("videoEnabled"),
        GIFT("giftDiamondEnabled"),
        VALENTINES_DAY("valentinesDayEnabled"),
        AI_STYLES("aiStyles"),
        LINKIT_BANNER_ENABLED("linkitBannerEnabled"),
        COMMENT_IN_WIDGET_ENABLED("commentInWidgetEnabled"),
        CONTACT_SUGGESTIONS_ENABLED("contactsSuggestionsEnabled"),
        DELETE_NOTES("deleteNotesEnabled"),
        SEND_TO_MULTIPLE_PARTNERS("sendToMultiplePartners");

        // Key under which the flag is stored in the local preferences
        val asString: String
            get() = "${key}_feature_flag"
    }

    /**
     * Matches the remote price exactly: "2.99" gives "weekly-subscription-299", while any unlisted
     * value such as "2.49" gives the plain "weekly-subscription".
     */
    private fun getSubscriptionProductId(price: String): String{
        return when (price) {
            "1.99" -> "weekly-subscription-199"
            "2.99" -> "weekly-subscription-299"
            "3.99" -> "weekly-subscription-399"
            "4.99" -> "weekly-subscription-499"
            "5.99" -> "weekly-subscription-599"
            "6.99" -> "weekly-subscription-699"
            "7.99" -> "weekly-subscription-799"
            "8.99" -> "weekly-subscription-899"
            "9.99" -> "weekly-subscription-999"
            else -> "weekly-subscription"
        }
    }

    /**
     * Prefixes the price unchanged, so "0.99" becomes "get_repairs_0.99".
     */
    private fun getRepairsKey(price: String): String{
        return "get_repairs_${price}"
    }

    fun getBackendSmsBlacklist(): String? {
        return preferences.getString(FeatureFlag.BACKEND_SMS_BLACKLIST.asString, null)
    }

    fun getSmsWhiteList(): String? {
        return preferences.getString(FeatureFlag.SMS_WHITE_LIST.asString, null)
    }

    /**
     * Photo filters, banner ads and widget notifications default to true before their first sync;
     * the other boolean flags default to false.
     */
    fun isPhotoFiltersEnabled() = preferences.getBoolean(FeatureFlag.PHOTO_FILTERS.asString, true)

    fun isContactSuggestionsEnabled() = preferences.getBoolean(FeatureFlag.CONTACT_SUGGESTIONS_ENABLED.asString, false)

    fun isDeleteNotesEnabled() = preferences.getBoolean(FeatureFlag.DELETE_NOTES.asString, false)

    /** With it, the drawing screen's send opens the send-to sheet to pick the recipients. */
    fun isSendToMultiplePartnersEnabled() = preferences.getBoolean(FeatureFlag.SEND_TO_MULTIPLE_PARTNERS.asString, false)

    fun isAiGenerationEnabled() = preferences.getBoolean(FeatureFlag.AI_GENERATION.asString, false)

    fun isCameraVideoRecordingEnabled() = preferences.getBoolean(FeatureFlag.CAMERA_VIDEO_RECORDING.asString, false)

    fun isGiftEnabled() = preferences.getBoolean(FeatureFlag.GIFT.asString, false)

    fun isBannerAdsEnabled() = preferences.getBoolean(FeatureFlag.BANNER_ADS.asString, true)

    fun isCommentInWidgetEnabled() = preferences.getBoolean(FeatureFlag.COMMENT_IN_WIDGET_ENABLED.asString, false)

    fun isValentinesDayEnabled() = preferences.getBoolean(FeatureFlag.VALENTINES_DAY.asString, false)

    fun isLinkitBannerEnabled() = preferences.getBoolean(FeatureFlag.LINKIT_BANNER_ENABLED.asString, false)

    fun getAiStyles() = preferences.getString(FeatureFlag.AI_STYLES.asString, null)

    /**
     * Falls back to the same id that getSubscriptionProductId gives for an unlisted price when
     * syncPrices has not stored one.
     */
    fun getSubscriptionPrice() = preferences.getString("subscriptionPrice", null) ?: "weekly-subscription"

    /**
     * Null until syncPrices has run; after that it holds the get_repairs_ key, not the raw price.
     */
    fun getStreakRepairsPrice() = preferences.getString("streakRepairsPrice", null)

    fun isWidgetNotificationsEnabled() = preferences.getBoolean(FeatureFlag.WIDGET_NOTIFICATIONS.asString, true)

    /**
     * The legacy widget border flag, kept under its raw key; clearLegacyFlags removes it, so this
     * reads false afterwards.
     */
    fun isWidgetBorderEnabled() = preferences.getBoolean("WIDGET_BORDER", false)

    /**
     * The minimum streak count from which the widget border shows; 0 until synced.
     */
    fun getBorderUpdateThreshold() = preferences.getLong(FeatureFlag.STREAK_COUNT_FOR_WIDGET_BORDER.asString, 0L)

    /**
     * Any exception, including one thrown while fetching the config itself, goes to logFlagError,
     * and the previous local value is kept.
     */
    fun syncBooleanFlag(flag: FeatureFlag) {
        try {
            val value = remoteConfig.getOrCreateRemoteConfig().getBoolean(flag.key)
            preferences.putValue(flag.asString, value)
        } catch (error: Exception) {
            logFlagError(error, flag)
        }
    }

    /**
     * String-valued flags such as AI_STYLES must be synced here, because their getters read with
     * getString.
     */
    fun syncStringFlag(flag: FeatureFlag) {
        try {
            val value = remoteConfig.getOrCreateRemoteConfig().getString(flag.key)
            preferences.putValue(flag.asString, value)
        } catch (error: Exception) {
            logFlagError(error, flag)
        }
    }

    /**
     * STREAK_COUNT_FOR_WIDGET_BORDER must be synced here, because getBorderUpdateThreshold reads
     * with getLong and SharedPreferences throws ClassCastException when a key holds another type.
     */
    fun syncLongFlag(flag: FeatureFlag) {
        try {
            val value = remoteConfig.getOrCreateRemoteConfig().getLong(flag.key)
            preferences.putValue(flag.asString, value)
        } catch (error: Exception) {
            logFlagError(error, flag)
        }
    }

    /**
     * Both remote values are read before either write, so a failure while reading stores neither;
     * the keys keep their Price names although they receive product ids.
     */
    fun syncPrices(){
        try {
            val streakRepairsProductId = remoteConfig.getOrCreateRemoteConfig().getString("streakRepairsPrice")
            val weeklySubscriptionProductId = remoteConfig.getOrCreateRemoteConfig().getString("subscriptionPrice")
            preferences.putValue("streakRepairsPrice", getRepairsKey(streakRepairsProductId))
            preferences.putValue("subscriptionPrice", getSubscriptionProductId(weeklySubscriptionProductId))
        } catch (error: Exception) {
            logger.logException(error, ErrorCategory.FEATURE_FLAGS, "feature flag: subscription / repair prices failed")
        }
    }

    private fun logFlagError(error: Exception, flag: FeatureFlag) {
        logger.logException(error, ErrorCategory.FEATURE_FLAGS, "feature flag: ${flag.key} failed")
    }

    /**
     * Removes raw keys that sit outside the _feature_flag scheme. The current widget notifications
     * flag lives under "showWidgetNotifications_feature_flag", so removing "WIDGET_NOTIFICATIONS"
     * does not reset it.
     */
    fun clearLegacyFlags() {
        preferences
            .edit()
            .remove("TIKTOK_VIDEO")
            .remove("WIDGET_BORDER")
            .remove("WIDGET_NOTIFICATIONS")
            .remove("SHARE_SHEET_CURRENT_STREAK")
            .apply()
    }
}

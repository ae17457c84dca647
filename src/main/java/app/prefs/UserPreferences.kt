/*
 * Wraps one SharedPreferences store in typed accessors, each bound to a fixed key string with no
 * per-user prefix, so every value here is shared across whoever uses that store. Getters call the
 * matching prefs.getX with a per-key fallback, and setters go through the putValue extension from
 * PrefsHelper. A few members hold no key of their own: currentUserId and currentFriendId read
 * currentTimelineFriendId, and isPremium, isPulseEnabled and setGiftDismissed forward to other
 * flags. Nullable numbers use -1 as the unset marker, and the last-selected friend ids are kept as
 * one ';'-joined string.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.prefs.PrefsHelper.putValue

class UserPreferences(private val prefs: SharedPreferences) {
    /**
     * Opens the named store in MODE_PRIVATE, using "DEFAULT" unless another name is given.
     * Instances built with the same name read and write the same values, while a different name
     * gives a separate set of keys.
     */
    constructor(context: Context, sharedPreferencesName: String = "DEFAULT"): this(
        context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
    )

    /**
     * USER_ID is stored without the "preferences." part that most keys carry, and the key string
     * must stay exactly as it is for existing values to be found.
     */
    fun getUserId(): String? = prefs.getString("USER_ID", null)
    /** Whether the received-note screen's toolbar shows its full-screen share button. */
    val isFullScreen: Boolean get() = prefs.getBoolean("preferences.IS_FULL_SCREEN", false)
    fun setFullScreen(value: Boolean) = prefs.putValue("preferences.IS_FULL_SCREEN", value)
    fun setUserId(value: String?) = prefs.putValue("USER_ID", value)
    /**
     * The user the streak screens are about (the rose screen names its partner so): the timeline's
     * current friend, currentTimelineFriendId.
     */
    fun currentUserId(): String? = currentTimelineFriendId

    /**
     * Suggestions are kept as one raw string, and nothing in this class parses or validates it.
     */
    fun getContactSuggestions(): String? = prefs.getString("preferences.CONTACT_SUGGESTIONS", null)
    fun setContactSuggestions(value: String?) = prefs.putValue("preferences.CONTACT_SUGGESTIONS", value)

    /**
     * Hash of the contact list as last uploaded; a different hash means the contacts changed.
     */
    fun getContactsHash(): String? = prefs.getString("preferences.CONTACTS_HASH", null)
    fun setContactsHash(value: String?) = prefs.putValue("preferences.CONTACTS_HASH", value)

    /**
     * This reads false until something is written, so a fresh store counts as not subscribed, and
     * isPremium reports the same.
     */
    fun isUserSubscribedBackend(): Boolean = prefs.getBoolean("preferences.USER_SUBSCRIBED_BACKEND", false)

    /** A premium user is one the backend reports subscribed. */
    fun isPremium(): Boolean = isUserSubscribedBackend()
    fun setUserSubscribedBackend(value: Boolean) = prefs.putValue("preferences.USER_SUBSCRIBED_BACKEND", value)

    /**
     * All tokens are held in one string, and any list layout inside it is up to callers, since
     * nothing here splits or joins it.
     */
    var successfulPurchaseTokens: String?
        get() = prefs.getString("preferences.SUCCESSFUL_PURCHASE_TOKENS", null)
        set(value) = prefs.putValue("preferences.SUCCESSFUL_PURCHASE_TOKENS", value)

    /**
     * First, last and full name are three independent keys: setFirstName and setLastName do not
     * update FULL_NAME, and setFullName does not fill the other two.
     */
    fun getFirstName(): String? = prefs.getString("preferences.FIRST_NAME", null)
    fun setFirstName(value: String?) = prefs.putValue("preferences.FIRST_NAME", value)

    fun getLastName(): String? = prefs.getString("preferences.LAST_NAME", null)
    fun setLastName(value: String?) = prefs.putValue("preferences.LAST_NAME", value)

    fun setFullName(value: String?) = prefs.putValue("preferences.FULL_NAME", value)

    fun getCdnCookie(): String? = prefs.getString("preferences.CDN_COOKIE", null)
    fun setCdnCookie(value: String?) = prefs.putValue("preferences.CDN_COOKIE", value)

    var fcmToken: String?
        get() = prefs.getString("preferences.FCM_TOKEN", null)
        set(value) = prefs.putValue("preferences.FCM_TOKEN", value)

    /**
     * This defaults to true, so the inbox counts as needing an update until something writes
     * false.
     */
    fun isInboxUpdateNeeded(): Boolean = prefs.getBoolean("preferences.IS_INBOX_UPDATE_NEEDED", true)
    fun setInboxUpdateNeeded(value: Boolean) = prefs.putValue("preferences.IS_INBOX_UPDATE_NEEDED", value)

    /**
     * Every isFirstTime getter in this class defaults to true and turns false only after a caller
     * writes false, so a removed key brings the first-time state back.
     */
    fun isFirstTimeShowCameraTools(): Boolean = prefs.getBoolean("IS_FIRST_TIME_SHOW_CAMERA_TOOLS", true)
    fun setFirstTimeShowCameraTools(value: Boolean) = prefs.putValue("IS_FIRST_TIME_SHOW_CAMERA_TOOLS", value)

    // Older key without the "preferences." prefix
    fun getLegacyStreakBrokenBackground(): String? = prefs.getString("STREAK_BROKEN_BACKGROUND", null)
    fun setLegacyStreakBrokenBackground(value: String?) = prefs.putValue("STREAK_BROKEN_BACKGROUND", value)

    /**
     * This is a separate key from the legacy one above, and writing either leaves the other
     * unchanged, so moving a value across takes an explicit read and write.
     */
    fun getStreakBrokenBackground(): String? = prefs.getString("preferences.STREAK_BROKEN_BACKGROUND", null)
    fun setStreakBrokenBackground(value: String?) = prefs.putValue("preferences.STREAK_BROKEN_BACKGROUND", value)

    fun isFirstTimeAskingCameraPermission(): Boolean = prefs.getBoolean("preferences.IS_FIRST_TIME_ASKING_CAMERA_PERMISSION", true)
    fun setFirstTimeAskingCameraPermission(value: Boolean) = prefs.putValue("preferences.IS_FIRST_TIME_ASKING_CAMERA_PERMISSION", value)

    fun setFirstTimeSinceLaunch(value: Boolean) = prefs.putValue("preferences.IS_FIRST_TIME_SINCE_LAUNCH", value)

    fun isFirstTimeRecordingVideo(): Boolean = prefs.getBoolean("preferences.IS_FIRST_TIME_RECORDING_VIDEO", true)
    fun setFirstTimeRecordingVideo(value: Boolean) = prefs.putValue("preferences.IS_FIRST_TIME_RECORDING_VIDEO", value)

    /**
     * The four pulse flags from here down each default to true and have their own key, so turning
     * one off leaves the others on.
     */
    fun isRepairPulse(): Boolean = prefs.getBoolean("preferences.REPAIR_PULSE", true)
    fun setRepairPulse(value: Boolean) = prefs.putValue("preferences.REPAIR_PULSE", value)

    fun isGetRepairsPulse(): Boolean = prefs.getBoolean("preferences.GET_REPAIRS_PULSE", true)
    fun setGetRepairsPulse(value: Boolean) = prefs.putValue("preferences.GET_REPAIRS_PULSE", value)

    fun isDiamondPulse(): Boolean = prefs.getBoolean("preferences.DIAMOND_PULSE", true)
    fun setDiamondPulse(value: Boolean) = prefs.putValue("preferences.DIAMOND_PULSE", value)

    fun isBuyButtonPulseEnabled(): Boolean = prefs.getBoolean("preferences.BUY_BUTTON_PULSE", true)
    fun setBuyButtonPulseEnabled(value: Boolean) = prefs.putValue("preferences.BUY_BUTTON_PULSE", value)

    /**
     * The three widget-installed flags use separate keys, each false until written, and
     * IS_WIDGET_INSTALLED has no "preferences." part.
     */
    fun isPartnerWidgetInstalled(): Boolean = prefs.getBoolean("preferences.IS_PARTNER_WIDGET_INSTALLED", false)
    fun setPartnerWidgetInstalled(value: Boolean) = prefs.putValue("preferences.IS_PARTNER_WIDGET_INSTALLED", value)

    fun isWidgetInstalled(): Boolean = prefs.getBoolean("IS_WIDGET_INSTALLED", false)
    fun setWidgetInstalled(value: Boolean) = prefs.putValue("IS_WIDGET_INSTALLED", value)

    fun isFriendsWidgetInstalled(): Boolean = prefs.getBoolean("preferences.IS_FRIENDS_WIDGET_INSTALLED", false)
    fun setFriendsWidgetInstalled(value: Boolean) = prefs.putValue("preferences.IS_FRIENDS_WIDGET_INSTALLED", value)

    /**
     * Data and URLs are kept per widget kind in independent keys, starting with the default kind
     * here and followed by the partner and friend variants; updating one kind does not touch the
     * others.
     */
    fun getWidgetData(): String? = prefs.getString("preferences.WIDGET_DATA", null)
    fun setWidgetData(value: String?) = prefs.putValue("preferences.WIDGET_DATA", value)

    fun getWidgetUrl(): String? = prefs.getString("preferences.WIDGET_URL", null)
    fun setWidgetUrl(value: String?) = prefs.putValue("preferences.WIDGET_URL", value)

    fun getWidgetPartnerUrl(): String? = prefs.getString("preferences.WIDGET_PARTNER_URL", null)
    fun setWidgetPartnerUrl(value: String?) = prefs.putValue("preferences.WIDGET_PARTNER_URL", value)

    fun getWidgetFriendUrl(): String? = prefs.getString("preferences.WIDGET_FRIEND_URL", null)
    fun setWidgetFriendUrl(value: String?) = prefs.putValue("preferences.WIDGET_FRIEND_URL", value)

    fun getWidgetDataPartner(): String? = prefs.getString("preferences.WIDGET_DATA_PARTNER", null)
    fun setWidgetDataPartner(value: String?) = prefs.putValue("preferences.WIDGET_DATA_PARTNER", value)

    fun getWidgetDataFriend(): String? = prefs.getString("preferences.WIDGET_DATA_FRIEND", null)
    fun setWidgetDataFriend(value: String?) = prefs.putValue("preferences.WIDGET_DATA_FRIEND", value)

    /**
     * The last profile URLs are one key per widget kind and are separate from the widget URL keys
     * above.
     */
    fun getLastBffWidgetProfileUrl(): String? = prefs.getString("preferences.LAST_BFF_WIDGET_PROFILE_URL", null)
    fun setLastBffWidgetProfileUrl(value: String?) = prefs.putValue("preferences.LAST_BFF_WIDGET_PROFILE_URL", value)

    fun getLastPartnerWidgetProfileUrl(): String? = prefs.getString("preferences.LAST_PARTNER_WIDGET_PROFILE_URL", null)
    fun setLastPartnerWidgetProfileUrl(value: String?) = prefs.putValue("preferences.LAST_PARTNER_WIDGET_PROFILE_URL", value)

    fun getLastDefaultWidgetProfileUrl(): String? = prefs.getString("preferences.LAST_DEFAULT_WIDGET_PROFILE_URL", null)
    fun setLastDefaultWidgetProfileUrl(value: String?) = prefs.putValue("preferences.LAST_DEFAULT_WIDGET_PROFILE_URL", value)

    /**
     * Each cache is a single string whose contents are whatever callers serialize, and it reads
     * null until first written.
     */
    fun getTimelineCache(): String? = prefs.getString("preferences.TIMELINE_CACHE", null)
    fun setTimelineCache(value: String?) = prefs.putValue("preferences.TIMELINE_CACHE", value)

    fun getFriendsCache(): String? = prefs.getString("preferences.FRIENDS_CACHE", null)
    fun setFriendsCache(value: String?) = prefs.putValue("preferences.FRIENDS_CACHE", value)

    fun isRecordingAudioEnabled(): Boolean = prefs.getBoolean("preferences.IS_RECORDING_AUDIO_ENABLED", false)
    fun setRecordingAudioEnabled(value: Boolean) = prefs.putValue("preferences.IS_RECORDING_AUDIO_ENABLED", value)

    /**
     * The recap default, partner and BFFs flags are three separate keys, each false until written.
     */
    fun isMonthlyRecapDefault(): Boolean = prefs.getBoolean("preferences.MONTHLY_RECAP_DEFAULT", false)
    fun setMonthlyRecapDefault(value: Boolean) = prefs.putValue("preferences.MONTHLY_RECAP_DEFAULT", value)

    /**
     * This falls back to 0 when unset. There is no increment here, so counting a denial means
     * reading the value, adding one and writing the result back.
     */
    fun getPermissionNotificationDeniedCounter(): Int = prefs.getInt("preferences.PERMISSION_NOTIFICATION_DENIED_COUNTER", 0)
    fun setPermissionNotificationDeniedCounter(value: Int) = prefs.putValue("preferences.PERMISSION_NOTIFICATION_DENIED_COUNTER", value)

    fun getMonthlyRecapTimestamp(): String? = prefs.getString("preferences.MONTHLY_RECAP_TIMESTAMP", null)

    var subscriptionNotifyPending: String?
        get() = prefs.getString("preferences.SUBSCRIPTION_NOTIFY_PENDING", null)
        set(value) = prefs.putValue("preferences.SUBSCRIPTION_NOTIFY_PENDING", value)

    /**
     * This falls back to 0 when unset, unlike maxPartners and popUpDiamondScheduler, which use -1
     * to mean null.
     */
    fun getPenToolState(): Int = prefs.getInt("preferences.PEN_TOOL_STATE", 0)
    fun setPenToolState(value: Int) = prefs.putValue("preferences.PEN_TOOL_STATE", value)

    fun isMonthlyRecapPartner(): Boolean = prefs.getBoolean("preferences.MONTHLY_RECAP_PARTNER", false)
    fun setMonthlyRecapPartner(value: Boolean) = prefs.putValue("preferences.MONTHLY_RECAP_PARTNER", value)

    fun isMonthlyRecapBffs(): Boolean = prefs.getBoolean("preferences.MONTHLY_RECAP_BFFS", false)
    fun setMonthlyRecapBffs(value: Boolean) = prefs.putValue("preferences.MONTHLY_RECAP_BFFS", value)

    var isUnlockedFeaturesAddingFriends: Boolean
        get() = prefs.getBoolean("preferences.IS_UNLOCKED_FEATURES_ADDING_FRIENDS", false)
        set(value) = prefs.putValue("preferences.IS_UNLOCKED_FEATURES_ADDING_FRIENDS", value)

    var deepLinkPendingLinkCode: String?
        get() = prefs.getString("preferences.DEEP_LINK_PENDING_LINK_CODE", null)
        set(value) = prefs.putValue("preferences.DEEP_LINK_PENDING_LINK_CODE", value)

    /**
     * The key name speaks of timestamps while the methods speak of notes, but both methods use the
     * same key and leave the string's layout to callers.
     */
    fun getLast5Notes(): String? = prefs.getString("preferences.LAST_5_SENT_NOTES_TIMESTAMPS", null)

    fun setLast5Notes(value: String?) = prefs.putValue("preferences.LAST_5_SENT_NOTES_TIMESTAMPS", value)

    fun isLinkitBannerPressed(): Boolean = prefs.getBoolean("preferences.IS_LINKIT_BANNER_PRESSED", false)
    fun setLinkitBannerPressed(value: Boolean) = prefs.putValue("preferences.IS_LINKIT_BANNER_PRESSED", value)

    fun setMaxFriends(value: Int?) = prefs.putValue("preferences.MAX_FRIENDS", value)

    /**
     * -1 marks an unset value: a stored -1 reads back as null, the same as never set.
     */
    var maxPartners: Int?
        get() = prefs.getInt("preferences.MAX_PARTNERS", -1).takeUnless { it == -1 }
        set(value) = prefs.putValue("preferences.MAX_PARTNERS", value)

    /**
     * The linked partner id is stored apart from currentTimelineFriendId and giftFriendId, and
     * setting one of them changes neither of the others.
     */
    fun getLinkedPartnerFriendId(): String? = prefs.getString("preferences.PARTNER_FRIEND_ID", null)
    fun setLinkedPartnerFriendId(value: String?) = prefs.putValue("preferences.PARTNER_FRIEND_ID", value)


    fun getInAppInvites(): String? = prefs.getString("preferences.IN_APP_INVITES", null)
    fun setInAppInvites(value: String?) = prefs.putValue("preferences.IN_APP_INVITES", value)

    fun getInvitations(): String? = prefs.getString("preferences.INVITATIONS", null)
    fun setInvitations(value: String?) = prefs.putValue("preferences.INVITATIONS", value)

    /**
     * This reads false until written, so a fresh store counts as never logged in.
     */
    fun isHasEverLoggedIn(): Boolean = prefs.getBoolean("preferences.HAS_EVER_LOGGED_IN", false)
    fun setHasEverLoggedIn(value: Boolean) = prefs.putValue("preferences.HAS_EVER_LOGGED_IN", value)

    fun getLastContactFetch(): String? = prefs.getString("preferences.LAST_CONTACT_FETCH", null)
    fun setLastContactFetch(value: String?) = prefs.putValue("preferences.LAST_CONTACT_FETCH", value)
    fun setHasStreakHistory(hasStreakHistory: Boolean) = prefs.putValue("HAS_STREAK_HISTORY", hasStreakHistory)
    var lastNoteIdReceived: String?
        get() = prefs.getString("preferences.LAST_NOTE_ID_RECEIVED", null)
        set(value) = prefs.putValue("preferences.LAST_NOTE_ID_RECEIVED", value)
    /**
     * The same -1 rule as maxPartners applies here, but for Long: an unset key or a stored -1L
     * both read as null, so assigning -1L and reading back gives null.
     */
    var popUpDiamondScheduler: Long?
        get() = prefs.getLong("preferences.POP_UP_DIAMOND_SCHEDULER", -1L).takeUnless { it == -1L }
        set(value) = prefs.putValue("preferences.POP_UP_DIAMOND_SCHEDULER", value)

    /** The friend whose timeline is current, as the send-to sheet compares its pick against. */
    val currentFriendId: String?
        get() = currentTimelineFriendId

    /**
     * currentUserId() and currentFriendId both read this key, so assigning it changes all three at
     * once, and no separate stored user id backs currentUserId.
     */
    var currentTimelineFriendId: String?
        get() = prefs.getString("preferences.CURRENT_TIMELINE_FRIEND_ID", null)
        set(value) = prefs.putValue("preferences.CURRENT_TIMELINE_FRIEND_ID", value)

    /**
     * Whether the signed-in user holds an app entitlement; startup clears it before each session
     * sync.
     */
    var appEntitlement: Boolean
        get() = prefs.getBoolean("preferences.APP_ENTITLEMENT", false)
        set(value) = prefs.putValue("preferences.APP_ENTITLEMENT", value)

    /**
     * The list is joined with ';', so ["a", "b"] becomes "a;b" and an empty list becomes "", which
     * reads back as an empty list. An id that itself contains ';' would come back split into
     * pieces.
     */
    fun setLastSelectedFriendIds(friends: List<String>) {
        val string = friends.joinToString(";")
        prefs.putValue("preferences.LAST_SELECTED_FRIEND_IDS", string)
    }

    /**
     * Reads back what setLastSelectedFriendIds stored; unset or empty gives an empty list.
     */
    fun getLastSelectedFriendIds(): List<String> =
        prefs.getString("preferences.LAST_SELECTED_FRIEND_IDS", null)
            ?.split(";")?.filter { it.isNotEmpty() }.orEmpty()

    /**
     * Gift and regular subscription tokens use separate keys, and neither one is combined with
     * successfulPurchaseTokens.
     */
    var lastSubscriptionGiftPurchaseToken: String?
        get() = prefs.getString("preferences.LAST_SUBSCRIPTION_GIFT_PURCHASE_TOKEN", null)
        set(value) = prefs.putValue("preferences.LAST_SUBSCRIPTION_GIFT_PURCHASE_TOKEN", value)

    var lastSubscriptionPurchaseToken: String?
        get() = prefs.getString("preferences.LAST_SUBSCRIPTION_PURCHASE_TOKEN", null)
        set(value) = prefs.putValue("preferences.LAST_SUBSCRIPTION_PURCHASE_TOKEN", value)

    /**
     * setGiftDismissed also writes this key with the opposite value, so whichever of the two is
     * called last decides the stored flag.
     */
    fun setValentinesDayGiftActive(isActive: Boolean) =
        prefs.putValue("preferences.IS_VALENTINES_DAY_GIFT_ACTIVE", isActive)

    fun isValentinesDayGiftActive(): Boolean =
        prefs.getBoolean("preferences.IS_VALENTINES_DAY_GIFT_ACTIVE", false)

    /**
     * Pending and active are separate keys, and setting one leaves the other as it was.
     */
    fun setValentinesDayPending(isPending: Boolean) =
        prefs.putValue("preferences.IS_VALENTINES_DAY_PENDING", isPending)

    /** The Valentine's Day gift modal was answered (its gift button pressed): the gift is no longer active. */
    fun setGiftDismissed(dismissed: Boolean) = setValentinesDayGiftActive(!dismissed)

    /** The pulse of the purchase buttons (the same flag as the Diamond pulse). */
    fun isPulseEnabled(): Boolean = isDiamondPulse()

    /**
     * This defaults to true, so a note counts as the first sent one until false is written.
     */
    fun isFirstSentNote(): Boolean =
        prefs.getBoolean("preferences.IS_FIRST_SENT_NOTE", true)

    fun setFirstSentNote(value: Boolean) =
        prefs.putValue("preferences.IS_FIRST_SENT_NOTE", value)

    /**
     * Property form over one key: reading and assigning giftFriendId go straight to the stored
     * value.
     */
    var giftFriendId: String?
        get() = prefs.getString("preferences.GIFT_FRIEND_ID", null)
        set(value) = prefs.putValue("preferences.GIFT_FRIEND_ID", value)

    /**
     * Ids and URIs live in two separate strings, and keeping their entries in step is up to
     * callers, since nothing here links them.
     */
    var stickerIds: String?
        get() = prefs.getString("preferences.STICKER_IDS", null)
        set(value) = prefs.putValue("preferences.STICKER_IDS", value)

    var stickerUris: String?
        get() = prefs.getString("preferences.STICKER_URIS", null)
        set(value) = prefs.putValue("preferences.STICKER_URIS", value)


    /** When the app was first opened; nothing records it yet, so it reads null until something does. */
    fun getFirstLaunchDate(): String? = prefs.getString("preferences.FIRST_LAUNCH_DATE", null)
}

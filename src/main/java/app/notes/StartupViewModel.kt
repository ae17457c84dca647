/*
 * Decides where the app opens at launch and prepares the signed-in session before that choice.
 * startDestinationFlow is the main path: it reads the Firebase Auth uid, syncs the user from the
 * backend (falling back to Firestore), and clears one-time preference flags. It then picks a
 * StartDestination from the launching Intent's NAVIGATION_TAG extra or from the restored session.
 * Several tags write an id into UserPreferences.currentTimelineFriendId before returning a
 * Timeline that has no extras, so that preference carries the target. Separate flows check whether
 * an update is required, refresh widget data and sync remote-config feature flags, all under a
 * scope on the main dispatcher.
 */
package app.notes

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import app.analytics.ErrorCategory
import app.base2.BaseErrorHandler
import app.comments.model.ViewState
import app.core.ContextUtils.broadcastInvitationRefresh
import app.core.ContextUtils.broadcastNoteViewed
import app.core.ContextUtils.broadcastTopPicks
import app.core.emitValue
import app.core.retryWithDelay
import app.core.ContextUtils.sendTimelineRefresh
import app.mapper.UserMapper
import app.model.LinkData
import app.model.PremiumLevel
import app.model.User
import app.navigation.StartDestination
import app.prefs.FeatureFlags
import app.prefs.SessionPreferences
import app.prefs.UserPreferences
import app.sync.UserSyncViewModel
import app.widget.SessionManager
import app.widget.WidgetUpdateController
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.ktx.Firebase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import api.remote.ApiRepository
import api.remote.RemoteConfigSource
import api.remote.UserRemoteSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.flow.transform
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.data.model.PushContactSuggestionResponseDTO
import me.valnerix.noteit.util.exceptions.NoteitInitLoginException
import me.valnerix.noteit.util.runDelayed
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope on top of BaseErrorHandler, whose logger and
 * handleGenericException are used by the flows below.
 */
class StartupViewModel(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val remoteConfig: RemoteConfigSource,
    private val fireStore: UserRemoteSource,
    private val session: SessionManager,
    private val loginUseCases: SignInViewModel,
    private val featureFlags: FeatureFlags,
    private val usersPrefs: SessionPreferences,
    private val simplePreferences: UserPreferences,
    private val functions: ApiRepository,
    private val userMapper: UserMapper,
    private val billingDataSource: BillingDataSource,
    private val widgetDataUseCases : WidgetDataRepository,
    private val widgetDataProvider: WidgetUpdateController,
    private val fcmTokenUseCases: FcmTokenUpdater,
    private val linkRealtime: UserSyncViewModel,
) : BaseErrorHandler(), CoroutineScope {

    /**
     * Parent job of the scope; cancelling it cancels every coroutine started with this class's
     * coroutineContext.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    // ===========================
    // Startup Flow
    // ===========================

    private suspend fun ensureLoggedIn(): StartDestination = if (session.getIsLoggedIn()) {
        // Called only as the error fallback in startDestinationFlow: a session already marked
        // logged in is resolved by SignInViewModel, otherwise Login is returned.
        loginUseCases.resolveStartDestination()
    } else {
        StartDestination.Login()
    }

    /**
     * The deep link is checked first. Because handleDeepLink returns false on every path, it only
     * stores a pending link code, and the choice falls to the tag path or session restore.
     */
    private suspend fun resolveStartDestination(isFreshLogIn: Boolean, intent: Intent): StartDestination {
        return when {
            handleDeepLink(intent) -> StartDestination.Home()
            isFreshLogIn -> destinationFromIntent(intent)
            else -> restoreSession()
        }
    }

    /**
     * Reached from startDestinationFlow when the session has no partner ids; SignInViewModel
     * resolves the destination with false.
     */
    private suspend fun restoreSession() : StartDestination =
       loginUseCases.resolveStartDestination(false)


    /**
     * Fallback for a missing or unknown navigation tag.
     */
    private fun emptyDestination() : StartDestination = StartDestination.Home()

    /**
     * With a stored widget default id, Timeline is returned and the id travels only through
     * currentTimelineFriendId, since Timeline() is built without extras; with no stored id, Home.
     */
    private fun defaultAppDestination(): StartDestination {
        val id = prefs.getString("preferences.WIDGET_CURRENT_DEFAULT_ID", null)
        return if (id == null) {
            StartDestination.Home()
        } else {
            simplePreferences.currentTimelineFriendId = id
            StartDestination.Timeline()
        }
    }

    private fun destinationFromIntent(intent: Intent): StartDestination {
        // The tag tells which navigation or action to perform.
        val tag: String? = intent.getStringExtra("NAVIGATION_TAG")
        // tag.toString() logs the text "null" when the extra is missing, and the when below then
        // reaches else.
        Log.d("INITIALIZATION_ACTION_LOG", tag.toString())
        return when (tag) {
            "front-camera" -> StartDestination.Home(
                StartDestination.cameraExtras("front-camera")
            )

            "back-camera" -> StartDestination.Home(
                StartDestination.cameraExtras("back-camera")
            )

            "new-drawing" -> {
                // Only a present friend id switches to Timeline; a missing one leaves
                // currentTimelineFriendId untouched and opens Home.
                val currentFriendId: String? =
                    intent.getStringExtra("intent.current_friend_id")
                if (currentFriendId != null) {
                    simplePreferences.currentTimelineFriendId = currentFriendId
                    StartDestination.Timeline()
                } else {
                    StartDestination.Home()
                }
            }

            "navigation.INVITATION_REFRESH" -> {
                // The refresh broadcast is handed to runDelayed with 2_000 ms instead of being
                // sent now, while the destination is returned at once.
                runDelayed(2_000L) {
                    broadcastInvitationRefresh(context)
                }
                defaultAppDestination()
            }

            "navigation.NOTE_VIEWED" -> {
                val noteId = intent.getStringExtra("navigation.NOTE_VIEWED")
                // No note id means no broadcast, but the default destination is still returned.
                if (noteId != null) {
                    runDelayed(2_000L) {
                        broadcastNoteViewed(context, noteId)
                    }
                }
                defaultAppDestination()
            }

            "create-comment" -> {
                // The id is read from the "navigation.TOP_PICKS" extra and kept only if non-blank
                // and already among the session's partner ids. Otherwise the stored value decides:
                // with "x" stored and an unknown partner id, Timeline still opens for "x".
                val partnerId = intent.getStringExtra("navigation.TOP_PICKS")
                if (
                    !partnerId.isNullOrBlank() &&
                    session.partnerIds.contains(partnerId)
                ) {
                    simplePreferences.currentTimelineFriendId = partnerId
                }
                if (simplePreferences.currentTimelineFriendId == null) {
                    StartDestination.Home()
                } else {
                    StartDestination.Timeline()
                }
            }

            "navigation.OPEN_TIMELINE_FRIEND" -> {
                // The friend id comes from the widget's preference key, not from the intent.
                val friendId = prefs.getString("preferences.WIDGET_CURRENT_FRIEND_ID", null)
                if (friendId == null) {
                    StartDestination.Home()
                } else {
                    simplePreferences.currentTimelineFriendId = friendId
                    StartDestination.Timeline()
                }
            }

            "navigation.OPEN_TIMELINE_PARTNER" -> {
                // A partner id is written to the same currentTimelineFriendId preference used for
                // friends.
                val partnerId = prefs.getString("preferences.WIDGET_CURRENT_PARTNER_ID", null)
                if (partnerId == null) {
                    StartDestination.Home()
                } else {
                    simplePreferences.currentTimelineFriendId = partnerId
                    StartDestination.Timeline()
                }
            }

            "navigation.TOP_PICKS" -> {
                // API 33 added the typed getParcelableExtra overload, so older releases fall back
                // to the deprecated untyped call.
                val should: PushContactSuggestionResponseDTO? =
                    if (Build.VERSION.SDK_INT >= 33) {
                        intent.getParcelableExtra(
                            "navigation.TOP_PICKS",
                            PushContactSuggestionResponseDTO::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra("navigation.TOP_PICKS")
                    }
                // A missing payload skips the broadcast, but the inbox is opened either way.
                should?.let {
                    runDelayed(2_000L) {
                        broadcastTopPicks(context, it)
                    }
                }
                StartDestination.Home(
                    Bundle().apply {
                        putBoolean("navigation.OPEN_INBOX", true)
                    }
                )
            }

            "navigation.OPEN_APP_DEFAULT" -> defaultAppDestination()

            // The monthly-recap widget's click: Home opens the share screen with last month's notes.
            "navigation.OPEN_APP_MONTHLY_RECAP" -> StartDestination.Home(
                Bundle().apply { putString("NAVIGATION_TAG", tag) }
            )

            "navigation.DIAMOND_GIFT" -> {
                val giftId =
                    intent.getStringExtra("navigation.DIAMOND_GIFT")
                // giftId may be null; the key is then put into the bundle with a null value.
                StartDestination.Home(
                    Bundle().apply {
                        putString("navigation.DIAMOND_GIFT", giftId)
                    }
                )
            }

            "navigation.OPEN_INBOX" -> {
                StartDestination.Home(
                    Bundle().apply {
                        putBoolean("navigation.OPEN_INBOX", true)
                    }
                )
            }
            "navigation.TIMELINE_REFRESH_BROADCAST" ->
            {
                // The timeline refresh is passed to runDelayed with the same 2_000 ms as the other
                // broadcasts; the destination falls back to the widget default.
                runDelayed(2_000L) {
                    context.sendTimelineRefresh()
                }
                defaultAppDestination()
            }
            else -> {
                // Preserve default behavior when no known tag is present.
                emptyDestination()
            }
        }
    }


    /**
     * Logs the intent action as JSON. For ACTION_VIEW intents with a hierarchical URI it stores
     * the code query parameter in deepLinkPendingLinkCode; e.g. a URI whose query is code=abc
     * stores "abc".
     */
    private fun handleDeepLink(intent: Intent): Boolean {
        val action = intent.action
        val serialized = try {
            // A new Moshi instance is built on each call; any serialization failure is printed and
            // the log then shows null.
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter: JsonAdapter<String?> = moshi.adapter(String::class.java)
            adapter.toJson(action)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        Log.d("DEEP_LINK_LOG", "action: $serialized")
        Log.d("DEEP_LINK_LOG", "data: ${intent.data}")
        // Stores the link code carried by an incoming deep link.
        // Incoming data from a deep link intent.
        val intentData: String?
        if (intent.action == Intent.ACTION_VIEW) {
            intentData = intent.dataString
            if (intentData != null) {
                // isHierarchical guards getQueryParameter, which throws for opaque URIs.
                val code = intent.data?.takeIf { it.isHierarchical }?.getQueryParameter("code")
                if (code != null) {
                    Log.d("DEEP_LINK_LOG", "code: $code")
                    // A failing preference write is ignored so it does not stop startup.
                    try {
                        simplePreferences.deepLinkPendingLinkCode = code
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
        // The result is false on every path.
        return false
    }

    private suspend fun isUpdateRequired(): Boolean {
        val versionCode = 176
        // An update is required when the remote minimum build number exceeds 176: a remote value
        // of 177 gives true, 176 gives false.
        return remoteConfig.getMinimumBuildNumber().toInt() > versionCode
    }

    private fun clearOneTimeFlags() {
        // Legacy drawing flags are copied only when set, so a false legacy value never overwrites
        // the SessionPreferences value; the legacy keys themselves are kept.
        if (prefs.getBoolean("HAS_RECEIVED_DRAWINGS", false))
            usersPrefs.setHasReceivedDrawings(true)
        if (prefs.getBoolean("HAS_SENT_DRAWINGS", false))
            usersPrefs.setHasSentDrawings(true)

        // Deletes two one-time keys in one batched, asynchronous apply.
        prefs.edit()
            .remove("IS_FIRST_TIME_INBOX")
            .remove("WIDGET_SEEN").apply()
    }

    // ===========================
    // Helpers
    // ===========================
    private suspend fun fetchFirestoreUser(uid: String): User {
        // A missing Firestore document throws inside the flow, so it surfaces as an error instead
        // of an empty flow.
        val flowFromFireStore = flow<User> {
            val user = fireStore.getUser(uid)
            user?.let {
                emit(it)
            } ?: run {
                throw NullPointerException("user is null at Firestore but not at Firebase Auth; uid: $uid")
            }
        }

        // The predicate passed to retryWithDelay matches only FirebaseFirestoreException, not the
        // NullPointerException for a missing user. singleOrNull returns the one emitted user, and
        // a null result becomes NoteitInitLoginException.
        return flowFromFireStore.retryWithDelay(delay = 2_000L) {
                it is FirebaseFirestoreException
            }
            .singleOrNull() ?: throw NoteitInitLoginException("user is null at FireStore singleOrNull flow; uid: $uid")
    }

    // ===========================
    // Startup Flows
    // (reuse createTimeoutFlow + emitValue)
    // ===========================

    // 1️⃣ Check if app update is required
    fun appUpdateFlow() = flow {
        // Emits a single Unit only when an update is needed; otherwise the flow completes empty,
        // so collectors must read completion without a value as no update.
        if (isUpdateRequired()) emit(Unit)
    }

    fun markAppOpened() {
        // Stores wall-clock milliseconds; the core-ktx edit applies asynchronously by default.
        prefs.edit {
            putLong("preferences.LAST_OPENED_APP_TIMESTAMP", System.currentTimeMillis())
        }
    }

    // 2️⃣ Fetch start destination flow

    fun startDestinationFlow(intent: Intent) =
        createTimeoutFlow().build { emit(ViewState.Data(Unit)) }
            .distinctUntilChanged()
            .catch {
                // On an upstream failure, a destination from ensureLoggedIn is emitted before the
                // error goes to handleGenericException. This catch covers only upstream errors,
                // not those thrown in the transform below.
                this.emitValue(ensureLoggedIn())
                handleGenericException(this, it)
            }
            .transform {
                // appEntitlement is reset to false before every resolution; nothing in this flow
                // sets it back.
                simplePreferences.appEntitlement = false
                // A null uid, meaning no Firebase Auth user, leads to Login without any backend
                // call.
                val uid = withTimeoutOrNull(58000) {
                    Firebase.auth.currentUser?.uid
                }
                if (uid == null) {
                    this.emitValue(StartDestination.Login())
                    return@transform
                }
                // syncUserSession runs first so the session is saved before session.partnerIds is
                // read below.
                syncUserSession(uid)
                clearOneTimeFlags()
                // A session with partners takes the intent-tag path; one without takes session
                // restore.
                val hasPartners = session.partnerIds.isNotEmpty()
                this.emitValue(resolveStartDestination(isFreshLogIn = hasPartners, intent))
            }

    /**
     * Loads widget data and requests a widget refresh.
     * */
    fun initializeSessionFlow()  =
        flow<Unit> {
            // Exceptions from either call are logged, not rethrown; the flow emits no values, so
            // collectors only see completion.
            widgetDataUseCases.loadInstalledPartnerTypes()
            widgetDataProvider.requestWidgetRefresh()
        }.catch {
            logger.logException(it)
        }

    private suspend fun syncUserSession(uid: String) {
        // The backend user is the primary source; Firestore is asked only when this returns null.
        val me = functions.getUserMeDetailed()
        if (me != null) {
            // Partners without a firebaseId are dropped; a missing partner list gives an empty
            // list and isLinked false.
            val partnerIds: List<String> = me.partnerData?.partners
                ?.mapNotNull { it.firebaseId }
                .orEmpty()

            // maxPartners falls back to 3 when entitlements are missing. wasLinkedAlready is read
            // before saveSession below runs.
            linkRealtime.updateWidgetData(
                data = LinkData(
                    partnerIds = partnerIds,
                    isLinked = partnerIds.isNotEmpty(),
                    maxPartners = me.entitlements?.maxPartners ?: 3,
                    wasLinkedAlready = session.hasPartners(),
                    isSessionStart = true,
                )
            )
        }
        // With me null, the Firestore fetch may retry and can throw NoteitInitLoginException,
        // which escapes startDestinationFlow's transform.
        val user = me?.let { userMapper.toUserModelFromUserMe(it) }
            ?: fetchFirestoreUser(uid)
        // The session is saved before the FCM token refresh is scheduled and before diamond
        // handling.
        session.saveSession(user)
        fcmTokenUseCases.scheduleTokenRefresh()

        // Only the backend response can trigger diamond handling; on the Firestore fallback, me is
        // null and the check is false.
        if (me?.subscription?.currentLevel == PremiumLevel.DIAMOND) {
            billingDataSource.handleDiamondSubscription()
        }
    }

    // ===========================
    // Feature Flags
    // ===========================
    fun refreshFeatureFlags() =
            createTimeoutFlow().build { emit(ViewState.Data(Unit)) }
                .catch {
                    // Upstream failures are logged under FEATURE_FLAGS and swallowed; errors in
                    // the transform below are not reached by this catch.
                    logger.logException(it, ErrorCategory.FEATURE_FLAGS, "remote config: fetch failed - at: updateFeatureFlags")
                }
                .transform<ViewState, Unit> {
                    //now is just clear
                    featureFlags.clearLegacyFlags()

                    //next all sync features
                    remoteConfig.fetchConfig()
                    // Config is fetched before any flag is synced; each flag is synced by its
                    // type: boolean, long or string.
                    featureFlags.syncBooleanFlag(FeatureFlags.FeatureFlag.WIDGET_NOTIFICATIONS)
                    featureFlags.syncBooleanFlag(FeatureFlags.FeatureFlag.CONTACTS)
                    featureFlags.syncLongFlag(FeatureFlags.FeatureFlag.STREAK_COUNT_FOR_WIDGET_BORDER)
                    featureFlags.syncBooleanFlag(FeatureFlags.FeatureFlag.BANNER_ADS)
                    featureFlags.syncStringFlag(FeatureFlags.FeatureFlag.SMS_WHITE_LIST)
                    featureFlags.syncBooleanFlag(FeatureFlags.FeatureFlag.PHOTO_FILTERS)
                    featureFlags.syncStringFlag(FeatureFlags.FeatureFlag.BACKEND_SMS_BLACKLIST)
                    featureFlags.syncBooleanFlag(FeatureFlags.FeatureFlag.AI_GENERATION)
                    featureFlags.syncBooleanFlag(FeatureFlags.FeatureFlag.SEND_TO_MULTIPLE_PARTNERS)
                    featureFlags.syncBooleanFlag(FeatureFlags.FeatureFlag.CAMERA_VIDEO_RECORDING)
                    featureFlags.syncBooleanFlag(FeatureFlags.FeatureFlag.GIFT)
                    featureFlags.syncBooleanFlag(FeatureFlags.FeatureFlag.VALENTINES_DAY)
                    featureFlags.syncStringFlag(FeatureFlags.FeatureFlag.AI_STYLES)
                    featureFlags.syncBooleanFlag(FeatureFlags.FeatureFlag.LINKIT_BANNER_ENABLED)
                    featureFlags.syncBooleanFlag(FeatureFlags.FeatureFlag.COMMENT_IN_WIDGET_ENABLED)
                    featureFlags.syncBooleanFlag(FeatureFlags.FeatureFlag.CONTACT_SUGGESTIONS_ENABLED)
                    featureFlags.syncBooleanFlag(FeatureFlags.FeatureFlag.DELETE_NOTES)
                    // Prices sync last. The whole chain then ends in retryWithDelay with a 2_000
                    // ms delay and no predicate, unlike the Firestore fetch above.
                    featureFlags.syncPrices()
                }
                .retryWithDelay(delay = 2_000L)

    companion object
}

/*
 * Keeps a live Firestore listener on one "user" document and refreshes partner link state on each
 * snapshot. Each pass checks for a new partner note id, fetches the detailed user from the API,
 * builds a LinkData, applies the user to the profile repository and publishes the result through
 * LiveData and flows. The session's cached partner id lists act as the previous state for
 * detecting added or removed partners, and they are overwritten only at the end of each pass.
 * Listening begins with startListening, and stopListening clears the registration so a later start
 * can register again.
 */
package app.sync

import app.analytics.ErrorCategory
import app.base2.BaseErrorHandler
import app.core.Event
import app.model.LinkData
import app.partner.PartnerType
import app.notes.ProfileRepositoryImpl
import app.notes.WidgetDataRepository
import app.prefs.SessionPreferences
import app.prefs.UserPreferences
import app.widget.SessionManager
import api.remote.ApiRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.toObject
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.valnerix.noteit.data.model.UserDTO
import kotlin.coroutines.CoroutineContext

/**
 * Manages real-time synchronization of user data and link state.
 * Listens for user document changes, exposes LiveData/StateFlow, and emits sync events.
 */
class UserSyncViewModel(
    private val simplePreferences: UserPreferences,
    private val userPreferences: SessionPreferences,
    private val functionRepository: ApiRepository,
    private val session: SessionManager,
    private val profileUseCases: ProfileRepositoryImpl,
    private val widgetDataUseCases: WidgetDataRepository
) : BaseErrorHandler(), CoroutineScope {

    /**
     * Non-null while a listener is registered, which is how startListening avoids registering
     * twice.
     */
    private var registration: ListenerRegistration? = null
    private val viewModelJob = Job()
    /**
     * Coroutines launched here run on the main dispatcher, which lets the LiveData value setters
     * below be called directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + viewModelJob

    /**
     * Holds Event(null) until the link status changes while a session is active.
     */
    private val _syncEvents = MutableStateFlow<Event<LinkData?>>(Event(null))
    val syncEvents: MutableStateFlow<Event<LinkData?>> get() = _syncEvents

    private val _partnerEvents = MutableStateFlow<Event<String?>>(Event(null))
    val partnerEvents: MutableStateFlow<Event<String?>> get() = _partnerEvents

    private val _widgetDataLive = MutableLiveData<Event<LinkData?>>()
    val widgetDataLive: LiveData<Event<LinkData?>> = _widgetDataLive

    private val _userDataLive = MutableLiveData<LinkData>()
    val userDataLive: LiveData<LinkData> = _userDataLive

    private val _partnerNoteIdFlow = MutableStateFlow<String?>(null)
    val partnerNoteIdFlow: StateFlow<String?> = _partnerNoteIdFlow

    private val _userIdsFlow = MutableStateFlow<Event<List<String>>>(Event(emptyList()))
    val userIdsFlow: MutableStateFlow<Event<List<String>>> get() = _userIdsFlow

    fun startListening(uid: String) {
        // Further calls are ignored, even with a different uid, until stopListening clears the
        // registration.
        if (registration == null) listenToUser(uid)
    }

    private fun listenToUser(uid: String) {
        try {
            // Snapshot errors are logged and that update is skipped, while exceptions thrown
            // during registration are caught at the outer catch.
            registration = Firebase.firestore
                .collection("user")
                .document(uid)
                .addSnapshotListener { snapshot, e ->
                    if (e != null) {
                        logger.logException(e, ErrorCategory.LINK_REALTIME_FAILED, "SNAPSHOT uid = $uid")
                        return@addSnapshotListener
                    }
                    snapshot.processSnapshot()
                }
        } catch (e: Exception) {
            logger.logException(e, ErrorCategory.LINK_REALTIME_PARSING_FAILED, "INSTANTIATION uid = $uid")
        }
    }

    fun stopListening() {
        registration?.remove()
        registration = null
    }

    /**
     * Each snapshot gets its own coroutine. A null snapshot, or one that does not convert, skips
     * the note check, but the API fetch still runs.
     */
    fun DocumentSnapshot?.processSnapshot() {
        launch {
            try {
                this@processSnapshot?.toObject<UserDTO>()?.let { doc ->
                    handleLastPartnerNote(doc)
                }

                // If the API returns null, nothing is published and the cached partner ids stay
                // unchanged.
                functionRepository.getUserMeDetailed()?.let { user ->
                    val partners = user.partnerData?.partners
                    val ids = partners?.mapNotNull { it.firebaseId } ?: emptyList()
                    val hasPartners = ids.isNotEmpty()
                    // Defaults to 3 when entitlements or maxPartners is missing.
                    val maxPartners = (user.entitlements?.maxPartners ?: 3)
                    // wasLinkedAlready is read before syncSharedUsers saves the new ids, so it
                    // reflects the previous pass.
                    val linkData = LinkData(
                        partnerIds = ids,
                        isLinked = hasPartners,
                        maxPartners = maxPartners,
                        wasLinkedAlready = session.hasPartners()
                    )

                    profileUseCases.applyUserMe(user)

                    val profile = profileUseCases.buildProfileData(user, false)
                    profileUseCases.applyPartners(profile)

                    // Both calls compare against session.partnerIds, so they must run before
                    // syncSharedUsers overwrites it.
                    postUserData(linkData)
                    updateWidgetData(linkData)

                    // The first partner of type PARTNER, or null if there is none.
                    val favPartnerId = partners?.firstOrNull { it.partnerType == PartnerType.PARTNER }?.firebaseId
                    syncSharedUsers(ids, favPartnerId)
                }

            } catch (e: Exception) {
                logger.logException(e, ErrorCategory.LINK_REALTIME_PARSING_FAILED)
            }
        }
    }

    private fun postUserData(linkData: LinkData) {
        // For example, with no cached partners, one server partner and an active session, isLinked
        // is true and wasLinkedAlready is false, so an event is emitted.
        if (linkData.isLinked != linkData.wasLinkedAlready && session.getIsSessionActive()) {
            _syncEvents.value = Event(linkData)
        }
        _userDataLive.value = linkData
    }

    private fun handleLastPartnerNote(doc: UserDTO) {
        val remote = doc.lastPartnerNoteId
        val local = simplePreferences.lastNoteIdReceived

        // A repeated id is not re-emitted because it is stored locally after the first time.
        if (remote != null && remote != local) {
            _partnerNoteIdFlow.value = remote
            userPreferences.setHasReceivedDrawings(true)
            simplePreferences.lastNoteIdReceived = remote
            launch { widgetDataUseCases.loadInstalledPartnerTypes() }
        }
    }

    private fun syncSharedUsers(serverIds: List<String>, fav: String?) {
        val cachedIds = session.partnerIds

        // With cached [a] and server [a, b], unlinked is true. With cached [a, b] and server [a],
        // linked is true. Equal lists, or a swap such as [a] to [b], make both false.
        val unlinked = cachedIds.all { sid -> serverIds.contains(sid) } && serverIds.size > cachedIds.size
        val linked = serverIds.all { sid -> cachedIds.contains(sid) } && cachedIds.size > serverIds.size

        if (linked) {
            val ids = session.initializedPartnerIds
            // Searches the longer of the two session lists and emits the first id the server no
            // longer has, or null if there is none.
            val list = if (ids.size > cachedIds.size) ids else cachedIds
            val uid = list.firstOrNull { !serverIds.contains(it) }
            _partnerEvents.value = Event(uid)
        }

        if (linked || unlinked) {
            _userIdsFlow.value = Event(serverIds)
        }

        // Runs on every pass, whether or not a change was detected.
        session.setFavoritePartner(fav)
        session.savePartnerIds(serverIds)
        session.savePartnerIdsInitialization(serverIds)
    }

    fun updateWidgetData(data: LinkData) {
        val partnerIds = session.partnerIds

        // For example, with 1 cached partner and 2 from the server, the data is emitted. Any other
        // count difference emits Event(null).
        val isWidgetListActive = data.partnerIds.size == partnerIds.size + 1

        if (isWidgetListActive) {
            _widgetDataLive.value = Event(data)
        }
        else {
            _widgetDataLive.value = Event(null)
        }
    }
}

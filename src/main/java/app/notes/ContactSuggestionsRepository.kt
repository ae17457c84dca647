/*
 * Reads the device's contacts through the contacts provider, uploads them to a remote source when
 * they have changed, and builds a sectioned contact list from local contacts, cached suggestions
 * and cached friend requests. A SHA-1 of the contacts' versions, kept in UserPreferences, decides
 * whether an upload is needed. syncContactsFlow compares that hash and calls
 * uploadContactsWithRetry, which sends one request or chunks of 200 and stores the new hash on
 * success. Remote fetches for suggestions, invitations and friend requests are serialized with
 * Gson into UserPreferences, and searchContacts later reads those caches back without calling the
 * network. The in-memory cachedSuggestions list and the uploadInProgress flag are shared by all
 * calls on one instance.
 */
package app.notes

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import androidx.core.content.ContextCompat
import analytics.events.UploadContactsAnalytics
import app.base2.BaseErrorHandler
import app.contacts.InvitationRemoteSource
import app.mapper.InvitationMapper
import app.model.ContactHashResult
import app.model.NoteitLocalContact
import app.model.UploadContactsData
import app.prefs.FeatureFlags
import app.prefs.UserPreferences
import app.widget.SessionManager
import app.core.retryWithDelay
import app.core.emitValue
import app.comments.model.ViewState
import app.analytics.ErrorCategory
import app.comments.model.ContactCursorMapper
import app.data.model.ContactViewData
import app.data.model.ContactItemType
import app.data.model.ContactListState
import app.data.model.InAppUserData
import app.data.model.ProfileImage
import app.data.model.TitleData
import app.ui.util.NoteitName
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import me.valnerix.noteit.data.model.CacheInAppInvitesObject
import me.valnerix.noteit.data.model.GetInvitationsResponseDTO
import me.valnerix.noteit.data.model.GetSuggestedContactsDTO
import me.valnerix.noteit.data.model.PushContactSuggestionResponseDTO
import me.valnerix.noteit.data.model.SuggestedContactsDTO
import me.valnerix.noteit.data.model.SuggestedFriendsOfFriendsDTO
import me.valnerix.noteit.data.model.UsefulInviteDTO
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import java.util.UUID
import kotlin.math.ceil

/**
 * uploadInProgress and cachedSuggestions are per-instance state, while the contacts hash and the
 * cached suggestions, invitations and friend requests live in UserPreferences and outlast the
 * instance.
 */
class ContactSuggestionsRepository(
    private val functions: InvitationRemoteSource,
    private val context: Context,
    private val contactDataHandler: ContactCursorMapper,
    private val uploadContactsAnalytics: UploadContactsAnalytics,
    private val simplePreferences: UserPreferences,
    private val featureFlags: FeatureFlags,
    private val mixpanelAPI: MixpanelAPI,
    private val localizationUseCases: LocaleFeatureChecker,
    private val invitationsMapper: InvitationMapper,
    private val session: SessionManager
) : BaseErrorHandler() {

    companion object {
        /**
         * Both permissions must be granted, so hasPermissions is false if either one is missing.
         */
        private val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.GET_ACCOUNTS
        )

        fun getPermissions(): Array<String> = REQUIRED_PERMISSIONS

        /**
         * Checks each permission through ContextCompat, so it works with any Context and needs no
         * repository instance; all() stops at the first permission that is not granted.
         */
        fun hasPermissions(context: Context): Boolean {
            return getPermissions().all { permission ->
                ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    /**
     * Set when uploadContactsWithRetry hands out a flow and cleared in that flow's onCompletion,
     * so a second call while one is pending gets null. The flag is cleared only after the returned
     * flow is collected and then finishes, fails or is cancelled.
     */
    private var uploadInProgress = false
    /**
     * Local contacts kept in memory for searchContacts. loadAndSyncContacts sets it, and so does
     * searchContacts for a blank query. Nothing here clears it, so later searches filter this
     * snapshot instead of querying the provider again.
     */
    var cachedSuggestions: List<NoteitLocalContact>? = null

    /**
     * Hashes only each contact's version, in list order. Nulls become "", the strings are joined
     * with ", ", and SHA-1 gives 40 lowercase hex characters. Adding, removing or reordering
     * contacts, or changing any version, gives a different hash.
     */
    private fun computeContactsHash(contacts: List<NoteitLocalContact>): String {
        val contactsSHA1 =
            contacts.map { it.version ?: "" }

        return Hex.encodeHex(DigestUtils.sha1(contactsSHA1.joinToString())).concatToString()
    }

    // Upload is needed only when the hash differs from the one stored after the last upload
    private fun hashContacts(contacts: List<NoteitLocalContact>): ContactHashResult {
        return try {
            val newContactsHash =
                computeContactsHash(
                    contacts
                )

            // The new hash is returned with the decision so the caller can store exactly this
            // value after a successful upload.
            ContactHashResult(simplePreferences.getContactsHash() != newContactsHash, newContactsHash)
        } catch (ex: Exception) {
            logger.logException(
                ex,
                ErrorCategory.CONTACT_SHA1_FAILED
            )

            // Any hashing failure forces an upload and passes no hash on, so
            // uploadContactsWithRetry then hashes the sorted list itself.
            ContactHashResult(true, null)
        }
    }

    private fun createTitleItem(title: String, iconId: Int): ContactViewData {
        return ContactViewData(
            type = ContactItemType.TITLE,
            contact = null,
            titleData = TitleData(title = title, iconId = iconId),
            isInvite = false
        )
    }

    private fun assignContactHashes(contacts: List<NoteitLocalContact>) {
        contacts.forEach {
            // Only the first name, last name and first phone number feed the per-contact id. A
            // null part is concatenated as the text null. For example, Ann, Lee and 555 hash the
            // string AnnLee555.
            val contactSHA = it.firstName + it.lastName + (it.phoneNumbers.firstOrNull()?.number)
            it.shaCustomId = Hex.encodeHex(DigestUtils.sha1(contactSHA)).concatToString()
        }
    }

    // Uploads the contacts in chunks of 200 and returns how often the upload was retried
    private suspend fun uploadContactsBatch(
        data: UploadContactsData
    ): Int {
        // The working copy lives outside the flow builder. When retryWithDelay restarts the flow,
        // chunks already removed are not sent again and the upload resumes with what is left.
        val remainingContacts = data.contacts.toMutableList()
        var retries = 0

        flow {
            while (remainingContacts.size > 0) {
                // take(200) gives the first 200 contacts, or fewer on the last pass. With 450
                // contacts the passes send 200, 200 and 50.
                val batch = remainingContacts.take(200)
                functions.uploadContacts(
                    UploadContactsData(
                        syncId = data.syncId, totalNumberOfContacts = data.totalNumberOfContacts,
                        contacts = batch
                    )
                )
                uploadContactsAnalytics.reset()

                // A chunk is removed only after its upload call returns, so a failing chunk stays
                // at the head for the retry. removeAll matches by equality, so any contact equal
                // to a sent one is dropped as well.
                remainingContacts.removeAll(batch)
            }
            emit(Unit)
        }.retryWithDelay(3) {
            // Counts each retry. The predicate always returns true, so every error is retried up
            // to the limit given to retryWithDelay.
            retries++
            true
        }.collect()

        return retries
    }

    /**
     * Returns null instead of a flow while an upload is pending. When contacts is given, the
     * provider query is skipped. When resyncSyncId is given, it is the value stored as the
     * contacts hash on success; only when it is null is the hash computed here.
     */
    fun uploadContactsWithRetry(
        contacts: List<NoteitLocalContact>? = null,
        resyncSyncId: String? = null
    ): Flow<ViewState>? {
        // Both counters are declared outside the build block so they survive restarts by the outer
        // retryWithDelay. retryCount counts whole-block restarts, and batchRetryCount takes the
        // chunk retries of the latest attempt.
        var retryCount = 0
        var batchRetryCount = 0

        if (uploadInProgress) {
            return null
        }
        // Set before the flow is collected, so the guard also covers the time between creating the
        // flow and starting it.
        uploadInProgress = true

        // The whole block reruns on each retry, with a fresh syncId and, when contacts is null, a
        // fresh provider query. 180000 ms is three minutes.
        return createTimeoutFlow().setTimeoutMillis(180000L).build {
            val syncId = UUID.randomUUID().toString()

            val localContacts = contacts ?: queryContactsByText()

            // With no contacts the block ends without emitting, uploading or storing a hash; only
            // the tracking event records the case.
            if (localContacts.isEmpty()) {
                mixpanelAPI.track("contacts / no_contacts_found")
                // flush() sends queued events now rather than waiting for the library's own
                // schedule.
                mixpanelAPI.flush()
                return@build
            }

            // Contacts with a profile picture come first, then they are ordered by first name;
            // this order decides which contacts land in which chunk.
            val sortedContacts = sortContacts(localContacts)
            val uploadData = UploadContactsData(
                syncId = syncId,
                totalNumberOfContacts = sortedContacts.size,
                contacts = sortedContacts
            )

            uploadContactsAnalytics.uploadStarted()

            // This rounds up, so 450 contacts give 2.25, reported as 3, matching the chunks of
            // 200, 200 and 50 that are sent.
            val batches = ceil(uploadData.totalNumberOfContacts.toDouble() / 200).toInt()

            // Up to and including 200 contacts go in one call. From 201 on, the batched path is
            // used, and every chunk carries the same syncId and total. Exactly 200 contacts give
            // batches = 1 and a batchRetryCount of 0.
            if (uploadData.totalNumberOfContacts <= 200) {
                functions.uploadContacts(uploadData)
            } else {
                batchRetryCount = uploadContactsBatch(uploadData)
            }

            // Reports the chunk retries, the whole-block retries, the chunk count, the total and
            // the chunk size of 200.
            uploadContactsAnalytics.uploadFinished(
                batchRetryCount,
                retryCount,
                batches,
                uploadData.totalNumberOfContacts,
                200
            )

            // Stored only after every upload call above has returned. A failed run keeps the old
            // hash, so the next syncContactsFlow uploads again.
            simplePreferences.setContactsHash(resyncSyncId ?: computeContactsHash(sortedContacts))

            emitValue(Unit)
        }.retryWithDelay(3) {
            // Each restart of the whole block increments retryCount, so a run that fails once and
            // then succeeds reports 1.
            retryCount++
            true
        }.onCompletion {
            // Runs on success, failure and cancellation alike, which reopens the guard for the
            // next call.
            uploadInProgress = false
        }
    }

    /**
     * compareBy places false before true, so contacts with a profile picture sort first. Ties are
     * ordered by firstName, and a null name sorts before any name.
     */
    private fun sortContacts(contacts: List<NoteitLocalContact>): List<NoteitLocalContact> {
        return contacts.sortedWith(
            compareBy(
                { !it.hasProfilePicture },
                {
                    it.firstName
                }
            )
        )
    }

    /**
     * Emits at most one image. A non-blank localContactId uses the device contact; otherwise a
     * non-blank firebaseId uses the response's own fields. With neither, the flow completes empty.
     */
    fun resolveContactPhoto(response: PushContactSuggestionResponseDTO): Flow<ProfileImage> = flow {
        if (response.localContactId.isNullOrBlank().not()) {
            try {
                // Reads the full contact list from the provider just to find one contact by
                // localId; if none matches, nothing is emitted.
                val contacts = queryContactsByText()

                val contact: NoteitLocalContact? = contacts.firstOrNull {
                    it.localId == response.localContactId
                }

                if (contact != null) {
                    // Preference order: the contact's photo URI, then initials from first and last
                    // name (a missing last name counts as empty), then a fixed drawable resource.
                    val photoUri = if (contact.photoUri.isNullOrBlank().not()) {
                        ProfileImage.UrlImage(contact.photoUri!!, null)
                    } else if (contact.firstName.isNullOrBlank().not()) {
                        ProfileImage.InitialsImage(
                            NoteitName(
                                contact.firstName,
                                contact.lastName.orEmpty()
                            ).getInitials()
                        )
                    } else {
                        ProfileImage.ResImage(2131231773)
                    }

                    emit(photoUri)
                }

            } catch (ex: Exception) {
                // Any failure in the lookup, such as a SecurityException from the provider without
                // permission, is only logged, and the flow completes without a value.
                Log.d("GET_CONTACT_PHOTO_URI_FAILED", ex.message.toString())
            }
        } else if (response.firebaseId.isNullOrBlank().not()) {
            // Uses the same order as the local branch, but takes the avatar URL and names from the
            // response.
            val photoUri = when {
                !response.avatarUrl.isNullOrBlank() -> {
                    ProfileImage.UrlImage(response.avatarUrl, null)
                }

                !response.firstName.isNullOrBlank() -> {
                    ProfileImage.InitialsImage(
                        NoteitName(response.firstName, response.lastName.orEmpty()).getInitials()
                    )
                }

                else -> {
                    ProfileImage.ResImage(2131231773)
                }
            }

            emit(photoUri)
        }
    }

    // Emits whether the contacts changed since the last upload, uploading them if so
    fun syncContactsFlow(dsContactsData: List<NoteitLocalContact>?): Flow<Boolean> = flow {
        // Without given contacts, it loads them from the provider. A null result, from a missing
        // permission or a failed query, ends the flow with no value.
        val contacts = dsContactsData ?: loadLocalContactsSafely() ?: return@flow

        val hashResult = hashContacts(contacts)

        if (hashResult.shouldUpload) {
            // The hash from hashContacts is passed on so the stored value matches the one
            // compared. If another upload is pending, uploadContactsWithRetry returns null and
            // nothing is uploaded, but true is still emitted.
            uploadContactsWithRetry(contacts, hashResult.hash)?.collect()
        }

        emit(hashResult.shouldUpload)
    }.catch {
        // Errors are logged and swallowed, so collectors see an empty flow rather than an
        // exception.
        logException(it)
    }

    /**
     * Queries the provider, primes cachedSuggestions and syncs. It refreshes the suggestions cache
     * only when an upload actually happened and suggestions are enabled. This block emits no value
     * itself.
     */
    fun loadAndSyncContacts(): Flow<ViewState> = createTimeoutFlow().build {
        val contacts = queryContactsByText()

        cachedSuggestions = contacts

        // firstOrNull gives null when syncContactsFlow ended without a value, and the check below
        // treats that like false.
        val uploaded = syncContactsFlow(contacts).firstOrNull()

        if (uploaded == true && featureFlags.isContactSuggestionsEnabled()) {
            fetchAndCacheSuggestions().collect()
        }
    }

    /**
     * clearTimeout removes the time limit for this flow. It builds one ContactListState from local
     * contacts, cached suggestions and cached friend requests, with no network call; without
     * permission it ends without emitting.
     */
    fun searchContacts(input: String?): Flow<ViewState> = createTimeoutFlow().clearTimeout().build {
        val hasPermissions = hasContactsPermission()

        if (hasPermissions.not()) {
            return@build
        }

        // A non-empty cache is reused whatever the input and filtered below. When the cache is
        // empty, the query result for a blank input becomes the cache for later calls.
        val localContacts =
            cachedSuggestions?.takeIf { it.isNotEmpty() }?.toMutableList()
                ?: queryContactsByText(
                    input.orEmpty()
                ).also { if (input.isNullOrBlank()) cachedSuggestions = it }
                    .toMutableList()

        // A disabled flag, a missing cache and an unreadable cache all end as null, which leaves
        // both suggestion lists empty below.
        val cachedInAppDto = try {
            if (featureFlags.isContactSuggestionsEnabled()) readSuggestedContacts() else null
        } catch (e: Exception) {
            null
        }

        val inAppSuggestions =
            (cachedInAppDto?.friendsOnNoteit?.toMutableList() ?: mutableListOf())

        val userFriendsSuggestions =
            (cachedInAppDto?.friendsOfFriends?.toMutableList() ?: mutableListOf())

        // A null or blank input keeps everything. Otherwise each list keeps only entries whose
        // "first last" text contains the input, compared in lower case; "ann" keeps Ann Lee and
        // Joanne Smith. Only copies are filtered, so cachedSuggestions is never narrowed.
        if (input != null && input.isNotBlank()) {
            inAppSuggestions.removeAll {
                "${it.firstName} ${it.lastName}".lowercase()
                    .contains(
                        input.lowercase()
                    )
                    .not()
            }

            userFriendsSuggestions.removeAll {
                "${it.firstName} ${it.lastName}".lowercase()
                    .contains(
                        input.lowercase()
                    )
                    .not()
            }

            localContacts.removeAll {
                "${it.firstName} ${it.lastName}".lowercase()
                    .contains(
                        input.lowercase()
                    )
                    .not()
            }
        }

        val localContactsList = localContacts.toList()

        // Splits the filtered local contacts into those matched by the cached invitations, which
        // are shown as invitable, and the rest.
        val localInvitableContacts = filterInvitableContacts(localContactsList)

        val inAppInvites = readCachedInAppInvites()

        // After the next step this holds the local contacts that are not invitable, which are the
        // contacts listed in the last section.
        val itemsToRemove = localContacts.toMutableList()

        itemsToRemove.removeAll(localInvitableContacts)

        val invitedContactItems = toContactItems(localInvitableContacts, true)

        // Creates one invite item per cached friend request, in either direction; isFromFriend
        // tells whether the other user sent it. A missing cache gives an empty list.
        val friendsWhoSentInviteSuggestions =
            inAppInvites?.friendRequests?.map {
                ContactViewData(
                    type = ContactItemType.IN_APP_USER,
                    contact = null,
                    titleData = null,
                    isInvite = true,
                    inAppUserData = InAppUserData(
                        firebaseId = it.friendFirebaseId,
                        displayName = it.friendDisplayName,
                        firstName = null,
                        lastName = null,
                        phoneNumber = null,
                        avatarUrl = it.friendAvatarUrl,
                        hasProfilePicture = null,
                        isFromFriend = it.isFromFriend
                    )
                )
            } ?: emptyList()

        // Items that also appear among the suggestions are moved to the top of those sections
        val invitedSuggestedFriends = invitedContactItems.filter { item ->
            inAppSuggestions.mapNotNull { it.userFirebaseId }.contains(item.contact?.firebaseId)
        }

        // Suggested users match by userFirebaseId, and friends of friends match by firebaseId.
        // Null ids are dropped by mapNotNull, so items without an id never match.
        val invitingSuggestedFriends = friendsWhoSentInviteSuggestions.filter { item ->
            inAppSuggestions.mapNotNull { it.userFirebaseId }.contains(item.inAppUserData?.firebaseId)
        }

        val invitedFriendsOfFriends = invitedContactItems.filter { item ->
            userFriendsSuggestions.mapNotNull { it.firebaseId }.contains(item.contact?.firebaseId)
        }

        val invitingFriendsOfFriends = friendsWhoSentInviteSuggestions.filter { item ->
            userFriendsSuggestions.mapNotNull { it.firebaseId }.contains(item.inAppUserData?.firebaseId)
        }

        // Suggestions matching an invitable contact or a pending request are removed from the
        // plain lists, because the matching items are added back at the top of the same section.
        // Invitable contacts that match no suggestion appear in no section.
        val invitableFirebaseIds = localInvitableContacts.mapNotNull { it.firebaseId }

        inAppSuggestions.removeAll { invitableFirebaseIds.contains(it.userFirebaseId) }
        userFriendsSuggestions.removeAll { invitableFirebaseIds.contains(it.firebaseId) }

        val invitingFirebaseIds =
            inAppInvites?.friendRequests?.mapNotNull { it.friendFirebaseId } ?: emptyList()

        inAppSuggestions.removeAll { invitingFirebaseIds.contains(it.userFirebaseId) }
        userFriendsSuggestions.removeAll { invitingFirebaseIds.contains(it.firebaseId) }

        val suggestedFriends = toSuggestedContactItems(inAppSuggestions).toMutableList()
        suggestedFriends.addAll(0, invitedSuggestedFriends)
        suggestedFriends.addAll(0, invitingSuggestedFriends)

        val userFriendsSuggestionsItems =
            toFriendsOfFriendsItems(userFriendsSuggestions).toMutableList()
        userFriendsSuggestionsItems.addAll(0, invitedFriendsOfFriends)
        userFriendsSuggestionsItems.addAll(0, invitingFriendsOfFriends)

        // Sections are appended in a fixed order: suggested friends, friends of friends, then
        // other contacts.
        val contactsList = mutableListOf<ContactViewData>()

        if (suggestedFriends.isNotEmpty()) {
            contactsList.add(
                createTitleItem(
                    stringInjector.getString(2131951976),
                    2131231867
                )
            )

            contactsList.addAll(suggestedFriends)
        }

        if (userFriendsSuggestionsItems.isNotEmpty()) {
            contactsList.add(
                createTitleItem(
                    stringInjector.getString(2131951975),
                    2131231867
                )
            )
            contactsList.addAll(userFriendsSuggestionsItems)
        }

        // The last section is also added when both suggestion sections are empty, even with no
        // contacts in it, so the list always has at least one title.
        if (itemsToRemove.isNotEmpty() ||
            (suggestedFriends.isEmpty() && userFriendsSuggestionsItems.isEmpty())
        ) {
            contactsList.add(
                createTitleItem(
                    stringInjector.getString(2131951979),
                    2131231867
                )
            )
            // These non-invitable contacts are shown with isInvite false.
            contactsList.addAll(toContactItems(itemsToRemove, false))
        }

        emitValue(
            ContactListState(contacts = contactsList)
        )
    }

    fun hasContactsPermission(): Boolean = hasPermissions(context)

    /**
     * Downloads friend requests, rewrites each one from the current user's side, caches them as
     * JSON and emits the cached object. On error it logs and ends empty, leaving the earlier cache
     * in place.
     */
    suspend fun fetchInAppInvites(): Flow<CacheInAppInvitesObject> = flow {
        val response = functions.getFriendRequests()

        // A response without data or requests gives an empty list, and that still overwrites the
        // cache.
        val invites = response.data?.friendRequests?.map { invite ->
            // The current user sent this request, so the other side is the invited user
            val isSender = session.userId == invite.userId

            // The other user's id, name and avatar come from the invited side when the current
            // user sent the request, and from the sender otherwise. isFromFriend is the opposite
            // of isSender, and the last five name fields are copied from both sides unchanged.
            UsefulInviteDTO(
                invite.friendRequestId,
                invite.type,
                if (isSender) invite.invitedUserId else invite.userId,
                if (isSender) invite.invitedUserDisplayName else invite.userDisplayName,
                if (isSender) invite.invitedUserAvatarUrl else invite.userAvatarUrl,
                !isSender,
                invite.userFirstName,
                invite.userLastName,
                invite.userDisplayName,
                invite.invitedUserFirstName,
                invite.invitedUserLastName
            )
        } ?: emptyList()

        val cacheObject = CacheInAppInvitesObject(invites)

        // readCachedInAppInvites parses this JSON back with the same class.
        val invitesJson = Gson().toJson(cacheObject, CacheInAppInvitesObject::class.java)

        invitesJson?.let {
            simplePreferences.setInAppInvites(it)
        }

        emit(cacheObject)
    }.catch {
        logException(it)
    }

    /**
     * Returns null when nothing is stored or the JSON can't be parsed; a parse error is logged.
     */
    fun readCachedInAppInvites(): CacheInAppInvitesObject? {
        return try {
            simplePreferences.getInAppInvites()?.let { cachedInAppInvites ->
                Gson().fromJson(cachedInAppInvites, CacheInAppInvitesObject::class.java)
            }
        } catch (e: Exception) {
            logger.logException(e)
            null
        }
    }

    /**
     * Without permission every contact is returned, so searchContacts treats all of them as
     * invitable. With permission the result is whatever invitationsMapper matches from the cached
     * invitations, which may be null.
     */
    fun filterInvitableContacts(
        contacts: List<NoteitLocalContact>
    ): List<NoteitLocalContact> {
        val hasPermission = hasContactsPermission()

        if (hasPermission.not()) {
            return contacts
        }

        val cachedInvitations = readCachedInvitations()

        val filteredContacts = mutableListOf<NoteitLocalContact>()

        filteredContacts.addAll(invitationsMapper.matchContacts(cachedInvitations, contacts))

        return filteredContacts
    }

    /**
     * The return inside let leaves the method with the parsed value, so let only yields null when
     * nothing is stored. Parse errors are logged and give null.
     */
    fun readCachedInvitations(): GetInvitationsResponseDTO? {
        return try {
            simplePreferences.getInvitations()?.let { cachedSuggestions ->
                return Gson().fromJson(cachedSuggestions, GetInvitationsResponseDTO::class.java)
            }
        } catch (e: Exception) {
            logger.logException(e)
            null
        }
    }

    /**
     * Maps server suggestions to in-app user rows; isFromFriend stays null because these are not
     * requests.
     */
    private fun toSuggestedContactItems(
        values: List<SuggestedContactsDTO>
    ): List<ContactViewData> {
        return values.map {
            ContactViewData(
                type = ContactItemType.IN_APP_USER,
                contact = null,
                titleData = null,
                isInvite = false,
                inAppUserData = InAppUserData(
                    firebaseId = it.userFirebaseId,
                    firstName = it.firstName,
                    lastName = it.lastName,
                    phoneNumber = it.phoneNumber,
                    avatarUrl = it.avatarUrl,
                    hasProfilePicture = it.hasProfilePicture,
                    isFromFriend = null
                )
            )
        }
    }

    /**
     * Works like the mapping above for friends of friends, whose DTO has no profile picture flag,
     * so hasProfilePicture is null.
     */
    private fun toFriendsOfFriendsItems(values: List<SuggestedFriendsOfFriendsDTO>):
            List<ContactViewData> {
        return values.map {
            ContactViewData(
                type = ContactItemType.IN_APP_USER,
                contact = null,
                titleData = null,
                isInvite = false,
                inAppUserData = InAppUserData(
                    firebaseId = it.firebaseId,
                    firstName = it.firstName,
                    lastName = it.lastName,
                    phoneNumber = it.phoneNumber,
                    avatarUrl = it.avatarUrl,
                    hasProfilePicture = null,
                    isFromFriend = null
                )
            )
        }
    }

    private fun toContactItems(
        contacts: List<NoteitLocalContact>,
        isInvitable: Boolean
    ): List<ContactViewData> {
        return contacts.map {
            ContactViewData(
                type = ContactItemType.CONTACT,
                contact = it,
                titleData = null,
                isInvite = isInvitable,
                inAppUserData = null
            )
        }
    }

    /**
     * Fetches suggestions and stores them as JSON for readSuggestedContacts. The store happens
     * only after a successful fetch, so on error the old cache stays and the handler just logs to
     * the debug log.
     */
    fun fetchAndCacheSuggestions(): Flow<ViewState> = createTimeoutFlow()
        .setErrorHandler {
            Log.d("SUGGESTED_CONTACTS_ERROR", it.message.toString())
        }
        .build {
            val suggestedContactsDTO = functions.getSuggestedContacts()

            val suggestionsJson = Gson().toJson(
                suggestedContactsDTO,
                GetSuggestedContactsDTO::class.java
            )

            suggestionsJson?.let {
                simplePreferences.setContactSuggestions(it)
            }
        }

    /**
     * Stores the invitations as JSON before emitting, so filterInvitableContacts sees them by the
     * time a value arrives. Errors are logged and the flow ends empty.
     */
    suspend fun fetchInvitations(): Flow<GetInvitationsResponseDTO> = flow {
        val suggestions = functions.getInvitations()

        val suggestionsJson = Gson().toJson(
            suggestions,
            GetInvitationsResponseDTO::class.java
        )

        suggestionsJson?.let {
            simplePreferences.setInvitations(it)
        }

        emit(suggestions)
    }.catch {
        logException(it)
    }

    /**
     * Reads the data rows of the device owner's profile, not of the contacts list.
     */
    fun readProfileName(): String? {

        val hasReadPermission = hasContactsPermission()

        // The result is "" without permission, null when the query gives no cursor or reading it
        // fails, and "" when there are no rows. Otherwise it is the display name column of the
        // last row.
        var profileMobile: String? = ""

        if (hasReadPermission.not()) {
            return ""
        }

        val resolver: ContentResolver = context.contentResolver
        val uri = Uri.withAppendedPath(
            ContactsContract.Profile.CONTENT_URI,
            ContactsContract.Contacts.Data.CONTENT_DIRECTORY
        )
        val c = resolver.query(uri, null, null, null, null)

        // A missing cursor gives null, unlike the "" returned without permission.
        c ?: return null

        try {
            val columnNames = c.columnNames

            if (c.moveToFirst()) {
                // Walks every row, and each row overwrites the result, so the name from the last
                // row wins; a null in that column makes the result null.
                while (!c.isAfterLast) {
                    for (columnName in columnNames) {
                        if (columnName != ContactsContract.Contacts.DISPLAY_NAME) continue
                        val index = c.getColumnIndex(columnName)
                        profileMobile = c.getString(index)
                    }

                    c.moveToNext()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            profileMobile = null
        } finally {
            // Closed in finally so the cursor is released on both success and failure.
            c.close()
        }

        return profileMobile
    }

    /**
     * A blank input reads all contacts with the mapper's default selection, and other input uses
     * its search selection. Each call returns a new mutable list with shaCustomId and photoUri
     * already set.
     */
    fun queryContactsByText(inputText: String = ""): MutableList<NoteitLocalContact> {

        val filter = if (inputText.isNotBlank()) {
            contactDataHandler.searchSelection
        } else {
            contactDataHandler.selection
        }

        val filterParameters: Array<String>? = if (inputText.isNotBlank()) {
            // Both arguments get the same text wrapped in % wildcards, so "ann" becomes %ann%
            // twice. The count of two must match the placeholders in searchSelection.
            Array(2) { "%$inputText%" }
        } else {
            null
        }

        val contacts = mutableListOf<NoteitLocalContact>()

        // The !! turns a null cursor into a NullPointerException. loadLocalContactsSafely and
        // resolveContactPhoto catch it; for other callers it leaves this method as an exception.
        val cursor = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            contactDataHandler.projection,
            filter,
            filterParameters,
            contactDataHandler.sortOrder
        )!!

        // use closes the cursor even when reading throws.
        cursor.use {
            readContactsFromCursor(it, contacts)

            assignContactHashes(contacts)
        }

        // Runs after the cursor is closed, since it only needs hasProfilePicture and localId.
        assignContactPhotoUris(contacts)
        return contacts
    }

    /**
     * Data rows are one per data item, so several rows can belong to one contact.
     * findOrCreateContact gives the contact for the current row, or null, in which case the row is
     * skipped.
     */
    private fun readContactsFromCursor(cursor: Cursor, contacts: MutableList<NoteitLocalContact>) {
        if (!cursor.moveToFirst()) {
            return
        }

        while (!cursor.isAfterLast) {
            val result =
                contactDataHandler.findOrCreateContact(contacts, cursor)

            result?.let { contact ->

                val i = contacts.indexOf(contact)
                // The index is taken before bindRow; indexOf gives -1 for a contact not yet in the
                // list, and putContact receives that index with the contact.
                contactDataHandler.bindRow(contact, cursor)
                contactDataHandler.putContact(i, contact, contacts)
            }

            // Advances on every row, skipped ones included, so the loop reaches the end of the
            // cursor.
            cursor.moveToNext()
        }
    }

    /**
     * Only contacts with a profile picture get a URI, built from the contacts content URI with
     * localId appended, so localId must parse as a Long. Other contacts keep their existing
     * photoUri.
     */
    fun assignContactPhotoUris(contacts: List<NoteitLocalContact>) {
        contacts
            .forEach { contact ->
                if (contact.hasProfilePicture) {
                    contact.photoUri = ContentUris.withAppendedId(
                        ContactsContract.Contacts.CONTENT_URI,
                        contact.localId.toLong()
                    ).toString()
                }
            }
    }

    /**
     * Returns null when nothing is stored. A JSON error is thrown to the caller, and
     * searchContacts turns it into null.
     */
    private fun readSuggestedContacts(): GetSuggestedContactsDTO? {
        val cdnCookie =
            simplePreferences.getContactSuggestions()

        return if (cdnCookie != null) {
            Gson().fromJson(
                cdnCookie,
                GetSuggestedContactsDTO::class.java
            )
        } else null
    }

    /**
     * Returns null both without permission and on a logged query failure, so callers can't tell
     * the two apart; syncContactsFlow stops on either.
     */
    fun loadLocalContactsSafely(): MutableList<NoteitLocalContact>? {
        return try {

            val hasContactsPermission = hasContactsPermission()

            if (hasContactsPermission.not()) {
                return null
            }

            queryContactsByText()

        } catch (ex: Exception) {

            logger.logException(
                ex,
                ErrorCategory.CONTACT_LOCAL_FAILURE
            )

            null
        }
    }
}

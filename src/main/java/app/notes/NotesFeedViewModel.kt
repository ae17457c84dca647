/*
 * Turns inbox and invitation data from the repositories into list items and view states for the
 * notes feed. Network actions are built as flows through createTimeoutFlow, and each one has its
 * own error handler that sends failures to handleException or to a snackbar message. Read state
 * for incoming notes is the SharedPreferences string set "preferences.IS_NOTE_READ", which
 * isNoteRead and withReadState consult, while selectedId carries the note chosen in selectNote
 * into the next inbox mapping. loadFriendsAndInvitations merges the caller's friends with contact
 * and in-app invitations, using cached data when offline, in data-saver mode, or when a fetch
 * yields nothing.
 */
package app.notes

import android.content.SharedPreferences
import api.remote.ApiRepository
import app.base2.BaseErrorHandler
import app.comments.model.Message
import app.comments.model.ViewState
import app.contacts.InvitationRemoteSource
import app.core.emitValue
import app.core.retryWithDelay
import app.data.model.FriendViewData
import app.data.model.InvitationsViewData
import app.errors.ServerErrorCode
import app.ffmpeg.monitor.DateFormats
import app.mapper.InvitationMapper
import app.model.InboxRecentsAdapterItem
import app.model.ItemKind
import app.partner.PartnerType
import app.prefs.SessionPreferences
import app.widget.FriendProfileRepository
import app.widget.SessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import me.valnerix.noteit.data.model.DiscardInvitationRequestDTO
import me.valnerix.noteit.data.model.TogglePartnerTypeRequestDTO
import me.valnerix.noteit.util.exceptions.FunctionKeyException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import me.valnerix.noteit.R

class NotesFeedViewModel(
    private val prefs: SharedPreferences,
    private val functionRepository: ApiRepository,
    private val session: SessionManager,
    private val profileRepository: FriendProfileRepository,
    private val userPrefs: SessionPreferences,
    private val contactFunctionRepository: InvitationRemoteSource,
    private val invitationsMapper: InvitationMapper,
    private val contactsUseCases: ContactSuggestionsRepository,
) : BaseErrorHandler() {

    /**
     * Holds the id of the note last picked in selectNote, or null when nothing matched; each later
     * inbox mapping marks the item with this id as animating.
     */
    private var selectedId: String? = null
    private val dateFormat = DateFormats()
    private var timeout = 1000L

    fun observeRecentUnreadDrawings(): Flow<ViewState> = createTimeoutFlow()
            .enable()
            .setErrorHandler { throwable ->
                handleException(throwable)
            }
            .build {
                val response = functionRepository.getInbox()
                // This flag is only ever set to true here, so an empty inbox leaves it as it was.
                if (response.data.isNotEmpty()) userPrefs.setHasReceivedDrawings(true)

                val items = response.data.map { recentItem ->
                    val isMine = recentItem.userId == session.userId
                    // Own items use the server flag, with null counting as read; other items count
                    // as read only if their id is in the local read set.
                    val isRead = when {
                        isMine -> recentItem.isRead ?: true
                        recentItem.userId != session.userId -> isNoteRead(recentItem.id)
                        else -> true
                    }

                    val type = ItemKind.fromLabel(recentItem.type)
                    val subtitle = buildSubtitle(recentItem.createdAt, type, isMine, isRead)
                    // Comments show the avatar, with a blank avatar turned into null; every other
                    // kind shows the drawing.
                    val url = if (type == app.model.ItemKind.COMMENT) {
                        recentItem.avatarUrl.takeUnless { it.isNullOrBlank() }
                    }
                    else {
                        recentItem.drawingUrl
                    }
                    // A null or blank display name falls back to the your_partner string.
                    InboxRecentsAdapterItem(
                        id = recentItem.id,
                        friendFirebaseId = recentItem.partnerId,
                        imageUrl = url,
                        displayName = recentItem.displayName.takeUnless { it.isNullOrBlank() } ?: stringInjector.getString(
                            R.string.your_partner
                        ),
                        description = subtitle,
                        type = type,
                        isRead = isRead,
                        isMine = isMine,
                        createdAt = recentItem.createdAt,
                        isLottieAnimationActive = selectedId == recentItem.id,
                        invitationData = null
                    )
                }
                emitValue(items)
            }
            .retryWithDelay(2L)

    fun togglePartnerType(partnerId: String, partnerType: PartnerType) = createTimeoutFlow()
            .enable()
            .setErrorHandler { throwable ->
                when {
                    // Known server keys become snackbar text; a FunctionKeyException with any
                    // other key, and every other error, goes to handleException.
                    throwable is FunctionKeyException -> {
                        val messageRes = when {
                            throwable.key == ServerErrorCode.PARTNER_PARTNERS.value -> R.string.remove_your_partner_first
                            throwable.key == ServerErrorCode.MAX_PARTNERS.value -> R.string.remove_partner_first
                            throwable.key == ServerErrorCode.PARTNER_FRIENDS.value -> R.string.delete_friend_before
                            throwable.key == ServerErrorCode.MAX_FRIENDS.value -> R.string.free_space_for_partner
                            else -> null
                        }
                        messageRes?.let { res ->
                            emit(ViewState.UseComponent(Message.SnackBar(stringInjector.getString(res))))
                        } ?: handleException(throwable)
                    }

                    else -> handleException(throwable)
                }
            }
            .build {
                // Flips the relation: PARTNER becomes FRIEND, and any other type, FRIEND included,
                // becomes PARTNER.
                val targetType = if (partnerType == PartnerType.PARTNER) PartnerType.FRIEND else PartnerType.PARTNER
                val request = TogglePartnerTypeRequestDTO(partnerId, targetType.value!!)
                // The retry wrapper's condition excludes FunctionKeyException, so these keyed
                // errors are left to the handler above.
                functionRepository.togglePartnerType(request)
                emitValue(Unit)
            }
            .retryWithDelay(2L, condition = { it !is FunctionKeyException })

    /**
     * Changes the given items in place and emits that same list; a null list or a null stored set
     * emits nothing. Only items not owned by the user change: with the stored set {"a"} and
     * incoming items a and b, a becomes read and b unread.
     */
    fun withReadState(list: List<InboxRecentsAdapterItem>?) = flow {
        list ?: return@flow

        val set = prefs.getStringSet("preferences.IS_NOTE_READ", setOf())
            ?.toList()
            ?: return@flow

        val readMsgs = list.filter { set.contains(it.id) }

        list.forEach {
            if (!it.isMine) it.isRead = readMsgs.contains(it)
        }
        emit(list)
    }

    /**
     * Emits copies, so the input items stay unchanged. Only the first item whose friendFirebaseId
     * matches is marked read and animating, and the other copies keep their current flags.
     */
    fun selectNote(partnerId: String, previous: List<InboxRecentsAdapterItem>?) = flow {
        previous ?: return@flow
        val selectedNote = previous.firstOrNull { it.friendFirebaseId == partnerId }
        // Stored even when it is null, which clears the selection when no item matches.
        selectedId = selectedNote?.id

        emit(previous.map { item ->
            item.copy().also { updatedItem ->
                if (item == selectedNote) {
                    updatedItem.isLottieAnimationActive = true
                    updatedItem.isRead = true
                }
            }
        })
    }

    private fun buildSubtitle(
        createdAt: String?,
        type: ItemKind?,
        isMine: Boolean,
        isRead: Boolean,
    ): String {

        // Unread incoming items show a prompt instead of a timestamp
        if (!isRead && !isMine) {
            // Other kinds, and a null type, fall through to the timestamp form even when unread.
            when (type) {
                app.model.ItemKind.NOTE -> return stringInjector.getString(R.string.sketch_something)
                app.model.ItemKind.COMMENT -> return stringInjector.getString(R.string.say_hi)
                else -> Unit
            }
        }

        // Builds "label · time", with the time lowercased. An own read item gets the read string,
        // an own unread item gets sent, and an incoming item gets opened. A null createdAt, or a
        // null result from formatDate, gives an empty string.
        return createdAt?.let {
            dateFormat.formatDate(parseDate(createdAt), DateFormats.shortTimePattern)?.lowercase()?.let { formatted ->

                val label = when {
                    isMine -> {
                        if (isRead) stringInjector.getString(R.string.read) else stringInjector.getString(
                            app.base2.R.string.sent
                        )
                    }

                    else -> stringInjector.getString(R.string.opened)
                }
                "$label · $formatted"
            }
        } ?: ""
    }

    /**
     * A missing key yields the empty default, so an unknown id counts as unread.
     */
    fun isNoteRead(noteId: String): Boolean {
        return prefs
            .getStringSet("preferences.IS_NOTE_READ", setOf())
            ?.toList()
            ?.contains(noteId) ?: false
    }

    fun discardInvitation(invitationId: String?) = createTimeoutFlow()
        .enable()
        .setErrorHandler { throwable ->
            emit(ViewState.UseComponent(Message.None()))
            // Message.None is emitted before the error is handled. This call has no retry wrapper,
            // and a null id fails inside build, so it reaches the error handler.
            handleException(throwable)
        }
        .build {
            invitationId ?: throw NullPointerException("null invitationId when attempting to discard invitation")
            contactFunctionRepository.discardInvitation(DiscardInvitationRequestDTO(invitationId))
            // On success the flow emits the discarded id itself.
            emitValue(invitationId)
        }

    suspend fun loadFriendsAndInvitations(
        friends: List<FriendViewData>,
        isOffline: Boolean,
        isDataSaverEnabled: Boolean,
    ): InvitationsViewData {
        // Without contacts permission no contact invitations are read at all, neither cached nor
        // remote.
        val permissionGranted = contactsUseCases.hasContactsPermission()

        val invitedFriends = if (permissionGranted) {
            (
                    if (isOffline) {
                        contactsUseCases.readCachedInvitations()
                    }
                    else {
                        // Online, the first value of the fetch flow is used; an empty flow or a
                        // null value falls back to the cache.
                        contactsUseCases.fetchInvitations()
                            .firstOrNull() ?: contactsUseCases
                            .readCachedInvitations()
                    }
                    ).let {
                    val suggestions = contactsUseCases.queryContactsByText()
                    invitationsMapper.toInvitations(it, suggestions, stringInjector.getString(R.string.your_friend))

                }
        }
        else {
            emptyList()
        }

        val friendsList = friends.toMutableList()
        // In data-saver mode in-app invites come only from the cache; otherwise the first fetched
        // value is used, with the cache as fallback.
        val inAppInvitationResponse = (
                if (isDataSaverEnabled) {
                    contactsUseCases.readCachedInAppInvites()
                }
                else{
                    contactsUseCases.fetchInAppInvites().firstOrNull() ?: contactsUseCases.readCachedInAppInvites()
                }
                )
        val inviteList = invitationsMapper.toFriendRequests(
            inAppInvitationResponse,
            stringInjector.getString(R.string.your_friend),
            session.requireUserId()
        )

        friendsList.addAll(invitedFriends)
        // Entries with fromFriend false join the combined list, and entries with true are kept
        // apart, so a null fromFriend lands in neither. distinctBy keeps the first entry for each
        // firebaseId, and entries with a null friend or id collapse into one.
        friendsList.addAll(inviteList.filter { it.fromFriend == false }
            .distinctBy { it.friend?.firebaseId })
        val outgoingInvites =
            inviteList.filter { it.fromFriend == true }
                .distinctBy { it.friend?.firebaseId }

        // allFriendsAndInvitations holds the caller's friends first, then the contact invitations,
        // then the filtered in-app entries.
        val result = InvitationsViewData(
            allFriendsAndInvitations = friendsList,
            contactInvitations = invitedFriends,
            inAppInvitations = outgoingInvites
        )
        return result
    }

    /**
     * Builds a fresh formatter on each call, using the UTC timestamp pattern in the default
     * locale; null input or any parse exception gives null.
     */
    private fun parseDate(dateString: String?): Date? {
        dateString ?: return null
        return try {
            val format = SimpleDateFormat(DateFormats.utcTimestampPattern, Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.parse(dateString)
        } catch (exception: Exception) {
            null
        }
    }

    companion object
}

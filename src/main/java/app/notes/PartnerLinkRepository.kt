/*
 * Links the signed-in user with partners and friends through the remote functions source: sending
 * in-app requests, building invitation links, linking by invite code, unlinking, deleting the
 * account and consuming a pending deep-link code. Each public method returns a flow started with
 * createTimeoutFlow, whose body calls functions and emits a result value. Some flows attach their
 * own error handler that turns FunctionException codes into string-resource messages. State is
 * shared through session (partner ids), simplePreferences (partner limit, pending deep-link code)
 * and linkRealtime (currently linked user ids). The two linking flows are wrapped in
 * retryWithDelay with a predicate that decides which errors are retried.
 */
package app.notes

import android.util.Log
import app.base2.BaseErrorHandler
import app.comments.model.Message
import app.comments.model.ViewState
import app.contacts.InvitationRemoteSource
import app.core.emitValue
import app.core.retryWithDelay
import app.data.model.NewFriendLinkedData as FriendLink
import app.data.model.InvitationLinkData
import app.data.model.LinkAction
import app.errors.ServerErrorCode
import app.model.ErrorCode
import app.model.ShareAction
import app.prefs.UserPreferences
import app.sync.UserSyncViewModel
import app.partner.PartnerType
import app.widget.FriendProfileRepository
import app.widget.SessionManager
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import me.valnerix.noteit.R
import me.valnerix.noteit.data.model.InAppFriendRequestDTO
import me.valnerix.noteit.data.model.InvitationLinkRequestDTO
import me.valnerix.noteit.data.model.LinkRequestDTO
import me.valnerix.noteit.data.model.ResponseDTO
import me.valnerix.noteit.data.model.UnlinkRequestDTO
import me.valnerix.noteit.data.model.UserLinkDTO
import me.valnerix.noteit.util.exceptions.FunctionException

/**
 * Log tags used by unlinkPartnerWithLog and checkDeeplink for their debug output.
 */
const val UNLINK_LOG_TAG = "UNLINK_LOG"
const val DEEP_LINK_LOG_TAG = "DEEP_LINK_LOG"

class PartnerLinkRepository(
    private val session: SessionManager,
    private val functions: InvitationRemoteSource,
    private val loginUseCases: SignInViewModel,
    private val profileRepository: FriendProfileRepository,
    private val simplePreferences: UserPreferences,
    private val linkRealtime: UserSyncViewModel,
) : BaseErrorHandler() {

    /**
     * Returns false for the six FunctionException codes that checkDeeplink's handler maps to its
     * own snackbar text. Any other code, and any throwable that is not a FunctionException, counts
     * as retryable. checkDeeplink uses this as its retry condition.
     */
    private fun isRetryableError(error: Throwable): Boolean {
        return when (error) {
            is FunctionException -> when (error.function) {
                ErrorCode.NOT_FOUND -> false
                ErrorCode.ALREADY_EXISTS -> false
                ErrorCode.OWN_CODE -> false
                ErrorCode.MAX_PARTNERS_EXCEEDED -> false
                ErrorCode.MAX_FRIENDS_EXCEEDED -> false
                ErrorCode.USER_MAX_FRIENDS_EXCEEDED -> false
                else -> true
            }

            else -> true
        }
    }

    /**
     * Treats the same six codes as not retryable. It is the retry condition for
     * createInviteLinkWithRetry, whose handler gives each of those codes its own pair of message
     * strings.
     */
    private fun isRetryableFunctionError(error: Throwable): Boolean {
        return when (error) {
            is FunctionException -> when (error.function) {
                ErrorCode.NOT_FOUND -> false
                ErrorCode.ALREADY_EXISTS -> false
                ErrorCode.OWN_CODE -> false
                ErrorCode.MAX_PARTNERS_EXCEEDED -> false
                ErrorCode.MAX_FRIENDS_EXCEEDED -> false
                ErrorCode.USER_MAX_FRIENDS_EXCEEDED -> false
                else -> true
            }
            else -> true
        }
    }

    /**
     * Wraps the invite code in LinkRequestDTO and returns only the data part of the linkPartner
     * response. Nothing is caught here, so a failure propagates unchanged to the calling flow
     * body.
     */
    private suspend fun requestLinkData(thisUserInviteCode: String): UserLinkDTO {
        val data = LinkRequestDTO(thisUserInviteCode)
        val response = functions.linkPartner(data)
        return response.data
    }

    /**
     * Does nothing for a successful response. For a failed one, four server codes map to a string;
     * for example, MAX_PARTNERS becomes the invitation_reached_max_partners snackbar. A null or
     * unknown code yields no resource, so nothing is emitted and the calling flow ends without a
     * value.
     */
    private suspend fun FlowCollector<ViewState>.emitErrorMessage(dto: ResponseDTO) {
        if (dto.success.not()) {
            val resourceId = when (dto.message?.code) {
                ServerErrorCode.PARTNER_PARTNERS.value -> R.string.friends_error_already_friend
                ServerErrorCode.MAX_PARTNERS.value -> R.string.invitation_reached_max_partners
                ServerErrorCode.PARTNER_FRIENDS.value -> R.string.invitation_reached_allowed_friendship
                ServerErrorCode.MAX_FRIENDS.value -> R.string.invitation_reached_allowed_invitation
                else -> null
            }
            val messageString = resourceId?.let { stringInjector.getString(it) }
            // A resource that resolves to a blank string is also skipped rather than shown as an
            // empty snackbar.
            if (!messageString.isNullOrBlank()) {
                emit(
                    ViewState.UseComponent(
                        uiComponent = Message.SnackBar(messageString)
                    )
                )
            }
        }
    }

    /**
     * Sends one unlink call per partner, in order, then clears the session partner data and
     * resyncs friend profiles. If any call throws, clearPartner and the resync are not reached.
     */
    private suspend fun unlinkAllPartners() {
        // A mutable copy, so the single-partner fallback can be appended. For example, empty
        // partnerIds with partnerId "abc" gives one unlink call for "abc".
        val partnerList = session.partnerIds.toMutableList()

        if (partnerList.isEmpty()) {
            session.partnerId?.let { firebaseId ->
                partnerList.add(firebaseId)
            }
        }

        partnerList.forEach { id ->
            val data = UnlinkRequestDTO(id)
            functions.unlinkPartner(data)
        }
        session.clearPartner()
        profileRepository.syncFriendProfiles()
    }

    /**
     * Unlike unlinkAllPartners, this leaves the session untouched. It removes only the local
     * profile, and only after the remote unlink returns.
     */
    private suspend fun unlinkPartner(id: String) {
        val data = UnlinkRequestDTO(id)
        functions.unlinkPartner(data)
        profileRepository.deleteFriendProfile(id)
    }

    /**
     * A null id throws before any network call, so it reaches the flow's error path. On success
     * the flow emits Unit; on a server-side failure it emits at most a snackbar and no value.
     */
    fun sendInAppRequest(
        firebaseId: String?,
        isInvitingAsPartner: Boolean,
    ): Flow<Any> = createTimeoutFlow().enable().build {
        if (firebaseId == null) throw NullPointerException("no partner firebase id")
        val stringType = if (isInvitingAsPartner) PartnerType.PARTNER.value else PartnerType.FRIEND.value
        // value is nullable, so the chosen type is checked before it is sent.
        if (stringType == null) throw NullPointerException("null partnerTypeServerString")
        // The third argument is the slot that sendFriendRequestWithAction fills with
        // action.serverValue; here only the type is sent.
        val data = InAppFriendRequestDTO(firebaseId, stringType, null)
        val response = functions.sendFriendRequest(data)

        if (response.success.not()) {
            emitErrorMessage(dto = response)
        } else {
            emitValue(value = Unit)
        }
    }

    /**
     * The name is required. The invite code comes from the argument or, failing that, from the
     * server, and may still end up null. shortId is passed through as the phone field and
     * deepLinkSource as localContactId. The result is always tagged ShareAction.ShareLink.
     */
    fun createInvitationLink(
        name: String?,
        shortId: String?,
        isInvitingAsPartner: Boolean,
        inviteCode: String?,
        deepLinkSource: String?,
    ) = createTimeoutFlow().enable().build {

        if (name == null) throw NullPointerException("name is null")
        // The server is asked only when inviteCode is null. A null data payload leaves the code
        // null, and the link is still created.
        val shareInviteCode = inviteCode ?: functions.getInviteCode().data?.code
        // Partner invites carry the partner type; friend invites send a null type.
        val stringType = if (isInvitingAsPartner) PartnerType.PARTNER.value else null
        val data = InvitationLinkRequestDTO(
            inviteeName = name,
            partnerType = stringType,
            localContactId = deepLinkSource
        )

        val invitationUrl = functions.createInvitationLink(data).data?.invitationShortUrl
        // A missing URL throws, so no InvitationLinkData is emitted without a link.
        if (invitationUrl == null) throw NullPointerException("null url response from createInvitationLink")

        val response =
            InvitationLinkData(
                url = invitationUrl,
                phone = shortId,
                code = shareInviteCode,
                shareAction = ShareAction.ShareLink
            )
        emitValue(value = response)
    }

    /**
     * Same steps as createInvitationLink, but with an empty invitee name, no contact id and no
     * phone. The share action is chosen by the caller.
     */
    fun createShareInviteLink(
        isInvitingAsPartner: Boolean,
        inviteCode: String?,
        shareTo: ShareAction,
    ) = createTimeoutFlow().enable().build {
        val shareInviteCode = inviteCode ?: functions.getInviteCode().data?.code
        val data = InvitationLinkRequestDTO(
            inviteeName = "",
            partnerType = if (isInvitingAsPartner) PartnerType.PARTNER.value else null,
            localContactId = null
        )

        val invitationUrl = functions.createInvitationLink(data).data?.invitationShortUrl
        if (invitationUrl == null) throw NullPointerException("null url response from createInvitationLink")

        val response =
            InvitationLinkData(
                url = invitationUrl,
                phone = null,
                code = shareInviteCode,
                shareAction = shareTo
            )
        emitValue(value = response)
    }

    fun deleteAccount() = createTimeoutFlow().enable().build {
        // Partner ids are read first, before the remote user and the auth user are removed. The
        // server calls run while the user is still signed in.
        val ids = session.partnerIdsOrEmpty
        // Captured before the server-side deletion so the auth account can still be deleted
        // afterwards; a null user skips that step.
        val user = Firebase.auth.currentUser
        // Skipped when partnerIdsOrEmpty is empty, so unlinkAllPartners' single-partnerId fallback
        // is not used on this path.
        if (ids.isNotEmpty()) unlinkAllPartners()
        functions.deleteUser()
        user?.delete()
        loginUseCases.cleanupAfterDelay()
        emitValue(value = Unit)
    }

    /**
     * The name argument is sent as the invite code to requestLinkData. A blank value shows a
     * relink message and makes no request. Otherwise the flow links and emits whether this link
     * fills the last free partner slot. The error handler gives each non-retryable code a pair of
     * strings; everything else goes to generic handling.
     */
    fun createInviteLinkWithRetry(
        name: String?,
    ) = createTimeoutFlow()
        .enable()
        .setErrorHandler { error ->
            if (error is FunctionException) {
                when (error.function) {
                    ErrorCode.NOT_FOUND -> emitResourceMessage(
                        newLineStringId = R.string.invitation_try_again,
                        spaceStringId = R.string.partner_not_find_in_database
                    )

                    ErrorCode.ALREADY_EXISTS -> emitResourceMessage(
                        newLineStringId = R.string.error_has_been_partner,
                        spaceStringId = R.string.error_has_been_partner_remainder
                    )

                    ErrorCode.MAX_PARTNERS_EXCEEDED -> emitResourceMessage(
                        newLineStringId = R.string.invitation_reached_allowed,
                        spaceStringId = R.string.invitation_reached_allowed_friendship
                    )

                    ErrorCode.MAX_FRIENDS_EXCEEDED -> emitResourceMessage(
                        newLineStringId = R.string.invitation_reached_allowed,
                        spaceStringId = R.string.friends_error_already_friend
                    )

                    ErrorCode.USER_MAX_FRIENDS_EXCEEDED -> emitResourceMessage(
                        newLineStringId = R.string.invitation_reached_allowed,
                        spaceStringId = R.string.invitation_reached_allowed_invitation
                    )

                    ErrorCode.OWN_CODE -> emitResourceMessage(
                        newLineStringId = R.string.error_your_own_code,
                        spaceStringId = R.string.your_own_code
                    )

                    else -> handleGenericException(this, error)
                }
            } else {
                handleGenericException(this, error)
            }
        }
        .build {
            if (name.isNullOrBlank()) {
                emitResourceMessage(
                    newLineStringId = R.string.error_invitation_link,
                    spaceStringId = R.string.invitation_link_relink_description
                )
            } else {
                // Computed before the link request. With 2 active users and the default limit of
                // 3: 2 + 1 >= 3, so true. With 1 active: 2 >= 3, so false.
                val activePartners = linkRealtime.userIdsFlow.value.content.size
                // A limit of 3 is used when no maximum is stored in preferences.
                val limit = simplePreferences.maxPartners ?: 3
                val isLastFree = activePartners + 1 >= limit
                requestLinkData(name)
                emitValue(value = isLastFree)
            }
        }
        .let {
            // Up to 3 retries on retryable errors. Listed codes go straight to the error handler.
            it.retryWithDelay(
                attempts = 3,
                condition = ::isRetryableFunctionError
            )
        }

    fun sendFriendRequestWithAction(
        firebaseId: String?,
        action: LinkAction,
    ) = createTimeoutFlow().enable().build {
        if (firebaseId == null) throw NullPointerException("no partner firebase id")
        // Sends the action and no partner type, the reverse of sendInAppRequest. Success and
        // failure handling match it: Unit on success, at most a snackbar on failure.
        val data = InAppFriendRequestDTO(firebaseId, null, action.serverValue)
        val response = functions.sendFriendRequest(data)
        if (response.success.not()) emitErrorMessage(dto = response)
        else emitValue(value = Unit)
    }

    /**
     * Unlinks a single partner. Failures are logged with their message before the usual generic
     * handling.
     */
    fun unlinkPartnerWithLog(
        partnerId: String,
    ) = createTimeoutFlow().enable()
        .setErrorHandler { error ->
            Log.d(UNLINK_LOG_TAG, "unlink failed with message: ${error.message}")
            handleGenericException(this, error)
        }
        .build {
            unlinkPartner(partnerId)
            emitValue(value = Unit)
        }

    /**
     * Unlike the other flows here, this one does not enable loading states.
     */
    fun checkDeeplink() = createTimeoutFlow()
        .setErrorHandler { error ->
            if (error is FunctionException) {
                val errorSubtype = error.function
                Log.d(DEEP_LINK_LOG_TAG, "FAILED! errorType: $errorSubtype")
                // Each of the six codes maps to one snackbar string; any other code leaves
                // resourceId null.
                var resourceId: Int? = null
                when (errorSubtype) {
                    ErrorCode.NOT_FOUND -> resourceId = R.string.invitation_link_and_code_expired
                    ErrorCode.ALREADY_EXISTS -> resourceId = R.string.error_has_been_partner
                    ErrorCode.OWN_CODE -> resourceId = R.string.your_own_code
                    ErrorCode.MAX_PARTNERS_EXCEEDED -> resourceId = R.string.invitation_reached_allowed_friendship
                    ErrorCode.MAX_FRIENDS_EXCEEDED -> resourceId = R.string.friends_error_already_friend
                    ErrorCode.USER_MAX_FRIENDS_EXCEEDED -> resourceId = R.string.invitation_reached_allowed_invitation
                    else -> Unit
                }

                // emit returns Unit, so the let block is non-null whenever a resource was found.
                // Generic handling runs only for unmapped codes.
                resourceId?.let { id ->
                    emit(
                        ViewState.UseComponent(
                            uiComponent = Message.SnackBar(stringInjector.getString(id))
                        )
                    )
                } ?: handleGenericException(this, error)

            } else {
                Log.d(DEEP_LINK_LOG_TAG, "FAILED! ${error.message}")
                handleGenericException(this, error)
            }
        }
        .build {
            Log.d(DEEP_LINK_LOG_TAG, "checkDeeplink: ${simplePreferences.deepLinkPendingLinkCode}")
            // Reads the code saved for a pending deep link. With no pending code, the flow
            // completes without emitting anything.
            val userCode = simplePreferences.deepLinkPendingLinkCode
            if (userCode != null) {
                // Cleared before the link request, so the stored code is consumed even if
                // linkPartner throws.
                simplePreferences.deepLinkPendingLinkCode = null
                Log.d(DEEP_LINK_LOG_TAG, " checkDeeplink code: $userCode")
                val response = requestLinkData(userCode)
                Log.d(DEEP_LINK_LOG_TAG, "checkDeeplink success, partnerId: ${response.firebasePartnerId}")
                // The partner count is read from the session at emission time, after the link call
                // has returned.
                emitValue(value = FriendLink(response.firebasePartnerId, session.partnerIdsOrEmpty.size))
            }
        }
        .let {
            // Retries only errors that isRetryableError accepts, with 2 attempts; the six mapped
            // codes go straight to the handler above.
            it.retryWithDelay(
                attempts = 2,
                condition = ::isRetryableError
            )
        }

    companion object {

    }
}

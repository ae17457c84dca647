/*
 * Wraps named cloud functions for invitations, friend requests, partner linking, contact upload
 * and account deletion, running each call on the injected dispatcher. Every method sends an
 * optional request map to CloudFunctionClient.callFunction. It then turns the returned map into a
 * DTO with convertTo, which writes the map as JSON with Moshi and reads it back as the target
 * type. Some methods check the parsed success flag and throw IllegalStateException when it is
 * false, while linkPartner maps failure codes to FunctionException. The class keeps no mutable
 * state, so the calls need no particular order.
 */
package app.contacts

import app.cloud.CloudFunctionClient
import app.mapper.ContactUploadMapper
import app.model.UploadContactsData
import com.google.gson.JsonParseException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import me.valnerix.noteit.data.model.ContactsUploadDTO
import me.valnerix.noteit.data.model.DiscardInvitationRequestDTO
import me.valnerix.noteit.data.model.GetInAppInvitesResponseDTO
import me.valnerix.noteit.data.model.GetInvitationsResponseDTO
import me.valnerix.noteit.data.model.GetInviteCodeDTO
import me.valnerix.noteit.data.model.GetSuggestedContactsDTO
import me.valnerix.noteit.data.model.InAppFriendRequestDTO
import me.valnerix.noteit.data.model.InvitationLinkRequestDTO
import me.valnerix.noteit.data.model.InvitationLinkResponseDTO
import me.valnerix.noteit.data.model.LinkRequestDTO
import me.valnerix.noteit.data.model.LinkResponseDTO
import me.valnerix.noteit.data.model.ResponseDTO
import me.valnerix.noteit.data.model.UnlinkRequestDTO
import me.valnerix.noteit.util.exceptions.FunctionException
import me.valnerix.noteit.util.toMap

/**
 * The dispatcher wraps both the remote call and the JSON round trip, so the parsing work also runs
 * off the caller's context.
 */
class InvitationRemoteSource(
    private val dispatcher: CoroutineDispatcher,
    private val contactsMapper: ContactUploadMapper,
    private val methods: CloudFunctionClient
) {
    suspend fun createInvitationLink(data: InvitationLinkRequestDTO) =
        withContext(dispatcher) {
            val response =
                methods.callFunction("createInvitationLink", data.toMap())
            // The result is returned without checking success, so callers of this and the other
            // unchecked methods must inspect the DTO themselves.
            response.convertTo<InvitationLinkResponseDTO>()
        }

    suspend fun deleteUser() =
        withContext(dispatcher) {
            val response =
                methods.callFunction("deleteUserMe")
            response.convertTo<ResponseDTO>()
        }

    suspend fun discardInvitation(data: DiscardInvitationRequestDTO) =
        withContext(dispatcher) {
            val response =
                methods.callFunction("discardInvitation", data.toMap())
            response.convertTo<ResponseDTO>()
        }

    suspend fun getFriendRequests(): GetInAppInvitesResponseDTO =
        withContext(dispatcher) {
            val response =
                methods.callFunction("getFriendRequests")
            response.convertTo<GetInAppInvitesResponseDTO>()
        }

    suspend fun getInvitations(): GetInvitationsResponseDTO = withContext(dispatcher) {
        val response = methods.callFunction(
            "getInvitations",
        )
        response.convertTo<GetInvitationsResponseDTO>()
    }

    suspend fun getInviteCode(): GetInviteCodeDTO =
        withContext(dispatcher) {
            val response =
                methods.callFunction("getInviteCodeV2")
            val dto = response.convertTo<GetInviteCodeDTO>()
            // Only a successful DTO is returned, and a false flag raises IllegalStateException
            // through error.
            if (dto.success) {
                dto
            } else error("getInviteCode response success = false")
        }

    suspend fun getSuggestedContacts() =
        withContext(dispatcher) {
            val response =
                methods.callFunction("suggestedContacts")
            response.convertTo<GetSuggestedContactsDTO>()
        }

    suspend fun sendFriendRequest(data: InAppFriendRequestDTO) =
        withContext(dispatcher) {
            val response =
                methods.callFunction("friendRequest", data.toMap())
            response.convertTo<ResponseDTO>()
        }

    /**
     * Expecting a function response, but also need to catch
     * responses with success = false and convert them to [FunctionException] with message code
     * */
    suspend fun linkPartner(data: LinkRequestDTO) =
        withContext(dispatcher) {
            val response =
                methods.callFunction("linkPartnerV2", data.toMap())
            // The raw map entry is tested before parsing, so only a Boolean true counts as
            // success. A missing key or any other value takes the failure branch, for example a
            // response with "success" set to true parses as LinkResponseDTO.
            if (response["success"] == true) {
                response.convertTo<LinkResponseDTO>()
            } else {
                val dto = response.convertTo<ResponseDTO>()
                // Both values are null when message or httpErrorCode is absent, and a null status
                // falls through to the generic error below.
                val status = dto.message?.httpErrorCode?.status
                val code = dto.message?.code
                when {
                    // Only these five statuses become FunctionException, so a 401 or a null status
                    // raises IllegalStateException instead.
                    status == 400 || status == 403 || status == 404 || status == 409 || status == 500 -> {
                        // Known codes map to fixed numbers from 999 down to 996 whatever the
                        // status, so a 409 with "own-code" throws FunctionException(999).
                        when (code) {
                            "own-code" ->
                                throw FunctionException(999)
                            "max-partners-exceeded" ->
                                throw FunctionException(998)
                            "max-friends-exceeded" ->
                                throw FunctionException(997)
                            "partner-friends-exceeded" ->
                                throw FunctionException(996)
                            else -> {
                                // Unrecognized codes pass the HTTP status through, so a 404 with
                                // an unknown code throws FunctionException(404).
                                throw FunctionException(status)
                            }
                        }
                    }
                    else -> {
                        error("link response success = false")
                    }
                }
            }
        }

    suspend fun unlinkPartner(data: UnlinkRequestDTO) =
        withContext(dispatcher) {
            val response =
                methods.callFunction("unlinkPartnerV2", data.toMap())
            val dto = response.convertTo<ResponseDTO>()
            // Uses the same success check as getInviteCode, and a false flag raises
            // IllegalStateException.
            if (dto.success) {
                dto
            } else error("unlink response success = false")
        }

    suspend fun uploadContacts(data: UploadContactsData) =
        withContext(dispatcher) {
            // The contacts are converted to upload DTOs before the payload is built, and the
            // platform field is always "android".
            val dtos = contactsMapper.toUploadDtos(data.contacts)
            val contactsDto = ContactsUploadDTO(
                data.syncId,
                data.totalNumberOfContacts,
                "android",
                dtos
            )
            val response =
                methods.callFunction("contactsUploadV2", contactsDto.toMap())
            val dto = response.convertTo<ResponseDTO>()
            if (dto.success) {
                dto
            } else error("uploadContacts response success = false")
        }

    companion object
}

/** Round-trips the map through JSON to build the requested DTO. */
private inline fun <reified T : Any> Map<*, *>.convertTo(): T {
    // A new Moshi instance with the reflective Kotlin adapter is built on every call, so
    // constructor defaults and non-null parameters of the DTO are honoured.
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val json = moshi.adapter(Map::class.java).toJson(this)
    // fromJson yields null only for a JSON null, and that case is reported as JsonParseException
    // naming the map and the target class. Other mismatches surface as Moshi's own exceptions.
    return moshi.adapter(T::class.java).fromJson(json)
        ?: throw JsonParseException("Unable to parse $this to ${T::class.java.name}")
}

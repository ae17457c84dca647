/*
 * Wraps the app's remote cloud function calls. Each public method switches to the injected
 * dispatcher, usually turns a request DTO into a map, calls a named function through the
 * CloudFunctionClient, and converts the returned map into a typed DTO by writing it to JSON and
 * reading it back with Moshi. Many calls pass the response through storeCdnCookie, which copies a
 * string cookie into UserPreferences, and the two profile calls also write maxPartners there.
 * Failures are read from the response's success flag and become an IllegalStateException from
 * error(), a null result, or one of the app's own exceptions, depending on the method.
 */
package api.remote

import app.cloud.CloudFunctionClient
import app.mapper.ProfileDataProvider
import app.mapper.StreakHistoryMapper
import app.mapper.StreakMapper
import app.mapper.UserMapper
import app.partner.PartnerType
import app.prefs.UserPreferences
import android.util.Log
import com.google.gson.JsonParseException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import me.valnerix.noteit.data.model.AppVersionDTO
import me.valnerix.noteit.data.model.CreateCommentRequestDTO
import me.valnerix.noteit.data.model.CreateNoteRequestDTO
import me.valnerix.noteit.data.model.CreateNoteResponseDTO
import me.valnerix.noteit.data.model.DeleteNoteRequestDTO
import me.valnerix.noteit.data.model.DetailedGetUserMeRequestDTO
import me.valnerix.noteit.data.model.FetchRecoverStreaksRequestDTO
import me.valnerix.noteit.data.model.GenerateAiImageRequestDTO
import me.valnerix.noteit.data.model.GenerateAiImageResponseDTO
import me.valnerix.noteit.data.model.GetConversationRequestDTO
import me.valnerix.noteit.data.model.GetConversationResponseDTO
import me.valnerix.noteit.data.model.GetConversationTimelineResponseDTO
import me.valnerix.noteit.data.model.GetStreakRequestDTO
import me.valnerix.noteit.data.model.NameDTO
import me.valnerix.noteit.data.model.PartnerNoteDTO
import me.valnerix.noteit.data.model.ReadNoteRequestDTO
import me.valnerix.noteit.data.model.RecentNotesDTO
import me.valnerix.noteit.data.model.RecoverStreakRequestDTO
import me.valnerix.noteit.data.model.RecoverStreaksResponseDTO
import me.valnerix.noteit.data.model.ResponseDTO
import me.valnerix.noteit.data.model.ResultCommentDTO
import me.valnerix.noteit.data.model.StorePurchaseRequestDTO
import me.valnerix.noteit.data.model.StreakDTO
import me.valnerix.noteit.data.model.TogglePartnerTypeRequestDTO
import me.valnerix.noteit.data.model.UpdateFCMTokenRequestDTO
import me.valnerix.noteit.data.model.UpdateNameDTO
import me.valnerix.noteit.data.model.UpdateNoteDTO
import me.valnerix.noteit.data.model.UpdateNotesRequestDTO
import me.valnerix.noteit.data.model.UserMeDataDTO
import me.valnerix.noteit.data.model.WidgetRequestDTO
import me.valnerix.noteit.util.toMap
import me.valnerix.noteit.util.exceptions.FunctionException
import me.valnerix.noteit.util.exceptions.FunctionKeyException
import me.valnerix.noteit.util.exceptions.PurchaseException

/**
 * Holds the mappers that turn response DTOs into domain objects, the dispatcher every call runs
 * on, the function client, and the preferences written by the cookie and entitlement steps.
 */
class ApiRepository(
    private val streakMapper: StreakMapper,
    private val userMapper: UserMapper,
    private val streakHistoryMapper: StreakHistoryMapper,
    private val inboxDataMapper: ProfileDataProvider,
    private val dispatcher: CoroutineDispatcher,
    private val methods: CloudFunctionClient,
    private val simplePreferences: UserPreferences
) {

    companion object

    // --- Helper Functions ---

    /** Standardizes storing the CDN Cloud cookie */
    private fun storeCdnCookie(map: Map<*, *>) {
        (map["Cloud-CDN-Cookie"] as? String)?.let {
            // The write happens only when the map holds a String under this exact key, so a
            // missing key or a value of another type leaves the stored cookie as it was.
            simplePreferences.setCdnCookie(it)
        }
    }

    // --- API Methods ---

    suspend fun updateName(dto: UpdateNameDTO): NameDTO =
        withContext(dispatcher) {
            // Null-valued fields are stripped so the request carries only the fields that are set,
            // because removing from the values view deletes the whole entry from the backing map;
            // for example {a=1, b=null} is sent as {a=1}.
            val nameUpdateParams = dto.toMap().toMutableMap().apply {
                values.removeAll(sequenceOf(null))
            }
            // updateFcmToken calls this same function name, but it reads the reply as a plain
            // ResponseDTO instead of a NameDTO.
            val map = methods.callFunction("updateUserMeV2", nameUpdateParams)
            storeCdnCookie(map)
            // The declared return type fixes the reified T as NameDTO.
            map.jsonDeserialize()
        }

    suspend fun createComment(dto: CreateCommentRequestDTO): ResultCommentDTO =
        withContext(dispatcher) {
            val params = dto.toMap()
            val commentRequestMap = methods.callFunction("createCommentInNoteThread", params)
            storeCdnCookie(commentRequestMap)
            commentRequestMap.jsonDeserialize()
        }

    suspend fun createNote(dto: CreateNoteRequestDTO): CreateNoteResponseDTO =
        withContext(dispatcher) {
            val params = dto.toMap()
            val map = methods.callFunction("createNote", params)

            // Only a Boolean true counts as success, so a missing flag or any other value takes
            // the error branch. On success the DTO comes from the nested data map rather than the
            // top level, and the cast throws if data is absent or is not a map.
            if (map["success"] == true) {
                (map["data"] as Map<*, *>).jsonDeserialize()
            } else {
                // The failure body is read as a ResponseDTO so that its message details go into
                // the exception thrown by error().
                val response = map.jsonDeserialize<ResponseDTO>()
                error("create note failed: ${response.message?.details}")
            }
        }

    suspend fun hideNote(dto: DeleteNoteRequestDTO): ResponseDTO =
        withContext(dispatcher) {
            val params = dto.toMap()
            val map = methods.callFunction("hideNote", params)
            // The reply is returned whether or not its success flag is set, so callers have to
            // check it themselves; readNote behaves the same way.
            map.jsonDeserialize()
        }

    suspend fun generateAiImage(dto: GenerateAiImageRequestDTO): GenerateAiImageResponseDTO =
        withContext(dispatcher) {
            val params = dto.toMap()
            val map = methods.callFunction("generateAiImage", params)
            storeCdnCookie(map)
            map.jsonDeserialize()
        }

    suspend fun getConversation(dto: GetConversationRequestDTO): GetConversationResponseDTO =
        withContext(dispatcher) {
            val params = dto.toMap()
            val map = methods.callFunction("getConversationV2", params)
            storeCdnCookie(map)
            map.jsonDeserialize()
        }

    suspend fun getConversationTimeline(dto: GetConversationRequestDTO): GetConversationTimelineResponseDTO =
        withContext(dispatcher) {
            val params = dto.toMap()
            val map = methods.callFunction("getConversationV2", params)
            storeCdnCookie(map)
            // This calls the same function as getConversation, and only the target DTO differs, so
            // the same reply is read as a timeline.
            val serialized = map.jsonDeserialize<GetConversationTimelineResponseDTO>()
            // Only the type of each result is logged. toJson returns null on failure, and toString
            // then prints "null".
            Log.d("CONVERSATION_RESPONSE_LOG", serialized.results.map { it.type }.toJson().toString())
            serialized
        }

    suspend fun getInbox(): RecentNotesDTO =
        withContext(dispatcher) {
            // The request holds only a fixed value built into the code, so the inbox call takes no
            // input from the caller.
            val params = AppVersionDTO(176).toMap()
            val map = methods.callFunction("getInboxV4", params)
            storeCdnCookie(map)
            map.jsonDeserialize<RecentNotesDTO>()
        }


    suspend fun getLastPartnerNote(partnerType: PartnerType): PartnerNoteDTO? =
        withContext(dispatcher) {
            // This sends the same fixed value as getInbox, plus the partner type's value and a
            // flag that is always true.
            val params = WidgetRequestDTO(176, partnerType.value, true).toMap()
            val map = methods.callFunction("getLastPartnerNoteCallable", params)
            // The CDN cookie is a credential and is left out of the log
            Log.i("WIDGET_LOG", "FUNCTION CALLED: ${(map - "Cloud-CDN-Cookie").toJson()}")

            // Here the cookie is stored only on success, and the whole top-level map, not a nested
            // data map, is read as PartnerNoteDTO.
            if (map["success"] == true) {
                storeCdnCookie(map)
                map.jsonDeserialize()
            } else {
                val errorResponse = map.jsonDeserialize<ResponseDTO>()
                // A 404 status becomes a null result instead of an exception, so callers must
                // handle null. Every other failure throws, including one whose message is missing.
                if (errorResponse.message?.httpErrorCode?.status == 404) {
                    return@withContext null
                }
                error("create note failed: ${errorResponse.message?.details}")
            }
        }

    suspend fun fetchRecoverStreaks(dto: FetchRecoverStreaksRequestDTO) =
        withContext(dispatcher) {
            val params = dto.toMap()
            val map = methods.callFunction("getScorestreakHistoryV2", params)

            if (map["success"] == true) {
                storeCdnCookie(map)
                val responseDTO = map.jsonDeserialize<RecoverStreaksResponseDTO>()
                // The streak list sits under data.streaks in the response and is handed to the
                // history mapper, whose result is what this method returns.
                streakHistoryMapper.toStreakHistories(responseDTO.data.streaks)
            } else {
                val response = map.jsonDeserialize<ResponseDTO>()
                error("create note failed: ${response.message?.details}")
            }
        }

    suspend fun getStreak(dto: GetStreakRequestDTO) =
        withContext(dispatcher) {
            val params = dto.toMap()
            val map = methods.callFunction("getScorestreakV2", params)
            // There is no success check and no cookie step here: the reply goes straight to
            // StreakDTO and then to the streak mapper.
            val streakDTO = map.jsonDeserialize<StreakDTO>()
            streakMapper.toStreak(streakDTO)
        }

    suspend fun getUserMe() =
        withContext(dispatcher) {
            // This call sends no parameters, unlike getUserMeDetailed, which sends a
            // DetailedGetUserMeRequestDTO flag set to true; both read a NameDTO and map it the
            // same way.
            val call = methods.callFunction("getUserMeV2")
            val map = call
            val nameDTO = map.jsonDeserialize<NameDTO>()
            storeCdnCookie(map)
            // Because of the safe calls, a null result or missing entitlements writes null to
            // maxPartners, so every fetch replaces the stored limit even when the profile has
            // none.
            userMapper.mapUserMe(nameDTO).also {
                simplePreferences.maxPartners = it?.entitlements?.maxPartners
            }
        }

    suspend fun getUserMeDetailed() =
        withContext(dispatcher) {
            val params = DetailedGetUserMeRequestDTO(true).toMap()
            val map = methods.callFunction("getUserMeV2", params)
            val nameDTO = map.jsonDeserialize<NameDTO>()
            storeCdnCookie(map)
            userMapper.mapUserMe(nameDTO).also {
                simplePreferences.maxPartners = it?.entitlements?.maxPartners
            }
        }

    suspend fun readNote(dto: ReadNoteRequestDTO): ResponseDTO =
        withContext(dispatcher) {
            val params = dto.toMap()
            val map = methods.callFunction("readNotes", params)
            map.jsonDeserialize()
        }

    suspend fun recoverStreak(dto: RecoverStreakRequestDTO): Map<*, *> =
        withContext(dispatcher) {
            val params = dto.toMap()
            val map = methods.callFunction("recoverScorestreakV2", params)
            val response = map.jsonDeserialize<ResponseDTO>()

            // The success check uses the parsed flag rather than the raw map, and on success the
            // raw response map is returned unchanged for the caller to read.
            if (response.success) {
                map
            } else {
                error("recover streak failed: ${response.message?.details}")
            }
        }

    suspend fun storePurchase(dto: StorePurchaseRequestDTO): UserMeDataDTO =
        withContext(dispatcher) {
            val params = dto.toMap()
            val map = methods.callFunction("storePurchase", params)

            if (map["success"] == true) {
                // The purchase result is parsed from the nested data map before the cookie is
                // stored, so if parsing throws, the cookie is not saved.
                val data = (map["data"] as Map<*, *>).jsonDeserialize<UserMeDataDTO>()
                storeCdnCookie(map)
                data
            } else {
                val errorResponse = map.jsonDeserialize<ResponseDTO>()
                // Failures throw PurchaseException carrying the whole ResponseDTO rather than
                // calling error(), so callers can inspect the server message.
                throw PurchaseException(errorResponse)
            }
        }

    suspend fun togglePartnerType(dto: TogglePartnerTypeRequestDTO): Map<*, *> =
        withContext(dispatcher) {
            val params = dto.toMap()
            val map = methods.callFunction("togglePartnerType", params)

            if (map["success"] == true) {
                map
            } else {
                val errorResponse = map.jsonDeserialize<ResponseDTO>()
                val httpStatus = errorResponse.message?.httpErrorCode?.status
                val errorCode = errorResponse.message?.code

                // Only these five statuses get typed exceptions. For example, status 409 with code
                // max-partners-exceeded throws FunctionKeyException, status 409 with any other
                // code throws FunctionException(409), and status 401 or a missing status reaches
                // error().
                if (httpStatus == 400 || httpStatus == 403 || httpStatus == 404 || httpStatus == 409 || httpStatus == 500) {
                    // The when has no else branch, so any code not listed falls through to the
                    // FunctionException below.
                    when (errorCode) {
                        "partner-friends-exceeded",
                        "max-friends-exceeded",
                        "max-partners-exceeded",
                        "partner-partners-exceeded" -> throw FunctionKeyException(errorCode)
                    }
                    throw FunctionException(httpStatus)
                }
                error("togglePartner response success = false")
            }
        }

    suspend fun updateFcmToken(dto: UpdateFCMTokenRequestDTO): ResponseDTO =
        withContext(dispatcher) {
            // Unlike updateName, this keeps null-valued entries and sends them as they are.
            val params = dto.toMap().toMutableMap()
            val map = methods.callFunction("updateUserMeV2", params)
            map.jsonDeserialize()
        }

    suspend fun updateNotes(list: List<UpdateNoteDTO>, setPartnerNotesIsRead: Boolean? = null): ResponseDTO =
        withContext(dispatcher) {
            // The request DTO is built with a null partnerId, so the partnerId key is always sent
            // with a null value.
            val dto = UpdateNotesRequestDTO(null, list)

            // Drops the null-valued entries from each note map
            val notes = dto.notes.map { noteDto ->
                noteDto.toMap().toMutableMap().apply {
                    // The null entries are collected into a separate copy first, so removing keys
                    // does not change the map while it is being iterated.
                    filterValues { it == null }.toMutableMap().forEach { (key, _) -> remove(key) }
                }
            }

            val requestMap = mutableMapOf<String, Any?>(
                "partnerId" to dto.partnerId,
                "notes" to notes
            )
            // The flag is added only when it is explicitly true; null and false both leave the key
            // out of the request.
            if (setPartnerNotesIsRead == true)
                requestMap["setPartnerNotesIsRead"] = true

            val map = methods.callFunction("updateNotes", requestMap)
            val response = map.jsonDeserialize<ResponseDTO>()

            if (response.success) {
                response
            } else {
                // The error text joins the canonical error name and the details, and either part
                // prints as null when it is missing.
                error("${response.message?.httpErrorCode?.canonicalName}, ${response.message?.details}")
            }
        }

}

/** Writes the map as JSON and reads it back as [T]. */
private inline fun <reified T : Any> Map<*, *>.jsonDeserialize(): T {
    // A new Moshi instance with the Kotlin reflection adapter is built on every call. The map is
    // first written through the raw Map adapter so that nested maps and lists become JSON that the
    // target class's adapter can read.
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val json = moshi.adapter(Map::class.java).toJson(this)
    // fromJson returns null only for a JSON null literal, and that case is turned into a
    // JsonParseException here; malformed or mismatched JSON throws from Moshi itself.
    return moshi.adapter(T::class.java).fromJson(json)
        ?: throw JsonParseException("Unable to parse $this to ${T::class.java.name}")
}


/** Returns the JSON form used for logging, or null if it cannot be written. */
private inline fun <reified T : Any> T.toJson(): String? =
    try {
        // The adapter is looked up from the erased class of the static type T, so for the list in
        // getConversationTimeline it is the plain List adapter, and for the filtered response it
        // is the Map adapter.
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(T::class.java).toJson(this)
    } catch (e: Exception) {
        // The exception is printed and swallowed, so a serialization problem does not propagate
        // into the call that is being logged.
        e.printStackTrace()
        null
    }

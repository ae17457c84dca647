/*
 * Handles OneSignal pushes as they arrive, before any notification is shown, and chooses what to
 * do by the "type" field in the push's additional data. A new-drawing push with a widget refresh
 * stores the CDN cookie, builds a PartnerNoteDTO, records an analytics event with the cookie
 * removed, and sends the note to the widget controller. A note-viewed push, a create-comment push
 * and a contact-suggestion push each become an app broadcast. OneSignal creates this class without
 * Hilt, so dependencies come from a Hilt entry point through injectDependencies. That method must
 * run before any dependency field is used, which is why onNotificationReceived calls it first.
 */
package me.valnerix.noteit

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import app.core.ContextUtils
import app.prefs.UserPreferences
import app.widget.WidgetUpdateController

import analytics.events.ErrorEvents

import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.gson.JsonParseException
import com.onesignal.common.toMap
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import me.valnerix.noteit.data.model.CommentDTO
import me.valnerix.noteit.data.model.PartnerNoteDTO
import me.valnerix.noteit.data.model.PartnerNoteDetailsDTO
import me.valnerix.noteit.data.model.PushContactSuggestionResponseDTO

import org.json.JSONObject

class OneSignalBackgroundPushListener : INotificationServiceExtension {
    /**
     * These fields are filled by injectDependencies and not by constructor injection, so reading
     * one before that call throws UninitializedPropertyAccessException.
     */
    lateinit var simplePreferences: UserPreferences
    lateinit var widgetDataProvider: WidgetUpdateController
    lateinit var globalAnalytics: ErrorEvents

    /**
     * This exposes singleton bindings to a class that Hilt does not construct. EntryPointAccessors
     * looks them up from the application component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DependencyEntryPoint {
        fun getMember(): UserPreferences
        fun getWidgetDataProvider2(): WidgetUpdateController
        fun getGlobalAnalytics(): ErrorEvents
    }

    /**
     * Builds a PartnerNoteDTO from the note id, the lastPartnerNote object and the whole payload,
     * with the first argument always set to true. widgetUrlCdn is preferred over widgetUrl; for
     * example, {"widgetUrl":"u"} gives "u". Sender fields come from the nested senderData object,
     * and any missing or wrongly typed field becomes null.
     */
    private fun buildPartnerNote(noteId: String, lastPartnerNote: JSONObject, payload: JSONObject) : PartnerNoteDTO {
        val metaData = payload.opt("senderData") as? JSONObject
        val widgetUrl = lastPartnerNote.opt("widgetUrlCdn") as? String ?: lastPartnerNote.opt("widgetUrl") as? String
        val partnerId = payload.opt("partnerId") as? String
        val senderAvatarUrl = metaData?.opt("avatarUrl") as? String
        val senderFirstName = metaData?.opt("firstName") as? String
        val senderLastName = metaData?.opt("lastName") as? String
        val cdnCookie = payload.opt("Cloud-CDN-Cookie") as? String
        val partnerType = payload.opt("partnerType") as? String
        val partnerNoteDetails = PartnerNoteDetailsDTO(
            noteId,
            partnerId,
            senderAvatarUrl,
            senderFirstName,
            senderLastName,
            cdnCookie,
            widgetUrl,
            conversationPartnerType = partnerType
        )

        return PartnerNoteDTO(true, partnerNoteDetails)
    }

    /**
     * Each field is looked up only while it is still unset, so later pushes handled by the same
     * instance reuse the earlier lookups.
     */
    private fun injectDependencies(context: Context) {
        if(!::simplePreferences.isInitialized) {
            simplePreferences =  EntryPointAccessors.fromApplication(context, DependencyEntryPoint::class.java).getMember()
        }
        if(!::widgetDataProvider.isInitialized) {
            widgetDataProvider =  EntryPointAccessors.fromApplication(context, DependencyEntryPoint::class.java).getWidgetDataProvider2()
        }
        if(!::globalAnalytics.isInitialized) {
            globalAnalytics =  EntryPointAccessors.fromApplication(context, DependencyEntryPoint::class.java).getGlobalAnalytics()
        }
    }

    /**
     * Sends an intent whose action is the app's package name and whose extra holds the comment
     * sender's Firebase id. Receivers must filter on that action to get it.
     */
    fun broadcastCommentUpdate(context: Context, commentDTO: CommentDTO) {
        val senderId = commentDTO.senderFirebaseId
        val intent = Intent().apply {
            putExtra("navigation.COMMENT_UPDATE", senderId)
            action = context.packageName
        }
        context.sendBroadcast(intent)
    }

    override fun onNotificationReceived(event: INotificationReceivedEvent) {
        injectDependencies(event.context)
        val data = event.notification.additionalData
        // The CDN cookie is a credential, so it is left out of the log
        val loggedData = data?.let { JSONObject(it.toString()).apply { remove("Cloud-CDN-Cookie") } }
        Log.d("PUSH_LOG", "OneSignal service push received: ${loggedData}")
        // A push with no type, or with a type not listed below, is handled without doing anything.
        val type = data?.opt("type") as? String
        val lastPartnerNote : JSONObject? = data?.opt("lastPartnerNote") as? JSONObject
        val noteId = lastPartnerNote?.opt("id") as? String

        type?.let { notificationType ->
            when(notificationType) {
                "new-drawing" -> {
                    val refreshType = data?.opt("refresh") as? String
                    // Only widget refreshes are handled. The cookie is stored even when no note id
                    // is present.
                    if(refreshType == "widget") {
                        val cookie = data?.opt("Cloud-CDN-Cookie") as? String
                        val payload = data
                        cookie?.let {
                            simplePreferences.setCdnCookie(it)
                        }

                        try {
                            // noteId can be non-null only when lastPartnerNote and data are both
                            // non-null, so the two !! assertions in the next line hold. Any
                            // failure below is logged and swallowed.
                            if(noteId !== null) {
                                val partnerNote = buildPartnerNote(noteId, lastPartnerNote!!,payload!!)
                                // The payload is copied through its JSON text before the cookie is
                                // removed, so the original data is left unchanged.
                                globalAnalytics.trackTaggedEventWithProperties("received", "push_new_note", JSONObject(payload.toString()).apply { remove("Cloud-CDN-Cookie") })
                                widgetDataProvider.sendPartnerNote(partnerNote)
                                // The onboarding flag is set only after the note has been handed
                                // to the widget controller.
                                widgetDataProvider.markOnboardingSeen()
                            }
                        } catch (err: Exception) {
                            Log.d("PUSH_EXCEPTION", err.message.toString())
                        }
                    }
                }
                "note-viewed" -> {
                    // The partner id is read from the nested "data" object, and nothing is
                    // broadcast when it is missing.
                    val payload = data?.opt("data") as? JSONObject
                    val partnerId = payload?.opt("partnerId") as? String
                    if(partnerId !== null) {
                        ContextUtils.broadcastNoteViewed(event.context, partnerId)
                    }
                }
                "create-comment" -> {
                    // The cookie is stored before parsing, so it is kept even if the comment fails
                    // to parse.
                    val cookie = data?.opt("Cloud-CDN-Cookie") as? String

                    cookie?.let {
                        simplePreferences.setCdnCookie(it)
                    }
                    var comment: CommentDTO? = null
                    val commentData = data?.opt("data") as? JSONObject
                    try {
                        if(commentData != null) {
                            // JSONObject is converted to a Map, then to JSON text with Moshi, then
                            // to a CommentDTO through Kotlin reflection adapters. If fromJson
                            // returns null, a JsonParseException is thrown, and the catch below
                            // logs it.
                            val map = commentData.toMap()
                            if(map != null) {
                                val moshi = Moshi.Builder()
                                    .add(KotlinJsonAdapterFactory())
                                    .build()
                                comment = moshi.adapter(Map::class.java)
                                    .toJson(map)
                                    .let {
                                        moshi.adapter(CommentDTO::class.java).fromJson(it) ?:
                                        throw JsonParseException("Unable to parse $map to ${CommentDTO::class.java.name}")
                                    }
                            }
                        }

                        // A comment is broadcast only when a "data" object was present and parsed.
                        if(comment !== null) {
                            broadcastCommentUpdate(event.context, comment)
                        }
                    } catch (e: Exception) {
                        Log.d("PUSH_EXCEPTION", e.message.toString())
                    }
                }
                "contact-suggestion" -> {
                    Log.d("PUSH_LOG", "FCM contact suggestion")
                    try {
                        // Every contact field is an optional cast. A value of a different runtime
                        // type becomes null; for example, mutualFriends stays set only if org.json
                        // parsed it as an Int.
                        val contactObj = data?.opt("contact") as? JSONObject
                        val localContactId = contactObj?.opt("localContactId") as? String
                        val contact = PushContactSuggestionResponseDTO(
                            contactObj?.opt("firstName") as? String,
                            contactObj?.opt("lastName") as? String,
                            contactObj?.opt("phoneNumber") as? String,
                            contactObj?.opt("displayName") as? String,
                            localContactId,
                            contactObj?.opt("hasProfilePicture") as? Boolean,
                            contactObj?.opt("mutualFriends") as? Int,
                            contactObj?.opt("firebaseId") as? String,
                            contactObj?.opt("avatarUrl") as? String,
                        )
                        // A suggestion without localContactId is dropped without a broadcast.
                        if(contact.localContactId !== null) {
                            ContextUtils.broadcastTopPicks(event.context, contact)
                        }
                    } catch (e: Exception) {
                        // A parse failure is both logged and sent as a tagged analytics event that
                        // carries the exception message.
                        Log.d("PUSH_LOG", "parse contact suggestion failed: ${e.message}")
                        val payload = JSONObject()
                        payload.put("message", e.message)
                        globalAnalytics.trackTaggedEventWithProperties("fcm_message_exception", "contact_suggestion_parse", payload)
                    }
                }
            }
        }
    }
}

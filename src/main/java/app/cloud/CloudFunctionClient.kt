/*
 * Calls a named Firebase callable function and logs the request and the response around the call.
 * callFunction logs the request, awaits the callable, casts its data to a map, and logs that
 * response. When the response's "success" entry is false, it also writes the request and response
 * as JSON to Crashlytics. Both payload logs go through logPayload, which serializes with Moshi,
 * writes to Logcat in chunks through logLong, and reports the call to the analytics events.
 */
package app.cloud

import analytics.events.ErrorEvents
import android.util.Log
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonParseException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.tasks.await
import me.valnerix.noteit.data.model.ResponseDTO

class CloudFunctionClient (
    private val analytics: ErrorEvents,
) {

    suspend fun callFunction(functionName: String, request: Map<*,*>? = null): Map<*,*> {
        logRequest(request, functionName)
        val functions = Firebase.functions
        // The callable's data must be a map; any other shape throws ClassCastException here,
        // before the response is logged.
        val ffResult = functions
            .getHttpsCallable(functionName)
            .call(request)
            .await().data as Map<*,*>
        logResponse(ffResult, functionName)
        // Runs after the response log, so Logcat and analytics already hold the response when
        // Crashlytics gets the failure details.
        logFailureDetails(request, ffResult)
        return ffResult
    }

    // Logs the content in chunks of at most 4000 characters.
    fun logLong(tag: String?, content: String) {
        // For example, 9000 characters log as 4000, then 4000, then 1000 through the recursive
        // call.
        if (content.length > 4000) {
            Log.d(tag, content.substring(0, 4000))
            logLong(tag, content.substring(4000))
        } else {
            Log.d(tag, content)
        }
    }

    private fun logFailureDetails(request: Map<*, *>?, response: Map<*, *>) {
        // Only a Boolean false triggers the Crashlytics logging; a missing key or any other value
        // logs nothing more.
        if (response["success"] == false) {
            val jsonRequest = try {
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Map::class.java).toJson(request)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            try {
                val errorDetails =
                "success = false, json request: $jsonRequest"
                Firebase.crashlytics.log(errorDetails)
                val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                val jsonResponse = moshi.adapter(Map::class.java).toJson(response)
                // The response goes through JSON into ResponseDTO; a null result or any thrown
                // exception reaches the outer catch, which logs only the error message.
                val mappedResponse = moshi.adapter(ResponseDTO::class.java).fromJson(jsonResponse)
                    ?: throw JsonParseException("Unable to parse $response to ${ResponseDTO::class.java.name}")

                val jsonResponse2 = try {
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ResponseDTO::class.java).toJson(mappedResponse)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val responseDetails =
                "success = false, json response: $jsonResponse2"
                Firebase.crashlytics.log(responseDetails)
            } catch (e: Exception) {
                val conversionError = "convert to json failed: ${e.message}"
                Firebase.crashlytics.log(conversionError)
            }
        }
    }

    fun logRequest(request: Map<*, *>?, functionName: String) {
        logPayload(request, LogDirection.REQUEST, functionName)
    }

    fun logResponse(response: Map<*, *>, methodName: String) {
        logPayload(response, LogDirection.RESPONSE, methodName)
    }

    private fun logPayload(payload: Map<*, *>?, direction: LogDirection, methodName: String) {
        // A payload that Moshi can't serialize gives null, so the line reads "body: null" and the
        // call still goes on.
        val text = try {
            Moshi
                .Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(Map::class.java)
                .toJson(payload)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // For a request to "foo", the tag is noteit_log Request "foo".
        val tag = "noteit_log ${direction.label} \"$methodName\""
        val logMessage = "body: $text"
        logLong(tag, logMessage)

        // The text passed to analytics may be null when serialization failed.
        analytics.logCloudFunctionCalled(methodName, direction, text)
    }

    enum class LogDirection(val label: String) {
        REQUEST("Request"), RESPONSE("Response")
    }
}

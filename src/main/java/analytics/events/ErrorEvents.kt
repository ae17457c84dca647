/*
 * Sends error and diagnostic events to Mixpanel through BaseAnalytics, each as a tagged event with
 * an optional JSONObject of properties. The error methods copy a throwable's class name, message
 * or cause into those properties. logCloudFunctionCalled runs its payload through putChunkedJson,
 * so a long JSON text is spread over several keys. The remaining methods log fixed tags for widget
 * data, subscription retries and streak repair.
 */
package analytics.events

import app.analytics.BaseAnalytics
import app.cloud.CloudFunctionClient
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class ErrorEvents(mixPanel: MixpanelAPI) : BaseAnalytics(mixPanel) {
    /**
     * No method here calls a screen-event helper; every event goes out through the tagged helpers.
     */
    override val screenName: String = ""

    fun logError(
        e: Throwable,
        tag: String,
        event: String,
        additionalData: ((JSONObject) -> Unit)? = null
    ) {
        val props = JSONObject()
        props.put("error_name", e.javaClass.simpleName)
        props.put("error_message", e.message)
        // The caller's block runs after the two standard keys, so it can add keys or overwrite
        // them. org.json drops a key put with a null value, so a throwable without a message sends
        // no error_message.
        additionalData?.invoke(props)
        trackTaggedEventWithProperties(tag, event, props)
    }

    companion object {
    }

    // Splits the json into 256-character chunks and stores at most the first 10 of them.
    fun putChunkedJson(json: String?, props: JSONObject): JSONObject {
        // A 600-character json gives json0 and json1 with 256 characters each and json2 with 88. A
        // null json leaves props untouched, and the same object is returned.
        json?.chunked(256)
            ?.take(10)
            ?.forEachIndexed { index, chunk ->
                props.put("json$index", chunk)
            }
        return props
    }

    fun logCloudFunctionCalled(
        name: String,
        callType: CloudFunctionClient.LogDirection,
        json: String?
    ) {
        // For name "getUser" and REQUEST the event is getUser_request, logged under the
        // cloud_function_called tag.
        val logName = when (callType) {
            CloudFunctionClient.LogDirection.REQUEST -> "${name}_request"
            CloudFunctionClient.LogDirection.RESPONSE -> "${name}_response"
        }
        val props = JSONObject()
        // The return value is ignored because putChunkedJson fills props in place.
        putChunkedJson(json, props)
        trackTaggedEventWithProperties("cloud_function_called", logName, props)
    }

    /** An event under the given tag, with its details when there are any. */
    fun logEvent(tag: String, event: String, details: JSONObject?) {
        trackTaggedEventWithProperties(tag, event, details ?: JSONObject())
    }

    fun logWidgetError(name: String, e: Throwable?) {
        val map = JSONObject()
        // Kotlin's toString on a null cause, or on a null e, yields the text "null", so cause is
        // always present while message is dropped when null.
        map.put("cause", e?.cause.toString())
        map.put("message", e?.message)

        trackTaggedEventWithProperties("widget", name, map)

    }

    fun logNullWidgetData(e: Exception) {
        val cause = e.cause
        val message = e.message
        // Cause and message go into the event text rather than into properties, giving text such
        // as "cause: null message: boom".
        trackTaggedEvent("null_widget_data", "cause: $cause message: $message")
    }

    fun logSubscriptionRetry() {
        trackTaggedEvent("subscription_retry", "cached_called")
    }

    fun logWidgetFailure(e: Throwable) {
        val map = JSONObject()
        map.put("cause", e.cause.toString())
        map.put("message", e.message)
        trackTaggedEventWithProperties("widget", "failure", map)
    }

    fun logGlideUrlFailure(result: Throwable?) {
        val map = JSONObject()
        map.put("cause", result?.cause.toString())
        map.put("message", result?.message)
        trackTaggedEventWithProperties("widget", "glide_url_failure", property = map)
    }

    fun logRepairStreakFailed(tag: String) {
        trackTaggedEvent("repair_streak_failed", tag)
    }

    fun logRepairStreakSuccessful(tag: String) {
        trackTaggedEvent("repair_streak_successful", tag)
    }
}

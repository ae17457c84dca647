package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * Contact upload events, under the "contacts" tag ContactSuggestionsRepository also tracks with.
 */
class UploadContactsAnalytics(mixPanel: MixpanelAPI) : BaseAnalytics(mixPanel) {
    override val screenName: String = "contacts"

    fun uploadStarted() {
        trackScreenEvent("upload_started")
    }

    fun uploadFinished(batchRetryCount: Int, retryCount: Int, batches: Int, totalContacts: Int, batchSize: Int) {
        val props = JSONObject()
        props.put("batch_retry_count", batchRetryCount)
        props.put("retry_count", retryCount)
        props.put("batches", batches)
        props.put("total_contacts", totalContacts)
        props.put("batch_size", batchSize)
        trackScreenEventWithProperties("upload_finished", props)
    }

    /**
     * Called after each uploaded batch. No per-batch state is tracked, so there is nothing to reset.
     */
    fun reset() {
    }
}

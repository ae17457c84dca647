/*
 * Publishes navigation requests to observers. Each sendBroadcast call wraps the target and the
 * source fragment in a new Event and makes it the current value of a state flow, which collectors
 * of flow receive.
 */
package app.comments.model

import android.util.Log
import app.core.Event
import app.model.NavigationTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BroadcastSender: CoroutineScope {
    private val scope = Job()
    override val coroutineContext = Dispatchers.Main + scope
    /**
     * This starts as an Event holding null, so collectors see that value until the first send.
     */
    private val broadcastFlow = MutableStateFlow<Event<NavigationTarget?>>(Event(null))
    fun sendBroadcast(navigation: String, fromFragment: String?){
        Log.d("BROADCAST_LOG","send broadcast $navigation")
        broadcastFlow.value = Event(NavigationTarget(navigation, fromFragment))
    }
    val flow: StateFlow<Event<NavigationTarget?>> = broadcastFlow
}

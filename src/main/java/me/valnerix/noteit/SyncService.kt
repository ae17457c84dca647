/*
 * Lets cooperating apps push preference values to each other over a bound Messenger. Sending finds
 * the target's service component, binds to it and, once connected, posts one USER_DATA message
 * carrying a Bundle, then unbinds. Received messages pass through IncomingHandler's checks into
 * onMessage, which copies the Bundle into a preferences file chosen by the sender;
 * getAllPreferences reads that file back.
 */
package me.valnerix.noteit

import sync.SyncMessage
import sync.SyncOrigin
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.util.Log

class SyncService : Service() {

    /**
     * Only USER_DATA is acted on. This runs on the main thread because IncomingHandler uses the
     * main looper.
     */
    private fun onMessage(msg: SyncMessage, sender: SyncIdentifier, data: Bundle?) {
        Log.d(TAG, "onMessage(sender: ${sender.name})")

        when (msg) {
            SyncMessage.USER_DATA -> {
                if (data == null || data.isEmpty) {
                    Log.w(TAG, "No data to sync")
                    return
                }

                // Each sender gets its own preferences file, and edit() does not clear it, so keys
                // missing from the bundle keep their old values.
                val prefs = getSharedPreferences(sender.prefsName, MODE_PRIVATE).edit()

                for (key in data.keySet()) {
                    // Only String, Boolean, Int, Long and Float are stored; any other value, such
                    // as a Double, an array or a nested Bundle, is skipped silently.
                    when (val value = data.get(key)) {
                        is String -> prefs.putString(key, value)
                        is Boolean -> prefs.putBoolean(key, value)
                        is Int -> prefs.putInt(key, value)
                        is Long -> prefs.putLong(key, value)
                        is Float -> prefs.putFloat(key, value)
                    }
                }

                prefs.apply()
            }
        }
    }

    class IncomingHandler(
        private val onMessageCallback: (message: SyncMessage, sender: SyncIdentifier, data: Bundle?) -> Unit,
    ) : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            Log.d(TAG, "handleMessage(msgId: ${msg.what}), magicId: ${msg.arg1}, senderId: ${msg.arg2}")

            // arg1 must equal the constant that SendConnection writes into arg1; any other message
            // is dropped before the sender or type is looked up.
            if (msg.arg1 != 6942069) {
                Log.w(TAG, "Invalid magic id")
                return
            }

            // arg2 must match the id of one of SyncIdentifier.all(), or the message is dropped.
            val sender: SyncIdentifier = SyncIdentifier.all().firstOrNull { it.id == msg.arg2 } ?: run {
                Log.w(TAG, "Unknown sender")
                return
            }

            val message: SyncMessage = SyncMessage.all().firstOrNull { it.id == msg.what } ?: run {
                Log.w(TAG, "Unknown message type")
                return
            }

            // An obj that is not a Bundle becomes null, which onMessage treats like an empty
            // bundle.
            onMessageCallback(message, sender, if (msg.obj is Bundle) msg.obj as Bundle else null)
        }
    }

    // kotlin lazy
    private val messenger: Messenger by lazy { createMessenger() }

    /**
     * Every bind returns the binder of the same lazily created Messenger, so all clients feed one
     * handler.
     */
    override fun onBind(intent: Intent?): IBinder {
        Log.d(TAG, "onBind")

        return messenger.binder
    }

    private fun createMessenger(): Messenger {
        return Messenger(IncomingHandler { message, sender, data ->
            onMessage(message, sender, data)
        })
    }

    companion object {
        val TAG: String = SyncService::class.java.simpleName

        fun getAllPreferences(context: Context, of: SyncIdentifier): Map<String, *> {
            return context.getSharedPreferences(of.prefsName, MODE_PRIVATE).all
        }

        /**
         * Tries the identifier's own package first, then each suffix in list order appended after
         * a dot, keeping the class name. For example, package a.b with suffixes [debug] tries a.b
         * and then a.b.debug. The first component that resolves is used, or null if none does.
         */
        private fun resolveServiceIntent(context: Context, to: SyncIdentifier): Intent? {
            val pm = context.packageManager

            val defaultPackageService = Intent().apply {
                component = ComponentName(to.packageName, to.className)
            }

            if (pm.resolveService(defaultPackageService, 0) != null)
                return defaultPackageService

            val debugPackageService = to.packageSuffixes.firstNotNullOfOrNull { postfix ->
                Intent().apply {
                    component = ComponentName("${to.packageName}.${postfix}", to.className)
                }.let { intent ->
                    if (pm.resolveService(intent, 0) != null) intent else null
                }
            }

            if (debugPackageService != null)
                return debugPackageService

            return null
        }

        private class SendConnection(
            private val to: SyncIdentifier,
            private val data: Bundle,
            private val context: Context,
        ) : ServiceConnection {

            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                Log.d(TAG, "onServiceConnected(${to.className})")

                val service = Messenger(binder)
                // Matches what IncomingHandler checks: what is the USER_DATA id, arg1 the shared
                // constant, arg2 this app's origin id and obj the bundle.
                val message = Message.obtain(null, SyncMessage.USER_DATA.id, 6942069, SyncOrigin.current().id, data)

                try {
                    service.send(message)
                    Log.d(TAG, "Message sent")
                } catch (e: Exception) {
                    Log.e(TAG, "Error sending message", e)
                } finally {
                    // Unbinding in finally limits each connection to one message, whether the send
                    // succeeded or threw.
                    context.unbindService(this)
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                Log.d(TAG, "onServiceDisconnected(${to.className}")
            }
        }

        /**
         * True only means the bind was started; the message is sent later from onServiceConnected,
         * and failures there are only logged.
         */
        fun sendData(context: Context, to: SyncIdentifier, data: Bundle): Boolean {
            val intent = resolveServiceIntent(context, to)

            if (intent == null) {
                Log.e(TAG, "${to.className} not found")
                return false
            }

            val connection = SendConnection(to, data, context)

            return try {
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    true
                } else {
                    Log.e(TAG, "Could not bind ${to.className}")
                    // A connection can stay registered even when bindService returns false, so it
                    // is unbound here as well.
                    context.unbindService(connection)
                    false
                }
            } catch (e: SecurityException) {
                Log.e(TAG, "SecurityException", e)
                context.unbindService(connection)
                false
            }
        }
    }

}

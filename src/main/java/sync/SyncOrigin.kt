package sync

import me.valnerix.noteit.SyncIdentifier

/**
 * The identity this app sends as Message.arg2, which a receiving SyncService looks up in
 * SyncIdentifier.all().
 */
object SyncOrigin {
    fun current(): SyncIdentifier = SyncIdentifier.NOTEIT
}

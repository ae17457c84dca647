package sync

/**
 * The message types SyncService exchanges; id is sent as Message.what.
 */
enum class SyncMessage(val id: Int) {
    USER_DATA(1);

    companion object {
        fun all(): List<SyncMessage> = entries
    }
}

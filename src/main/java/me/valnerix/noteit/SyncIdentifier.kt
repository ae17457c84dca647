package me.valnerix.noteit

/**
 * An app taking part in SyncService's preference sync: id is sent as Message.arg2, packageName and
 * className locate its SyncService (packageSuffixes name the variant packages, e.g. a debug build,
 * tried when the plain package has none), and prefsName is the SharedPreferences file its data is
 * written to. Only this app is known.
 */
enum class SyncIdentifier(
    val id: Int,
    val packageName: String,
    val className: String,
    val prefsName: String,
    val packageSuffixes: List<String>,
) {
    NOTEIT(1, "me.valnerix.noteit", "me.valnerix.noteit.SyncService", "SYNC_NOTEIT", listOf("debug"));

    companion object {
        fun all(): List<SyncIdentifier> = entries
    }
}

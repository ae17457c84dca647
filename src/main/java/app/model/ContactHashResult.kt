package app.model

/**
 * Whether the local contacts changed since the last upload, with the hash of the current list
 * (null when it could not be computed).
 */
data class ContactHashResult(
    val shouldUpload: Boolean,
    val hash: String?,
)

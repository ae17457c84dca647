/*
 * Timestamped media payload that is empty, holds a single file, or holds a list of files.
 */
package app.data.model

import java.io.File

sealed class Media(val timestamp: Long) {
    /**
     * True for both file variants, even for a FileListMedia whose list is empty.
     */
    fun hasFiles(): Boolean = this is FileListMedia || this is FileMedia

    class EmptyMedia(timestamp: Long) : Media(timestamp)
    class FileMedia(
        val file: File,
        timestamp: Long
    ) : Media(timestamp)

    class FileListMedia(
        val files: List<File>,
        timestamp: Long
    ) : Media(timestamp)
}

/*
 * Reads a video file's duration in milliseconds through MediaMetadataRetriever. It returns 0 when
 * the file is missing, when the metadata is absent or not a number, or when any exception occurs;
 * an exception is reported to Crashlytics with the path.
 */
package app.core

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.io.File

fun File.getVideoDurationMs(context: Context): Long {
    try {
        if (!exists()) {
            return 0L
        }

        val retriever = MediaMetadataRetriever()
        val durationValueStr = try {
            retriever.setDataSource(context, Uri.parse(this.absolutePath))
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            // The retriever is released even when setDataSource or extraction throws.
            retriever.release()
        }

        // A metadata value of "12345" gives 12345 ms.
        return durationValueStr?.toLongOrNull() ?: 0L
    } catch (e: java.lang.Exception) {
        Firebase.crashlytics.recordException(Exception("Failed to get video duration path: $absolutePath"))
        return 0L
    }
}

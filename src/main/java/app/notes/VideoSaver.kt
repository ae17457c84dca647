/*
 * Copies video bytes on the IO dispatcher into a destination the caller supplies, either an open
 * file descriptor or a content URI. Each method returns a cold flow that emits Loading, then
 * Data(Unit) once the copy ends, then Idle. Errors are caught and reported through logError rather
 * than rethrown. The URI path also deletes the destination entry when the copy fails.
 */
package app.notes

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.base2.BaseErrorHandler
import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.core.ImageShareManager
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

class VideoSaver(
    private val context: Context,
    private val drawingShareManager: ImageShareManager,
) : BaseErrorHandler() {

    fun saveVideoToDescriptor(
        fileDescriptor: ParcelFileDescriptor,
        internalStorageFile: File,
    ): Flow<ViewState> = flow {
        emit(ViewState.Loading(LoadingState.Loading))
        withContext(Dispatchers.IO) {
            // The output stream and the descriptor are closed in the outer finally even if reading
            // or writing throws. The caller's descriptor is therefore unusable afterwards.
            val outputStream = FileOutputStream(fileDescriptor.fileDescriptor)
            try {
                val inputStream: InputStream = FileInputStream(internalStorageFile)
                try {
                    val buf = ByteArray(256)
                    var bytesRead: Int
                    // The file is copied in 256-byte chunks until read returns 0 or less. For a
                    // 1000-byte file this is three full chunks followed by one 232-byte chunk.
                    while (inputStream.read(buf).also { bytesRead = it } > 0) {
                        outputStream.write(buf, 0, bytesRead)
                    }
                } finally {
                    inputStream.close()
                }
            } finally {
                outputStream.close()
                fileDescriptor.close()
            }
        }
        emit(ViewState.Data(Unit))
    }.catch { logError(it) }.onCompletion {
        // This runs after catch, so Idle is emitted both after success and after a failure that
        // catch has handled.
        emit(ViewState.Loading(LoadingState.Idle))
    }

    fun saveVideoToUri(
        contentResolver: ContentResolver,
        uri: Uri,
        inputStream: InputStream,
    ): Flow<ViewState> = flow {
        emit(ViewState.Loading(LoadingState.Loading))
        withContext(Dispatchers.IO) {
            // The caller's input stream is closed here by use. A null output stream from the
            // resolver becomes an IOException, which reaches catch.
            inputStream.use {
                (contentResolver.openOutputStream(uri)
                    ?: throw IOException("No output stream for $uri")).use { outputStream ->
                    val buf = ByteArray(256)
                    var bytesRead: Int
                    // Unlike the descriptor copy, this loop stops only at end of stream (-1).
                    while (inputStream.read(buf).also { bytesRead = it } != -1) {
                        outputStream.write(buf, 0, bytesRead)
                    }
                    // Flushing pushes buffered bytes to the provider before use closes the stream.
                    outputStream.flush()
                }
            }
        }
        emit(ViewState.Data(Unit))
    }.catch {
        // Remove the incomplete entry before reporting the failure
        contentResolver.delete(uri, null, null)
        logError(it)
    }.onCompletion {
        emit(ViewState.Loading(LoadingState.Idle))
    }

    /**
     * Both save paths tag the report with the same location key, so Crashlytics cannot tell them
     * apart.
     */
    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
        Firebase.crashlytics.apply {
            setCustomKey("location", "InternalVideoSave")
            recordException(throwable)
        }
    }
}

/*
 * Uploads user content to Firebase Cloud Storage and returns each stored object's download URL as
 * a string. Every method switches to the injected dispatcher and builds a path of the form
 * users/<userId>/<segment>/<name>. It awaits the upload, then awaits the download URL of the
 * reference the upload snapshot points to. uploadFile also reports percentage progress and hands
 * the running upload task to the caller before awaiting it.
 */
package api.remote

import android.net.Uri
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageTask
import com.google.firebase.storage.UploadTask
import com.google.firebase.storage.ktx.storage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import me.valnerix.noteit.util.exceptions.CreateDrawingUrlException
import java.io.File

class ImageUploader(
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Lazy, so Firebase storage is only fetched and configured on first upload, not when the
     * uploader is constructed.
     */
    private val storage by lazy { createStorage() }

    private fun createStorage(): FirebaseStorage {

        return Firebase.storage.apply {
            // 90000 milliseconds gives operations, uploads and downloads up to 90 seconds of
            // retrying.
            maxOperationRetryTimeMillis = 90000
            maxUploadRetryTimeMillis = 90000
            maxDownloadRetryTimeMillis = 90000
        }
    }

    suspend fun uploadAiImage(
        binary: ByteArray,
        userId: String,
        folderName: String
    ): String = withContext(dispatcher) {
        // Failures from either await reach the caller unwrapped, unlike the drawing and widget
        // uploads.
        storage.reference
            .child(USERS_SEGMENT)
            .child(userId)
            .child(AI_IMAGES_SEGMENT)
            .child(folderName)
            .putBytes(binary)
            .await()
            .storage.downloadUrl.await()
            .toString()
    }

    suspend fun uploadDrawingImage(
        binary: ByteArray,
        userId: String,
        imageName: String
    ): String = withContext(dispatcher) {
        // Any exception from the upload or the URL fetch is rethrown wrapped in
        // CreateDrawingUrlException with the original as its cause.
        try {
            return@withContext storage.reference
                .child(USERS_SEGMENT)
                .child(userId)
                .child(DRAWINGS_IMAGES_SEGMENT)
                .child(imageName)
                .putBytes(binary)
                .await()
                .storage.downloadUrl.await()
                .toString()
        } catch (e: Exception) {
            throw CreateDrawingUrlException(e)
        }
    }

    suspend fun uploadWidgetImage(
        binary: ByteArray,
        userId: String,
        imageName: String
    ): String = withContext(dispatcher) {
        try {
            return@withContext storage.reference
                .child(USERS_SEGMENT)
                .child(userId)
                .child(WIDGETS_IMAGES_SEGMENT)
                .child(imageName)
                .putBytes(binary)
                .await()
                .storage.downloadUrl.await()
                .toString()
        } catch (e: Exception) {
            // Widget failures use the same exception type as drawing failures, so the type alone
            // does not tell them apart.
            throw CreateDrawingUrlException(e)
        }
    }

    suspend fun uploadAvatarPhoto(
        binary: ByteArray,
        userId: String,
        photoId: String
    ): String = withContext(dispatcher) {
        return@withContext storage.reference
            .child(USERS_SEGMENT)
            .child(userId)
            .child(AVATAR_SEGMENT)
            .child(photoId)
            .putBytes(binary)
            .await()
            .storage.downloadUrl.await()
            .toString()
    }

    suspend fun uploadAvatarThumbnail(
        binary: ByteArray,
        userId: String,
        photoId: String
    ): String = withContext(dispatcher) {
        // The suffix keeps the thumbnail in the same folder as the full photo, e.g. photoId abc is
        // stored as users/<userId>/avatarPhoto/abc-thumb.
        return@withContext storage.reference
            .child(USERS_SEGMENT)
            .child(userId)
            .child(AVATAR_SEGMENT)
            .child("$photoId-thumb")
            .putBytes(binary)
            .await()
            .storage.downloadUrl.await()
            .toString()
    }

    /**
     * Unlike the other uploads, the caller supplies the segment under the user folder, and the
     * file is streamed from disk rather than passed as bytes.
     */
    suspend fun uploadFile(
        file: File,
        userId: String,
        folderName: String,
        filesSegment: String,
        onProgress: suspend (Int) -> Unit,
        onTaskSet: suspend (StorageTask<UploadTask.TaskSnapshot>) -> Unit,
    ): String = withContext(dispatcher) {
        return@withContext storage.reference
            .child(USERS_SEGMENT)
            .child(userId)
            .child(filesSegment)
            .child(folderName)
            .putFile(Uri.fromFile(file))
            .addOnProgressListener {
                // The listener is a plain callback, so launch starts a child coroutine to call the
                // suspending onProgress; withContext waits for these children before returning.
                // Example: 512 of 2048 bytes gives 25.
                launch {
                    // percentage of the file uploaded so far
                    val progress = (100.0 * it.bytesTransferred / file.length()).toInt()
                    onProgress.invoke(progress)
                }
            }.also {
                // Called before await, so the caller receives the task while the upload is still
                // running.
                onTaskSet.invoke(it)
            }
            .await()
            .storage.downloadUrl.await()
            .toString()
    }

    /**
     * Changing these names changes where new uploads are stored, not where earlier ones already
     * are.
     */
    companion object {
        private const val USERS_SEGMENT = "users"
        private const val AI_IMAGES_SEGMENT = "aiImage"
        private const val DRAWINGS_IMAGES_SEGMENT = "drawingImage"
        private const val WIDGETS_IMAGES_SEGMENT = "widgetImages"
        private const val AVATAR_SEGMENT = "avatarPhoto"
    }
}

/*
 * Manages the current sketch note's local images and sends its drawing to the backend. The sketch
 * comes from cacheManager, which creates one when none is cached, and its files are read and
 * written through imagePersistence. Most reads are wrapped in flows from createTimeoutFlow.
 * saveDrawing scales, compresses and uploads the drawing, then uploads an optional widget copy,
 * and returns both URLs as DrawingUrls. createNote sends those URLs together with the DralaVia
 * fields. Preference flags record whether a photo, video or sent note exists.
 */
package app.notes

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.lifecycle.asLiveData
import analytics.events.NoteCreationEvents
import api.remote.ApiRepository
import api.remote.DrawingIdGenerator
import api.remote.ImageUploader
import app.base2.BaseErrorHandler
import app.comments.model.ViewState
import app.core.ImageCompressor
import app.core.emitValue
import app.core.retryWithDelay
import app.data.model.BenefitStatus
import app.data.model.SketchNote
import app.model.DrawingUrls
import app.model.RecordingFolder as FileType
import app.dralavia.entity.DralaVia
import app.prefs.SessionPreferences
import app.prefs.UserPreferences
import app.widget.CacheManager
import app.widget.ColorRepository
import app.widget.DrawingCache
import app.widget.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import me.valnerix.noteit.data.model.CreateNoteRequestDTO
import me.valnerix.noteit.data.model.CreateNoteResponseDTO

class SketchNoteUseCase(private val drawingFireStore: DrawingIdGenerator,
                        private val colorRepository: ColorRepository,
                        private val storageRepository: ImageUploader,
                        private val session: SessionManager,
                        private val compressor: ImageCompressor,
                        private val imagePersistence: DrawingCache,
                        private val functionRepository: ApiRepository,
                        private val userPrefs: SessionPreferences,
                        private val cacheManager: CacheManager,
                        private val analyticsNoteCreation: NoteCreationEvents,
                        private val billingUseCases: StorePurchaseRepository,
                        private val simplePreferences: UserPreferences
) : BaseErrorHandler() {

    fun getCurrentSketch(): SketchNote? = cacheManager.latestSketch()

    fun observeSavedDrawings(): Flow<ViewState> = createTimeoutFlow()
        .build {
               val colors = colorRepository.getColors()
               emit(ViewState.Data(colors))
        }
        .flowOn(Dispatchers.IO)

    fun loadDrawingBitmaps(): Flow<ViewState> = createTimeoutFlow()
        .build {
            // Falls back to a freshly created sketch, so the emitted value is never null. A
            // missing or undecodable file leaves the matching bitmap null, because
            // BitmapFactory.decodeFile returns null on failure.
            val drawing = cacheManager.latestSketch() ?: cacheManager.createSketch()
            val sketchNoteId = drawing.id
            val originalBitmap = imagePersistence.getBackgroundFile(sketchNoteId)?.let { BitmapFactory.decodeFile(it.absolutePath) }
            val btmp = imagePersistence.getCachedFile(sketchNoteId)?.let { BitmapFactory.decodeFile(it.absolutePath) }
            val image = BitmapFactory.decodeFile(imagePersistence.getDrawingFile(sketchNoteId).absolutePath)
            drawing.drawing = originalBitmap
            drawing.backgroundImage = btmp
            drawing.aiImage = image

            emit(ViewState.Data(drawing))
        }

    fun saveImage(image: Bitmap): Flow<Unit> = flow {
        // A failed save is only logged and Unit is still emitted, so a collector always gets
        // exactly one value.
        try {
            imagePersistence.saveAiImage(image)
        } catch (e: Exception) {
            logger.logException(e)
        }
        emit(Unit)
    }

    fun saveImageAndMark(image: Bitmap, fromGallery: Boolean): Flow<Unit> = flow {
        // If savePhoto throws, neither preference flag is written, because both calls come after
        // it in the same try block.
        try {
            imagePersistence.savePhoto(image)
            userPrefs.setSketchNoteFromGallery(fromGallery)
            userPrefs.setHasImageSketchNote(true)
        } catch (e: Exception) {
            logger.logException(e)
        }
        emit(Unit)
    }

    fun importVideoRecording(uri: Uri, contentResolver: ContentResolver): Flow<ViewState> = createTimeoutFlow()
        .setErrorHandler { throwable ->
            Log.e("VIDEO_RECORDING", "error: ${throwable.message}")
            logger.logException(throwable)
        }
        .build {
            val drawing = cacheManager.latestSketch() ?: cacheManager.createSketch()
            val sketchNoteId = drawing.id
            val videoRecordingTempFile  = cacheManager.getRecordingFile(sketchNoteId, FileType.RECORDING_SKETCH)

                // The whole stream is read into memory on the IO dispatcher. If openInputStream
                // returns null, the !! throws a NullPointerException.
                withContext(Dispatchers.IO) {
                    val inputStream = contentResolver.openInputStream(uri)
                    val mp4DataArray = inputStream?.use { it.readBytes() }!!

                    // Any file left from an earlier import is removed before the new bytes are
                    // written.
                    if (videoRecordingTempFile.exists()) {
                        Log.d("VIDEO_RECORDING", "file exists")
                        videoRecordingTempFile.delete()

                    }
                    videoRecordingTempFile.writeBytes(mp4DataArray)
            }
            // The source Uri is deleted only after its bytes have been copied into the temp file.
            // The stored and emitted path then points at that copy.
            contentResolver.delete(uri, null, null)
            userPrefs.setVideoRecording(videoRecordingTempFile.path)
            userPrefs.setHasImageSketchNote(true)
            Log.d("VIDEO_RECORDING", "file path: ${videoRecordingTempFile.path}")

            emitValue(videoRecordingTempFile.path)
        }

    suspend fun deleteImages() {
        imagePersistence.deleteAiImage()
    }

    suspend fun clearCache() {
        imagePersistence.deleteBackgroundImage()
    }

    fun selectColor(color: Int): Flow<ViewState> = createTimeoutFlow()
        .build {
            colorRepository.selectColor(color)
    }

    fun saveBitmapSafely(bitmap: Bitmap?): Flow<Unit> = flow {
        // A null bitmap completes the flow without emitting. A failed save is logged by catch, and
        // nothing is emitted in that case either.
        if (bitmap == null) return@flow
        imagePersistence.saveImage(bitmap)
        emit(Unit)
    }.catch { logger.logException(it) }

    fun updateColorEntry(color: Int, alpha: Int): Flow<ViewState> = createTimeoutFlow()
        .build {
            colorRepository.saveColor(color, alpha)
    }

    fun isSimpleFlagSet(): Boolean = simplePreferences.isFirstSentNote()

    suspend fun clearDrawingData() {
        imagePersistence.deleteImage()
    }

    suspend fun createNote(images: DrawingUrls,
                             data: DralaVia,
                             labels: List<String>,
    ): CreateNoteResponseDTO {
        // The request is built from the DralaVia fields. textInputs is nullable, so its ids may be
        // null.
        val request = with(data) { CreateNoteRequestDTO(labels, textInputs?.ids, images.drawing, null, images.widget, null, id, hasImage, isFromCameraRoll) }
        val response = functionRepository.createNote(request)
        // The sent flag is set only after createNote returns. If the call throws, the flag keeps
        // its old value.
        userPrefs.setHasSentDrawings(true)
        return response
    }

    /** saveDrawing under the name the pending-note processor uses. */
    suspend fun uploadDrawing(bitmap: Bitmap?): DrawingUrls = saveDrawing(bitmap)

    suspend fun saveDrawing(bitmap: Bitmap?): DrawingUrls {
        // The user id is fetched before the bitmap is checked, so both conditions must hold before
        // anything is scaled.
        val uId = session.requireUserId()
        if (bitmap == null) throw NullPointerException("Bitmap cannot be null when attempting to save a drawing")

        val isPremium = (billingUseCases.getGiftDiamondPlans().asLiveData().value as BenefitStatus?)?.isSubscribed ?: false

        // Subscribed users get twice the bounds: 1512 and 1602 instead of 756 and 801. Their
        // quality is also 80 instead of 70.
        val scaledBitmap =
            if (isPremium) {
                compressor.scaleBitmap(bitmap, max = 1512, maxRect = 1602)
            } else {
                compressor.scaleBitmap(bitmap, max = 756, maxRect = 801)
            }

        val ostream = compressor.compressToStream(
            scaledBitmap,
            quality = if (isPremium) 80 else 70
        )
        // The drawing id is created once and shared by the main upload and the widget upload, so
        // both are stored under the same id.
        val drawingId = drawingFireStore.createDrawingId(uId)
        val drawingImg: String = flow {
            emit(storageRepository.uploadDrawingImage(ostream.toByteArray(), uId, drawingId))
        }.retryWithDelay(attempts = 2)
        .catch {
            analyticsNoteCreation.logCreateImageUrlFailed("default")
            throw it
        }
        .first()
        // A failed widget upload is logged as "widget" and does not fail the save. DrawingUrls
        // then carries a null widget URL.
        val widget = try {
            // uploadCompressed receives the unscaled bitmap, for its width check, and the already
            // compressed main stream, for its size check.
            uploadCompressed(bitmap, uId, drawingId, ostream)
        } catch (e: Exception) {
            analyticsNoteCreation.logCreateImageUrlFailed("widget")
            null
        }

        return DrawingUrls(drawingImg, widget)
    }

    // Uploads the widget image; large images are resized first and only re-encoded when the stream exceeds 1 MB
    private suspend fun uploadCompressed(bitmap: Bitmap, uId: String, drawId: String, ostream: ByteArrayOutputStream): String? {
        // For example, a bitmap 3000 pixels wide takes the first branch and is resized with 504
        // and 534. A bitmap 1500 pixels wide takes the second branch.
        val newResizedImg: String?
        if (bitmap.width > 2000) {
            val resized = compressor.resize(bitmap, 504, 534)
            val compresStream = compressor.compressToStream(resized)
            // 1_048_576 bytes is 1 MiB. Below that size resizedImg is null, and the compressed
            // stream is uploaded as it is.
            val resizedImg = if(compresStream.size() > 1_048_576) compressor.compressToBytes(resized) else null
            newResizedImg =  if (resizedImg != null) {
                // If uploading the re-encoded bytes returns null, the upload is tried once more
                // with the original stream bytes.
                storageRepository.uploadWidgetImage(resizedImg, uId, drawId)
                    ?: storageRepository.uploadWidgetImage(compresStream.toByteArray(), uId, drawId)
            } else {
                storageRepository.uploadWidgetImage(compresStream.toByteArray(), uId, drawId)
            }
        } else {
            // When the width is 2000 or less, a widget upload happens only if the main stream is
            // over 1 MiB. Otherwise null is returned and no widget image is sent.
            val resized = if(ostream.size() > 1_048_576) compressor.compressToBytes(bitmap) else null
            newResizedImg = if (resized != null) {
                storageRepository.uploadWidgetImage(resized, uId, drawId)
            } else {
                null
            }
        }
        return newResizedImg
    }
}

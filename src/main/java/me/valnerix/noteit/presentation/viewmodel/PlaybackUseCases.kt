package me.valnerix.noteit.presentation.viewmodel

import android.graphics.Bitmap
import api.remote.ImageUploader
import app.comments.model.LoadingState
import app.comments.model.Message
import app.comments.model.ViewState
import app.data.model.VideoType
import app.model.ImageType
import app.model.RecordingFolder
import app.model.SpinnerState
import app.notes.DrawingBitmapRenderer
import app.notes.VideoDownloader
import app.notes.VideoExporter
import app.processing.ProcessingResult
import app.widget.CacheManager
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import media.Outcome
import me.valnerix.noteit.domain.model.Drawing
import resource.Resource

// The operations PlaybackViewModel asks of its use-cases, done by the present classes.

private fun ProcessingResult.toOutcome() = when (this) {
    is ProcessingResult.Success -> Outcome.SUCCESS
    is ProcessingResult.Error -> Outcome.FAILURE
    ProcessingResult.Cancelled -> Outcome.SKIP
}

/** The recordings joined into one video of at most [quality] ms, written to the playback raw path. */
fun VideoExporter.processVideos(inputFiles: List<File>, quality: Int): Flow<Outcome> = flow {
    val result = createTimelapse(RAW_VIDEO_ID, inputFiles, quality) {}
    val raw = File(storage.CacheFiles.rawVideoPath(cacheDir))
    emit(if (result is ProcessingResult.Success && !result.file.renameTo(raw)) Outcome.FAILURE else result.toOutcome())
}

fun VideoExporter.createTiktokVideo(inputFile: File, outputPath: String, shareTarget: SpinnerState): Flow<Outcome> =
    createTikTokVideo(inputFile, outputPath, shareTarget, ImageType.TIKTOK).map { it.toOutcome() }

/** Downloads a note's video to [filePath]. */
fun VideoDownloader.downloadFile(url: String, filePath: String): Flow<Resource<File>> = flow<Resource<File>> {
    emit(Resource.Loading(LoadingState.Loading))
    val file = File(filePath)
    downloadToFile(file, url)?.let { throw it }
    emit(Resource.Success(file))
}.catch { emit(Resource.Error(Message.SnackBar(it.message ?: "Download failed"))) }

/** The note's TikTok video, downloaded to the playback TikTok path. */
fun VideoDownloader.downloadTiktokVideo(url: String?): Flow<Resource<File>> =
    downloadFile(url.orEmpty(), storage.CacheFiles.tiktokVideoPath(cacheDir))

/** Uploads a playback video to Storage under the note's id; the download URL, then Idle. */
fun ImageUploader.uploadVideo(path: File, fileUri: String?, uploadType: VideoType): Flow<Resource<String>> = flow<Resource<String>> {
    emit(Resource.Loading(LoadingState.Loading))
    val userId = FirebaseAuth.getInstance().currentUser?.uid ?: throw IllegalStateException("Not signed in")
    emit(Resource.Success(uploadFile(path, userId, fileUri ?: path.nameWithoutExtension, uploadType.name.lowercase(), {}, {})))
    emit(Resource.Loading(LoadingState.Idle))
}.catch { emit(Resource.Error(Message.SnackBar(it.message ?: "Upload failed"))) }

/** The drawing image at [inputPath] on the app's background. */
fun DrawingBitmapRenderer.shareWithNoteitBackground(inputPath: String, shareTarget: SpinnerState): Flow<Resource<Bitmap>> =
    renderDrawing(Drawing(id = inputPath, partnerId = "", url = inputPath, isRead = true))
        .filterIsInstance<ViewState.Data>().map { Resource.Success(it.value as Bitmap) }

/** The last [count] recordings of the latest sketch, oldest first. */
fun CacheManager.getRecordings(count: Int): List<File> =
    latestSketch()?.let { getRecordingFiles(it.id, RecordingFolder.RECORDING_SKETCH).takeLast(count) } ?: emptyList()

private const val RAW_VIDEO_ID = "playback_raw"

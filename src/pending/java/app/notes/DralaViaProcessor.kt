package app.notes

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.data.model.Note
import app.model.DralaVia
import app.model.DralaViaType
import app.sketch.SketchInfo
import com.arthenica.ffmpegkit.m
import com.arthenica.ffmpegkit.o_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.storage.StorageTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Date

internal class DralaViaProcessor {

    private suspend fun markUploadFinished(noteId: String) {
        updateDralaVia(noteId) { it.isUploading = false }
    }

    private suspend fun applyProgress(noteId: String, initialProgress: Int) {
        var progress = initialProgress
        updateDralaVia(noteId) { it.progress = progress }
    }

    // Publishes upload progress unless the note was deleted meanwhile, and registers each upload task.
    private fun observeUpload(note: Note, progressUpdates: Flow<Int>, uploadTasks: Flow<StorageTask<*>>) {
        progressUpdates.onEach { progress ->
            if (!deletedNoteIds().contains(note.id)) {
                publishUploadProgress(note, progress)
            }
        }.launchIn(scope)
        uploadTasks.onEach { task ->
            registerUploadTask(task)
        }.launchIn(scope)
    }

    // Called when an FFmpeg session stops making progress.
    private fun onVideoStuck(session: m) {
        scope.launch {
            Log.d("FFMPEG_STUCK", "video stuck!")
            videoTranscoder.cancel(session)
        }
    }

    private fun onSessionComplete(session: o_2?) {
        scope.launch {
            processFinishedSession(session!!)
        }
    }

    // Advances the progress of every note by its step, staying below the type's limit.
    private suspend fun advanceUploadProgress(notes: List<DralaVia>) = withContext(Dispatchers.IO) {
        for (note in notes) {
            // Recomputed for each note, so a cap lowered to 95 by one note's step callback does
            // not carry over to the next. Falls back to 100 when no limit resolves.
            var maxProgress = DralaViaType.resolve(DralaViaType.UPLOAD_IMAGE)?.progressLimit ?: 100
            val step = progressStep(note) { maxProgress = 95 }
            updateDralaVia(note.id) {
                val next = it.progress + step
                // A step that would reach the cap is dropped rather than clamped. For example,
                // with progress 90, step 10 and cap 100, the sum 100 is skipped and progress stays
                // at 90.
                if (next >= maxProgress) return@updateDralaVia
                it.progress = next
            }
        }
    }

    fun createDralaVia(bitmap: Bitmap?, tagIds: List<String>, collectionIds: List<String>): Flow<ViewState> = flow {
        if (bitmap == null) {
            throw NullPointerException("bitmap cannot be null when creating pending note")
        }
        imageStore.save(bitmap)
        val sketchNote = sketchSession.sketchNote
            ?: throw NullPointerException("Sketch note is null when creating pending note!")
        val sketchInfo = sketchAnalyzer.analyze(sketchNote)
        val note = noteFactory.create(sketchNote, tagIds, sketchInfo, collectionIds)
        // The session is cleared only after the note is built from its sketch note, so an earlier
        // failure leaves the session intact.
        saveSketch(sketchNote)
        sketchCache.remove(sketchNote)
        sketchSession.clear()
        emit(ViewState.Success(noteMapper.map(note)))
    }.catch {
        // Any failure, including a null bitmap or missing sketch note, is reported as the idle
        // loading state rather than as an error.
        emit(ViewState.Loading(LoadingState.Idle))
    }

    private fun moveFile(source: File, target: File): Flow<Unit> = flow {
        target.setLastModified(Date().time)
        // A true rename with no file at the target still counts as a failure. The flow emits
        // nothing and signals failure only by throwing.
        if (!source.renameTo(target) || !target.exists()) {
            throw NullPointerException("move file failed")
        }
    }

    private suspend fun loadGalleryBitmap(uri: Uri): Bitmap = withContext(Dispatchers.IO) {
        // The blocking get() is why this runs on the IO dispatcher.
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .submit()
            .get()
            ?: throw NullPointerException("failed to get image from gallery. Please choose an image file.")
    }

    // Copies every save time and the sketch details onto the pending note.
    private suspend fun syncSaveTimes(note: Note, sketchInfo: SketchInfo, saveTimes: Flow<Long>) {
        // If a newer save time arrives before an update finishes, the older update is cancelled.
        saveTimes.collectLatest { savedAt ->
            updateDralaVia(note.id) {
                autoSaveTracker.onSaved(savedAt)
                it.isAnimated = sketchInfo.isAnimated
                it.duration = sketchInfo.duration
                it.savedAt = savedAt
            }
        }
    }
}

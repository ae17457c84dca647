/*
 * Reply screen state: downloads a video from a storage URL, writes it to a cache file and
 * publishes that file; collects received drawings, publishing each and fetching an image URL for
 * unseen ones; and emits a tick now and then every minute after startTimer. Each result goes out
 * once as an Event through a read-only LiveData getter, and onCleared stops the timer.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import app.core.Event
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.domain.model.Drawing
import resource.Resource
import extensions.toStorageRef
import usecase.DrawingUseCases
import util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Timer
import java.util.TimerTask

/**
 * cacheDir is only used as the folder handed to FileUtils when a downloaded video is saved.
 */
class ReplyViewModel(
    private val drawingUseCases: DrawingUseCases,
    private var cacheDir: File
) : BaseViewModel() {
    private val _tickSignal = MutableLiveData<Event<Unit>>()
    private val tickSignals: LiveData<Event<Unit>> = _tickSignal

    private val _drawingResult = MutableLiveData<Event<Drawing>>()
    private val drawingResults: LiveData<Event<Drawing>> = _drawingResult

    private val _videoFileResult = MutableLiveData<Event<File>>()
    private val videoFileResults: LiveData<Event<File>> = _videoFileResult

    private val _imageUrlResult = MutableLiveData<Event<String>>()
    private val imageUrlResults: LiveData<Event<String>> = _imageUrlResult

    private var timer: Timer? = null

    fun getDisplayableVideo(url: String) {
        launch {
            try {
                // Download at most 20 MB
                url.toStorageRef()?.getBytes(20L * 1024 * 1024)?.addOnSuccessListener {
                    saveVideo(it)
                }
            } catch (exception: Exception) {
                Firebase.crashlytics.recordException(exception)
            }
        }
    }

    fun getLastReceivedDrawing() {
        launch {
            // Each Success both publishes the drawing and hands it to seeDrawing, so an unseen
            // drawing also produces an image URL event.
            drawingUseCases.receivedDrawings().onEach { result ->
                when (result) {
                    is Resource.Error -> {
                        showError(result.value)
                    }

                    is Resource.Loading -> {
                        showLoading(result.value)
                    }

                    is Resource.Success -> {
                        _drawingResult.value = Event(result.data)
                        seeDrawing(result.data)
                    }
                }
            }.launchIn(this)
        }
    }

    fun getVideoFile(): LiveData<Event<File>> {
        return videoFileResults
    }

    fun getDrawing(): LiveData<Event<Drawing>> {
        return drawingResults
    }

    fun getTickSignal(): LiveData<Event<Unit>> {
        return tickSignals
    }

    fun getImageUrl(): LiveData<Event<String>> {
        return imageUrlResults
    }

    fun seeDrawing(drawing: Drawing) {
        // isSeen is nullable, so null counts as unseen and only an explicit true skips the URL
        // lookup.
        if (drawing.isSeen != true) {
            launch {
                drawingUseCases.imageUrlFor(drawing).collect { url ->
                    _imageUrlResult.value = Event(url)
                }
            }
        }
    }

    fun startTimer() {
        // One tick is sent at once, and any earlier timer is cancelled so repeated calls never
        // stack schedules; later ticks start after 60,000 ms and repeat every 60,000 ms.
        _tickSignal.value = Event(Unit)
        timer?.cancel()
        timer = Timer("imageDisplayTimer", false)
        timer?.scheduleAtFixedRate(object : TimerTask(){
            override fun run() {
                // run executes on the Timer thread, so the value is set inside launch rather than
                // directly from there.
                launch {
                    _tickSignal.value = Event(Unit)
                }
            }
        }, 60_000, 60_000)
    }

    private fun saveVideo(bs: ByteArray) {
        val file = File(FileUtils.getCacheFilePath(cacheDir))
        // Any earlier file at this path is removed, so a new video replaces the old one.
        if (file.exists()) {
            file.delete()
        }
        try {
            FileOutputStream(file).use { fileOutputStream ->
                fileOutputStream.write(bs)
            }
        } catch (exception: Exception) {
            Firebase.crashlytics.recordException(exception)
            // Returning here means observers only receive a file whose write finished without an
            // exception.
            return
        }
        _videoFileResult.value = Event(file)
    }

    override fun onCleared() {
        timer?.cancel()
        // Nulling the timer leaves startTimer able to create a fresh one.
        timer = null
        super.onCleared()
    }

}

/*
 * A ConstraintLayout that plays one local video through a Media3 ExoPlayer. The player is built
 * when the view is built, bound to the inflated layout's video view and set to repeat its item.
 * Callers load a path with displayVideo, drive it with play, pause and setMuted, and reset it with
 * clear. A single player listener sets the video view's alpha from the play state and position.
 * Passing a LifecycleOwner to setLifecycleOwner releases the player when that owner is destroyed.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.databinding.PlayerBinding2
import app.ui.util.show

/**
 * Wraps a single looping ExoPlayer shown in the inflated PlayerBinding2; the player is created with
 * the view and kept for its whole life.
 */
class VideoViewWrapped(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Assigned in init through inflateLayout before any other member reads it.
     */
    private lateinit var binding: PlayerBinding2
    private val player = ExoPlayer.Builder(context).build()
    /**
     * Set true after prepare in displayVideo and false in clear; callers read it through hasVideo.
     */
    private var videoLoaded = false
    /**
     * Holds the listener now registered, so a later attach can remove it and exactly one stays
     * active.
     */
    private var playerListener: Player.Listener? = null
    val hasVideo get() = videoLoaded

    init {
        inflateLayout(attrs)
    }


    private fun inflateLayout(attrs: AttributeSet?) {
        // Passing this as parent with attachToParent true makes the layout's views children of
        // this ConstraintLayout.
        binding = PlayerBinding2.inflate(LayoutInflater.from(context), this, true)
        setLooping()
        attachPlayerListener()
    }


    private fun attachPlayerListener() {
        binding.videoView.player = player
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    binding.videoView.alpha = 1f
                } else {
                    // Not playing at position 0 means no frame has been shown, so the view turns
                    // transparent; paused further in keeps the last frame visible. After clear()
                    // stops and seeks to 0, this branch hides the view.
                    if (player.currentPosition == 0L) {
                        binding.videoView.alpha = 0f
                    } else {
                        binding.videoView.alpha = 1f
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Log.e("VIDEO_RECORDING", "display failed: ${error.message}")
                CrashLogger.report(error, ErrorCategory.EXO_PLAYER_ERROR_CALLBACK)
            }
        }
        // Removing the previous listener keeps repeated clear() calls from stacking duplicate
        // alpha handlers.
        playerListener?.let { player.removeListener(it) }
        player.addListener(listener)
        playerListener = listener
    }


    fun clear() {
        Log.d("VIDEO_RECORDING", "CLEAR")
        videoLoaded = false
        // Stop and seekTo(0) leave the position at 0, so the listener's not-playing branch hides
        // the video view as well as this container.
        player.stop()
        player.seekTo(0)
        alpha = 0f
        attachPlayerListener()
    }

    fun displayVideo(
        filePath: String,
        autoPlay: Boolean = true,
        onVideoPrepared: (() -> Unit)? = null
    ) {
        // Any exception here is reported rather than thrown; if it happens before prepare,
        // videoLoaded keeps its old value.
        try {
            binding.videoView.show()
            binding.parentVideoView.show()
            alpha = 1f

            Log.i("VIDEO_RECORDING", "display video path: $filePath")

            val mediaItem = MediaItem.fromUri(filePath)
            player.setMediaItem(mediaItem)
            // ExoPlayer's prepare starts loading and returns before the media is ready, so
            // onVideoPrepared below runs right after this call, not on readiness.
            player.prepare()
            videoLoaded = true
            if (autoPlay) {
                player.play()
            } else {
                // With autoPlay false the player still prepares, so play() can start it later
                // without reloading.
                player.pause()
            }
            onVideoPrepared?.invoke()
            binding.videoView.requestFocus()
        } catch (e: Exception) {
            CrashLogger.report(e, ErrorCategory.EXO_PLAYER_DISPLAY_VIDEO)
        }
    }

    fun setMuted(isMuted: Boolean) {
        // Volume 0 silences the player and 1 restores full volume; no other level is used.
        player.volume = if (isMuted) 0f else 1f
    }

    fun setLooping() {
        // REPEAT_MODE_ONE replays the current item without end; inflateLayout calls this, so every
        // instance loops.
        player.repeatMode = Player.REPEAT_MODE_ONE
    }

    fun pause() {
        player.pause()
    }

    fun play() {
        this.player.play()
    }

    fun setLifecycleOwner(viewLifecycleOwner: LifecycleOwner) {
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // If playback has reached its end when the owner resumes, the video view is
                // hidden.
                if (player.playbackState == Player.STATE_ENDED) {
                    binding.videoView.alpha = 0f
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Each setLifecycleOwner call adds its own observer, so two calls would release
                // the player twice.
                player.release()
            }
        })
    }
}

/*
 * Hosts an ExoPlayer in an inflated player view, with play and fast-forward images over it and one
 * of two processing panels picked by a ViewMode. The player listener keeps those images and the
 * surface alpha in step with whether the player is playing. Alpha 0 on the surface also serves as
 * the hidden flag that isVideoHidden reads and the surface tap handler checks. The layoutType
 * field, set from XML or by setLayoutType, decides which panel setProgress, showProcessing and
 * hideProcessingOverlay touch. Callers load media with displayVideo and must call
 * setLifecycleOwner, since that observer is the only place the player is released.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import app.databinding.VideoViewBinding
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.fadeTo
import app.ui.util.hide
import app.ui.util.makeInvisible
import app.ui.util.show
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import me.valnerix.noteit.R
import me.valnerix.noteit.util.runDelayed
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import state.NoteStatus as TimelineState
import app.data.model.ViewMode

open class NoteitVideoView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private var _binding: VideoViewBinding? = null
    /**
     * Called from the player's error listener after the error is logged and before it goes to
     * CrashLogger.
     */
    var onExoPlayerError: ((PlaybackException) -> Unit)? = null

    private var layoutType: ViewMode = DEFAULT_LAYOUT_TYPE

    /**
     * Declared above init because Kotlin runs initializers in declaration order, so the player
     * already exists when applyAttributes calls setupListeners and attaches it.
     */
    var player: ExoPlayer = ExoPlayer.Builder(context).build()

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Inflating attaches the layout to this view and must come first: setupListeners and
        // setLayoutType both read binding.
        _binding = VideoViewBinding.inflate(LayoutInflater.from(context), this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoteitVideoView)

        // An unset attribute falls back to the DEFAULT ordinal, and a value getByOrdinal cannot
        // map (null) falls back to DEFAULT too.
        val typeValue = typedArray.getInteger(R.styleable.NoteitVideoView_layoutType, DEFAULT_LAYOUT_TYPE.ordinal)
        layoutType = ViewMode.getByOrdinal(typeValue) ?: DEFAULT_LAYOUT_TYPE
        typedArray.recycle()

        setupListeners()
        setLayoutType(layoutType)
    }

    /**
     * Non-null from the first step of init onward; nothing sets _binding back to null.
     */
    private val binding get() = _binding!!
    private fun setupListeners() {
        binding.videoView.setPlayer(player)

        // Errors are logged, passed to onExoPlayerError, then reported. Play-state changes swap
        // the play and fast-forward images.
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Log.e("VIDEO_RECORDING", "display failed: ${error.message}")
                onExoPlayerError?.invoke(error)
                CrashLogger.report(error, ErrorCategory.EXO_PLAYER_ERROR_CALLBACK)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    binding.videoView.alpha = 1f
                    binding.imagePlay.hide()
                    binding.imageFastForward.show()
                } else {
                    // While not playing, the surface goes transparent when currentPosition is 0, which
                    // also makes taps on videoView ignored until the play image is used.
                    if (player.currentPosition == 0L) {
                        binding.videoView.alpha = 0f
                    } else binding.videoView.alpha = 1f
                    binding.imagePlay.show()
                    binding.imageFastForward.hide()
                }
            }
        })

        binding.imagePlay.setOnClickListener {
            playVideo()
        }

        binding.videoView.setOnClickListener {
            // A surface at alpha 0 (after hideVideo, fast-forward, or a resume at the end) ignores
            // taps, so only the play image can start it again.
            if (isVideoHidden()) return@setOnClickListener
            if (player.isPlaying) {
                pauseVideo()
            } else {
                playVideo()
            }
        }

        binding.imageFastForward.setOnClickListener {
            // Works as stop-and-rewind: pause, seek to 0 with the play image shown, then hide the
            // surface explicitly whatever the listener set.
            player.pause()
            resetPlayback()
            binding.videoView.alpha = 0f
        }
    }

    private fun updateTimelineLayout(state: TimelineState?) {
        val timelineBinding = binding.includedTimelineProcessingLayout
        val params = timelineBinding.panelText.layoutParams as LayoutParams

        // SENDING_IMAGE is also the state in which showProcessing makes btnEnd invisible. Every
        // other state, including null, gets the dimension resource as end margin.
        if (state == TimelineState.SENDING_IMAGE) {
            val negativeMargin = (-45).toInt()
            params.marginEnd = negativeMargin
            timelineBinding.panelText.layoutParams = params
        } else {
            // getDimension gives a float in pixels, truncated here by toInt.
            val positiveMargin = resources.getDimension(R.dimen.panel_text_margin_end).toInt()
            params.marginEnd = positiveMargin
            timelineBinding.panelText.layoutParams = params
        }
    }

    /**
     * A short flash of topOverlay: fade to 0.35 over 80, wait 40, fade back to 0 over 80, then
     * hide it.
     */
    private fun showHintAnimation() {
        val hint = binding.topOverlay
        hint.alpha = 0f
        hint.show()
        hint.fadeTo(0.35f, 80) {
            runDelayed(40) {
                hint.fadeTo(0f, 80) {
                    hint.hide()
                }
            }
        }
    }

    /**
     * Shows one panel and hides the other, keeping its processingParent hidden until
     * showProcessing. Max 100 makes setProgress values percentages.
     */
    fun setLayoutType(type: ViewMode) {
        layoutType = type
        when (type) {
            ViewMode.DEFAULT -> {
                binding.includedProcessingLayout.root.show()
                binding.includedTimelineProcessingLayout.root.hide()
                binding.includedProcessingLayout.processingParent.hide()
                binding.includedProcessingLayout.progressBar.max = 100
            }

            ViewMode.TIMELINE -> {
                binding.includedProcessingLayout.root.hide()
                binding.includedTimelineProcessingLayout.root.show()
                binding.includedTimelineProcessingLayout.processingParent.hide()
                binding.includedTimelineProcessingLayout.progressBarVideoProcessing.max = 100
                binding.includedTimelineProcessingLayout.btnEnd.attachBounceAnimationToGroups(arrayOf(), 0.06f)
            }
        }
    }

    fun showSmallProgress() {
        binding.progressBarVideoDisplaySmall.show()
    }

    fun hideSmallProgress() {
        binding.progressBarVideoDisplaySmall.hide()
    }

    /**
     * Goes to the bar of the current layoutType; with max 100, a value of 50 fills half the bar.
     */
    fun setProgress(progress: Int) {
        when (layoutType) {
            ViewMode.DEFAULT -> binding.includedProcessingLayout.progressBar.progress = progress
            ViewMode.TIMELINE -> binding.includedTimelineProcessingLayout.progressBarVideoProcessing.progress = progress
        }
    }

    /**
     * In DEFAULT, timelineState is ignored. In TIMELINE, null or any unlisted state only shows the
     * panel and leaves its text, image and button as they were, then applies the positive end
     * margin.
     */
    fun showProcessing(timelineState: TimelineState? = null) {
        binding.imagePlay.hide()
        when (layoutType) {
            ViewMode.DEFAULT -> {
                binding.includedProcessingLayout.processingParent.show()
            }

            ViewMode.TIMELINE -> {
                binding.includedTimelineProcessingLayout.processingParent.show()
                when (timelineState) {
                    TimelineState.SENDING_IMAGE -> {
                        with(binding.includedTimelineProcessingLayout) {
                            panelText.text = context.getString(R.string.sending_picture)
                            // Invisible, transparent and unclickable, so the end button can't be
                            // pressed while a picture is being sent.
                            btnEnd.makeInvisible()
                            btnEnd.alpha = 0f
                            btnEnd.isClickable = false
                            progressBarVideoProcessing.show()
                        }
                    }

                    TimelineState.PROCESSING -> {
                        with(binding.includedTimelineProcessingLayout) {
                            panelText.text = context.getString(R.string.transferring)
                            panelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lightning_filled))
                            btnEnd.show()
                            btnEnd.alpha = 1f
                            btnEnd.isClickable = true
                            progressBarVideoProcessing.show()
                        }
                    }

                    TimelineState.FAILURE -> {
                        with(binding.includedTimelineProcessingLayout) {
                            panelText.text = context.getString(R.string.app_error)
                            panelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error))
                            btnEnd.show()
                            btnEnd.alpha = 1f
                            btnEnd.isClickable = true
                            progressBarVideoProcessing.hide()
                        }
                    }

                    else -> {}
                }
                updateTimelineLayout(timelineState)
            }
        }
    }

    /**
     * Exact comparison works because every place that hides the surface sets alpha to exactly 0f.
     */
    fun isVideoHidden() = binding.videoView.alpha == 0f

    fun hidePlayer() {
        binding.videoView.hide()
        binding.imageFastForward.hide()
        binding.imagePlay.hide()
    }

    /**
     * A finished video is first rewound to 0 so play starts it over. The surface alpha is restored
     * after a 100 delay, once the hint flash has begun.
     */
    private fun playVideo(showAnimation: Boolean = true) {
        // 4 is the player's ended state
        if (player.playbackState == 4) {
            resetPlayback()
        }
        if (showAnimation) {
            showHintAnimation()
            runDelayed(100) {
                binding.videoView.alpha = 1f
            }
        }

        player.play()

        binding.imagePlay.hide()
        binding.imageFastForward.show()
    }

    /**
     * Updates the images directly rather than waiting for the listener's play-state callback.
     */
    private fun pauseVideo() {
        player.pause()
        showHintAnimation()

        binding.imagePlay.show()
        binding.imageFastForward.hide()
    }

    /**
     * Only pauses; the images change through the player listener when isPlaying flips.
     */
    fun pausePlayback() {
        player.pause()
    }

    /**
     * Makes isVideoHidden true as well, so surface taps are ignored.
     */
    fun hideVideo() {
        binding.videoView.alpha = 0f
        binding.parentVideoView.hide()
    }

    fun hideProcessingOverlay() {
        when (layoutType) {
            ViewMode.DEFAULT -> binding.includedProcessingLayout.processingParent.hide()
            ViewMode.TIMELINE -> binding.includedTimelineProcessingLayout.processingParent.hide()
        }
    }

    /**
     * The observer's onDestroy is the only place the player is detached and released; after that
     * this view's player can't be used again.
     */
    fun setLifecycleOwner(viewLifecycleOwner: LifecycleOwner) {
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // 4 is the player's ended state
                if (player.playbackState == 4) {
                    binding.videoView.alpha = 0f
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                binding.videoView.setPlayer(null)
                player.release()
            }
        })
    }

    /**
     * ExoPlayer's prepare() returns before the media is ready, so onVideoPrepared runs once
     * loading has started, not when it is done.
     */
    fun displayVideo(
        filePath: String,
        autoPlay: Boolean = true,
        onVideoPrepared: (() -> Unit)? = null
    ) {
        binding.videoView.show()
        binding.parentVideoView.show()
        Log.d("VIDEO_RECORDING", "display video path: $filePath")
        val mediaItem = MediaItem.fromUri(filePath)
        player.setMediaItem(mediaItem)
        player.prepare()
        if (autoPlay) {
            player.play()
        } else {
            // The images are set here because, without a change in isPlaying, the listener may not
            // fire.
            player.pause()
            binding.imageFastForward.hide()
            binding.imagePlay.show()
        }
        onVideoPrepared?.invoke()
        binding.videoView.requestFocus()
    }

    /**
     * Does not pause on its own: the fast-forward handler pauses first, and playVideo plays right
     * after.
     */
    private fun resetPlayback() {
        binding.imageFastForward.hide()
        binding.imagePlay.show()
        player.seekTo(0L)
    }

    /**
     * setOnClickListener replaces any earlier handler, so only the latest onClick runs.
     */
    fun setupButtonEndTimelineClickListener(onClick: () -> Unit) {
        binding.includedTimelineProcessingLayout.btnEnd.setOnClickListener {
            onClick.invoke()
        }
    }

    companion object {
        private val DEFAULT_LAYOUT_TYPE = ViewMode.DEFAULT

    }

    // The share screen's names for the player and the processing overlay.

    /** Stops playback and hides the video, so what lies under it shows. */
    fun stop() {
        // After stop the player keeps its state and can be loaded again through displayVideo.
        player.stop()
        hideVideo()
    }

    /**
     * Both aliases autoplay with no prepared callback.
     */
    fun setVideo(filePath: String) = displayVideo(filePath)

    fun setVideoPath(filePath: String) = displayVideo(filePath)

    /** The view's own binding (its progress bars and player view). */
    fun get(): VideoViewBinding = binding

    /**
     * Passes no timeline state, so in TIMELINE only the panel is shown.
     */
    fun showProgress() = showProcessing()

    fun hideProgress() = hideProcessingOverlay()
}

// The processing panel's views under the names the playback screen reads.

val VideoViewBinding.processingParent get() = includedTimelineProcessingLayout.processingParent

/**
 * Always read the timeline panel, whatever layoutType is set.
 */
val VideoViewBinding.textProcessing get() = includedTimelineProcessingLayout.panelText

val VideoViewBinding.progressBarVideoProcessing get() = includedTimelineProcessingLayout.progressBarVideoProcessing

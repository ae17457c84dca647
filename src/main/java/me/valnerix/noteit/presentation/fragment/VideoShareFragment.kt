/*
 * Drives the screen where a note's drawing or video is previewed, rendered and then sent to a
 * share target or saved to the device. The spinner chooses between the single note and the current
 * streak, and that choice goes through the activity-scoped share view model. The fragment observes
 * the LiveData events of both view models to update the preview, the loading indicators and the
 * alerts. Tapping a target in the recycler calls onShareTargetSelected, which shares an existing
 * output file, asks the processing view model to render one first, or falls back to a still image.
 * FFmpeg statistics drive the progress bar, and retryProcessing restarts stalled image processing
 * with a doubling delay.
 */
package me.valnerix.noteit.presentation.fragment

import adapter.ShareOptionsAdapter as ShareAdapter
import app.ui.util.makeInvisible
import app.ui.util.show
import app.ui.util.hide
import adapter.ShareSpinnerAdapter
import analytics.AnalyticsTracker
import android.Manifest
import android.content.ContentValues
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewModel
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.bumptech.glide.Glide
import com.snap.creativekit.SnapCreative
import com.snap.creativekit.exceptions.SnapMediaSizeException
import com.snap.creativekit.exceptions.SnapVideoLengthException
import com.snap.creativekit.models.SnapPhotoContent
import com.snap.creativekit.models.SnapVideoContent
import app.core.ImageShareManager as DrawingShareManager
import app.core.EventObserver
import app.core.ImageCompressor as ShareFileHelper
import app.core.isPackageInstalled as isAppInstalled
import common.showTopAlert
import utils.durationMillis as videoDuration
import app.prefs.FeatureFlags
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentVideoShareBinding
import extensions.imageRequestOptions
import app.ui.util.shareFileToTikTok as shareImageToTikTok
import app.ui.util.shareVideoTo as shareToApp
import extensions.shareToGoogle
import app.ui.util.shareFileToDefault as shareVideoToTikTok
import extensions.toStorageRef as toGlideModel
import java.io.File
import java.io.FileInputStream
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.domain.model.DrawingVideo
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.VideoEditBottomSheet
import me.valnerix.noteit.presentation.viewmodel.ProcessVideoViewModel
import me.valnerix.noteit.presentation.viewmodel.ShareViewModel as ShareEditVideoViewModel
import me.valnerix.noteit.util.runAfterDelay as delay
import me.valnerix.noteit.domain.model.MediaType as EditMediaType
import app.model.SpinnerState as ShareActionSpinnerType
import app.model.ImageType as ShareAppType
import model.VideoEditScreen
import app.video.VideoSpeedManager
import app.comments.model.LoadingState as ProgressBarState

@AndroidEntryPoint
class VideoShareFragment : Hilt_VideoShareFragment<FragmentVideoShareBinding>(R.layout.fragment_video_share) {
    private val screenName = "share_video_screen"
    /**
     * Assigned in onViewCreated, so a click or target tap that reached this field before then
     * would throw an uninitialized-property error.
     */
    private lateinit var analytics: AnalyticsTracker
    /**
     * Created in onViewCreated over the app cache directory; it writes bitmaps to disk and holds
     * the image file that later image shares reuse.
     */
    lateinit var drawingShareManager: DrawingShareManager

    override fun getScreenName(): String = screenName

    companion object {
        /**
         * The write-storage permission matters for the pre-Q save paths, which write under the
         * public Pictures and Movies directories.
         */
        private val PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /**
         * Returns the companion's own array rather than a fresh one.
         */
        fun requiredPermissions(): Array<String> = PERMISSIONS
    }

    private lateinit var shareAdapter: ShareAdapter
    /**
     * True when the existing output video may be stale, which makes onShareTargetSelected
     * re-render instead of sharing the file already on disk; it is set by the processed,
     * invalidated and note-selection events and cleared after a share attempt or a raw video
     * arriving.
     */
    private var isRefreshing = false
    /**
     * Copy of the drawing selected when the view was created; it is restored whenever the spinner
     * returns to THIS_NOTE, after streak browsing may have changed the selection.
     */
    var currentDrawing: Drawing? = null
        private set
    /**
     * Counts the restarts retryProcessing has made, up to 5, and is reset by resetRetry.
     */
    private var retryCount = 0
    /**
     * One bottom sheet instance is kept and reused so repeated Editing states don't stack new
     * sheets.
     */
    private var videoEditBottomSheet: VideoEditBottomSheet? = null
    var shareTargetsSpinnerAdapter: ShareSpinnerAdapter? = null
        private set
    /**
     * One-shot flag: when set, the next onItemSelected call is swallowed and the flag cleared, so
     * a selection the code makes itself isn't treated as a user choice.
     */
    var isSpinnerPaused = false

    @Inject
    lateinit var videoSpeedManager: VideoSpeedManager

    @Inject
    lateinit var featureFlags: FeatureFlags

    // Stays true until the first share target has been handled
    private var isFirstShare = true
    /**
     * Starting delay for the retry loop; it is doubled before each wait, so the waits run 200,
     * 400, 800, 1600 and 3200.
     */
    private var retryDelay = 100L

    /**
     * Activity-scoped, so its state survives this fragment's view and is visible to other
     * fragments of the same activity, while processVideoViewModel below belongs to this fragment
     * alone.
     */
    private val shareEditViewModel: ShareEditVideoViewModel by activityViewModels()
    private val processVideoViewModel: ProcessVideoViewModel by viewModels()

    /**
     * Spinner rows; their positions are used as enum ordinals elsewhere, so this order has to
     * match the declaration order of the spinner enum.
     */
    private var shareTargets = mutableListOf(ShareActionSpinnerType.THIS_NOTE, ShareActionSpinnerType.CURRENT_STREAK)
    /**
     * Candidate targets in display order; rebuildShareTargets filters them by installed package.
     */
    private val shareTargetsList by lazy { listOf(
        ShareAppType.SNAPCHAT,
        ShareAppType.INSTAGRAM,
        ShareAppType.TIKTOK,
        ShareAppType.GOOGLE,
        ShareAppType.WHATSAPP,
        ShareAppType.DEVICE
    )}
    /**
     * The list handed to shareAdapter in onViewCreated; rebuildShareTargets clears and refills
     * this same instance.
     */
    private val shareTargetsAvailable = arrayListOf<ShareAppType>()


    /**
     * Hands both view models to the base fragment.
     */
    override fun getTrackables(): List<BaseViewModel> = listOf(
        shareEditViewModel,
        processVideoViewModel
    )

    private fun resetRetry() {
        retryCount = 0
        retryDelay = 100L
    }

    private fun saveImageToStorage(file: File) {
        // Timestamped name, for example noteit_1700000000000.jpg, so repeated saves don't collide.
        val fileName = "noteit_" + System.currentTimeMillis() + ".jpg"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToMediaStoreQ(
                fileName,
                file,
                "image/jpg",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
        }else saveImageLegacy(fileName, file)
    }

    private fun saveImageLegacy(fileName: String, file: File) {
        val values = ContentValues()
        // Public Pictures folder on external storage; only its path is used, written into the DATA
        // column below.
        val rootPath = Environment.getExternalStorageDirectory().absolutePath +
                File.separator + Environment.DIRECTORY_PICTURES
        val imageFile = File(rootPath, fileName)

        values.apply {
            put(MediaStore.Images.Media.TITLE, fileName)
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            // MediaStore expects DATE_ADDED in seconds, hence the division of the millisecond
            // clock by 1000.
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.MediaColumns.DATA, imageFile.absolutePath)
        }


        var imageUri: Uri? = null
        try {
            // A null insert result returns at once, leaving nothing to clean up.
            imageUri = activity?.contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            ) ?: return
            // Opens the new row for writing; if the resolver hands back null, the row stays empty
            // and no bytes are copied.
            val pdf = activity?.contentResolver?.openFileDescriptor(imageUri, "w")
            if (pdf != null) {
                shareEditViewModel.copyFileToDescriptor(pdf, file)
            }

        } catch (e: Exception) {
            // Removes the half-created row on any failure so an empty entry isn't left in the
            // gallery.
            imageUri?.let { activity?.contentResolver?.delete(it, null, null) }
            e.printStackTrace()
        }
    }

    /**
     * Q and later path, used for both images and videos; the MIME type and collection URI decide
     * which media table gets the row.
     */
    private fun saveToMediaStoreQ(
        fileName: String,
        file: File,
        mimeType: String,
        externalContentUri: Uri
    ){
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // Both images and videos land under DCIM here, unlike the legacy paths that use
            // Pictures and Movies.
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }

        // Returns quietly when the fragment has no context, as after detaching.
        val contentResolver = context?.contentResolver ?: return
        val collectionUri =
            contentResolver.insert(externalContentUri, values) ?: return

        try {
            val inputStream = FileInputStream(file)
            shareEditViewModel.copyStreamToUri(contentResolver, collectionUri, inputStream)
        } catch (e: Exception) {
            // Same cleanup as the legacy path: the inserted row is deleted if the copy throws.
            contentResolver.delete(collectionUri, null, null)
            e.printStackTrace()
        }

    }


    /**
     * Passes the streak's drawing videos to the processing view model, which processImages later
     * renders from.
     */
    private fun applyDrawings(file: List<DrawingVideo>?) {
        processVideoViewModel.setDrawingVideos(file)
    }

    private fun saveVideoToStorage(file: File) {
        // Same naming scheme as images, with the mp4 extension.
        val fileName = "noteit_" + System.currentTimeMillis() + ".mp4"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToMediaStoreQ(
                fileName,
                file,
                "video/mp4",
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )
        }else saveVideoLegacy(fileName, file)

    }

    /**
     * Pre-Q counterpart of saveImageLegacy: it targets the Movies folder and the video table, with
     * the same insert, write and delete-on-failure steps.
     */
    private fun saveVideoLegacy(fileName: String, file: File) {
        val values = ContentValues()
        val rootPath = Environment.getExternalStorageDirectory().absolutePath +
                File.separator + Environment.DIRECTORY_MOVIES
        val videoFile = File(rootPath, fileName)

        values.apply {
            put(MediaStore.Video.Media.TITLE, fileName)
            put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.MediaColumns.DATA, videoFile.absolutePath)
        }


        var videoUri: Uri? = null
        try {
            videoUri = activity?.contentResolver?.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values
            ) ?: return
            val pdf = activity?.contentResolver?.openFileDescriptor(videoUri, "w")
            if (pdf != null) {
                shareEditViewModel.copyFileToDescriptor(pdf, file)
            }

        } catch (e: Exception) {
            videoUri?.let { activity?.contentResolver?.delete(it, null, null) }
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when no drawing is selected or its image URL is empty, so the previous preview
     * stays on screen.
     */
    private fun loadDrawingPreview() {
        val drawing = shareEditViewModel.selectedDrawing() ?: return
        val previewPath = drawing.imageUrl
        if (previewPath.isNotEmpty()) {
            val imageModel = previewPath.toGlideModel()
            Glide.with(this)
                .load(imageModel)
                .apply(imageRequestOptions())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(binding.imageDrawable)
        }
    }

    /**
     * Priority order: a locally edited video first, then the drawing's remote video, otherwise no
     * video at all, so the duration becomes 0 and the edit button is hidden.
     */
    private fun showEditOrRetry() = with(binding) {
        val drawing = shareEditViewModel.selectedDrawing()
        if (drawing != null) {
            val lastEditedVideo = shareEditViewModel.lastEditedVideo()
            if (lastEditedVideo != null) {
                shareEditViewModel.loadVideo(lastEditedVideo)
            } else if (!drawing.videoUrl.isNullOrBlank()) {
                shareEditViewModel.downloadVideo(drawing)
            } else {
                shareEditViewModel.setVideoDuration(0)
                btnEditVideo.makeInvisible()
            }
        }
    }

    private fun onShareTargetSelected(target: ShareAppType) {
        // Taps are ignored while rendering runs; isFirstShare is also left unchanged in that case.
        if (processVideoViewModel.isProcessing()) return
        // Any switch to or from TikTok marks the output stale, because that target gets its own
        // render; switches between other targets keep the existing file.
        if (target != shareEditViewModel.shareTarget()) {
            if (target == ShareAppType.TIKTOK) isRefreshing = true
            else if (shareEditViewModel.shareTarget() == ShareAppType.TIKTOK) isRefreshing = true
        }
        shareEditViewModel.setShareTarget(target)
        processVideoViewModel.setShareTarget(target)
        analytics.trackShareTarget(target)
        val drawing = shareEditViewModel.selectedDrawing()
        if (drawing != null) {
            val sharePreview = processVideoViewModel.outputVideoFile()
            // Fast path: a finished output that isn't stale is shared as is.
            if (sharePreview.exists() && !isRefreshing) {
                shareToTarget(sharePreview, target)
            } else {
                val processedVideo = processVideoViewModel.processedVideoFile()
                val shareVideo = processVideoViewModel.renderedVideoFile()
                // Picks the best source to render from: the processed file, otherwise the rendered
                // file, otherwise the view model's last edited video.
                val editedVideo = if (processedVideo.exists()) processedVideo else if(shareVideo.exists()) shareVideo else null
                val lastEdited = editedVideo?: shareEditViewModel.lastEditedVideo()
                if (lastEdited != null) {
                    val spinnerType = shareEditViewModel.spinnerState.value?.peekContent()
                    // The callback shares sharePreview, the output-file path read before
                    // processing began, not a value returned by processVideo.
                    processVideoViewModel.processVideo(lastEdited, spinnerType) {
                        onProcessedTargetReady(sharePreview, target)
                    }
                } else if (drawing.imageUrl.isNotBlank()) {
                    // The cached image is reused only from the second tap on and only when nothing
                    // is stale; otherwise createShareVideo is asked to build fresh content.
                    if (drawingShareManager.imageFile().exists() && !isFirstShare && !isRefreshing) {
                        shareFile(drawingShareManager.imageFile())
                    } else {
                        val state = shareEditViewModel.spinnerState.value?.peekContent()
                        shareEditViewModel.createShareVideo(drawing, state)
                    }
                }
            }
            // Cleared after any attempt so the next tap can use the fast path again.
            isRefreshing = false
        }
        isFirstShare = false
    }

    private fun onProcessedTargetReady(file:File, target: ShareAppType) {
        shareToTarget(file, target)
    }

    /**
     * DEVICE saves straight to the media store; every other target goes through shareToSocial.
     */
    private fun shareToTarget(
        file: File,
        target: ShareAppType
    ) {
        if (target == ShareAppType.DEVICE) {
            saveVideoToStorage(file)
            return
        }
        shareToSocial(file)
    }

    private fun shareToSocial(file: File) {
        // Switches on the view model's current target, not on a parameter; onShareTargetSelected
        // sets that target before any file reaches here.
        when (shareEditViewModel.shareTarget()) {
            ShareAppType.SNAPCHAT -> shareVideoToSnapchat(file)
            ShareAppType.GOOGLE -> shareToGoogle(file)
            ShareAppType.TIKTOK -> {
                val activity = activity ?: return
                activity.shareVideoToTikTok(file)

            }
            else -> {
                // A target with no package name shares nothing.
                val packageName = shareEditViewModel.shareTarget()?.packageName?: return
                shareToApp(file, packageName)
            }
        }
    }

    /**
     * Sends a still photo through the Snapchat Creative Kit; any failure while building or sending
     * becomes a dismissible alert.
     */
    private fun shareImageToSnapchat(file: File) {
        val api = SnapCreative.getApi(requireContext())
        val mediaFactory = SnapCreative.getMediaFactory(requireContext())
        try {
            val media = mediaFactory.getSnapPhotoFromFile(file)
            val content = SnapPhotoContent(media)
            api.send(content)
        }catch (e: Exception) {
            var title = getString(R.string.default_error_label)
            var message = getString(R.string.default_error_message)

            // Only SnapMediaSizeException gets the specific media-size message. Any other exception
            // falls back to the generic error text.
            if (e is SnapMediaSizeException) {
                title = getString(R.string.oops_android)
                message = getString(R.string.snapchat_media_size_error)
            }

            // The OK label comes from the system's own resources, not from the app's strings.
            val ok: String = Resources.getSystem().getString(android.R.string.ok)
            activity?.let {
                AlertDialog.Builder(it)
                    .apply {
                        setTitle(title)
                        setMessage(message)
                        setCancelable(true)
                        ok?.let { it1 ->
                            setPositiveButton(it1) { dialog, _ ->
                                dialog.dismiss()
                            }
                        }
                        setOnDismissListener {
                        }
                    }.show()
            }
        }
    }

    /**
     * Video counterpart of shareImageToSnapchat, with an extra message for a clip the kit rejects
     * as too long.
     */
    private fun shareVideoToSnapchat(file: File) {
        val api = SnapCreative.getApi(requireContext())
        val mediaFactory = SnapCreative.getMediaFactory(requireContext())
        try {
            val media = mediaFactory.getSnapVideoFromFile(file)
            val content = SnapVideoContent(media)
            api.send(content)
        }catch (e: Exception) {
            var title = getString(R.string.default_error_label)
            var message = getString(R.string.default_error_message)
            // SnapMediaSizeException maps to the size message and SnapVideoLengthException to the
            // length message. Any other exception keeps the generic text.
            when(e) {
                is SnapMediaSizeException -> {
                    title = getString(R.string.oops_android)
                    message = getString(R.string.snapchat_media_size_error)
                }
                is SnapVideoLengthException -> {
                    title = getString(R.string.oops_android)
                    message = getString(R.string.snapchat_video_lenght_error)
                }
            }

            val ok: String = Resources.getSystem().getString(android.R.string.ok)
            activity?.let {
                AlertDialog.Builder(it)
                    .apply {
                        setTitle(title)
                        setMessage(message)
                        setCancelable(true)
                        ok?.let { it1 ->
                            setPositiveButton(it1) { dialog, _ ->
                                dialog.dismiss()
                            }
                        }
                        setOnDismissListener {
                        }
                    }.show()
            }
        }
    }

    /**
     * Puts the static image back in place of the video and restarts the progress bar from 0 while
     * a render runs.
     */
    private fun showProcessing() {
        binding.noteitVideoView.hideVideo()
        binding.imageDrawable.show()
        binding.noteitVideoView.setProgress(0)
        binding.noteitVideoView.showProgress()
    }

    /**
     * Cancels both the view model's job and every running FFmpeg session; it can run after the
     * view is gone, as in the retry loop, because it reads bindingOrNull.
     */
    fun stopProcessing() {
        Log.d("VIDEO_PROCESSING", "STOPPED PROCESSING")
        bindingOrNull?.noteitVideoView?.hideProgress()
        processVideoViewModel.cancelProcessing()
        com.arthenica.ffmpegkit.FFmpegKit.cancel()
    }

    // Doubles the raw percentage up to 90, then compresses the rest into 90..100
    private fun updateProgress(progress: Int): Int =
        if(progress*2 > 90) 90 + (progress-45) * 10 / 55 else progress*2


    private fun setupFFmpegProgress() {
        // The callback lives in FFmpegKit's global configuration and is cleared in onDestroyView;
        // it reports elapsed media time, turned here into a percentage of the view model's total
        // duration.
        FFmpegKitConfig.enableStatisticsCallback { statistics ->
            val fraction =
                statistics.time.toDouble() / processVideoViewModel.totalDuration() * 100
            // Statistics arrive off the main thread, so the view update is posted to the UI
            // thread.
            activity?.runOnUiThread {
                // Worked example: a raw 30 shows 60, 45 shows 90, 72 shows 90 + 27 * 10 / 55 = 94,
                // and 100 shows 100.
                bindingOrNull?.noteitVideoView?.setProgress(updateProgress(fraction.toInt()))
            }
        }
    }

    private fun refreshDrawingFromStore() {
        val drawing = shareEditViewModel.selectedDrawing()?:return
        // Re-renders the selected drawing's video with the current edit options; nothing happens
        // when no drawing is selected.
        processVideoViewModel.processDrawingVideo(drawing, shareEditViewModel.editOptions().current())
    }

    /**
     * Keeps every candidate whose package is installed or that has no package name, in the order
     * of shareTargetsList.
     */
    private fun rebuildShareTargets() {
        shareTargetsAvailable.clear()
        shareTargetsList.forEach {
            val appPackage = it.packageName
            if (appPackage == null || requireContext().isAppInstalled(appPackage)) shareTargetsAvailable.add(it)
        }
        // The size is checked once, before any insertion, so a short list can grow by up to two
        // entries.
        if (shareTargetsAvailable.size <= 3) {
            if (shareTargetsAvailable.none { it == ShareAppType.TIKTOK }) {
                shareTargetsAvailable.add(0, ShareAppType.TIKTOK)
            }
            if (shareTargetsAvailable.none { it == ShareAppType.WHATSAPP }) {
                // Inserts before the last entry; for example, GOOGLE and DEVICE become TIKTOK and
                // GOOGLE after the first insert, then TIKTOK, GOOGLE, WHATSAPP, DEVICE.
                shareTargetsAvailable.add(shareTargetsAvailable.size - 1, ShareAppType.WHATSAPP)
            }
        }

    }

    /**
     * Runs when the edit screen reports Finished. In image mode with drawings, it applies them and
     * starts the retry loop from zero; in video mode, it re-renders the note; in image mode with
     * an empty list, nothing happens.
     */
    private fun onDrawingVideosLoaded(state: VideoEditScreen.Finished) {
        val drawingVideos = state.drawingVideos
        if (!drawingVideos.isNullOrEmpty() && shareEditViewModel.editMediaType() == EditMediaType.IMAGES) {
            applyDrawings(drawingVideos)
            resetRetry()
            retryProcessing()
        } else if (shareEditViewModel.editMediaType() == EditMediaType.VIDEO) {
            refreshDrawingFromStore()
        }
    }

    /**
     * Still-image counterpart of shareToSocial, again switching on the view model's target; the
     * default branch hands the target's package name, which may be null, to the share manager.
     */
    private fun shareFile(file: File) {
        when {
            shareEditViewModel.shareTarget() == ShareAppType.DEVICE -> {
                shareEditViewModel.saveImage(file)
            }
            shareEditViewModel.shareTarget() == ShareAppType.SNAPCHAT -> {
                shareImageToSnapchat(file)
            }
            shareEditViewModel.shareTarget() == ShareAppType.TIKTOK -> {
                val activity = activity ?: return
                activity.shareImageToTikTok(file)
            }
            else -> {
                drawingShareManager.shareImage(shareEditViewModel.shareTarget()?.packageName)
            }
        }
    }

    private fun retryProcessing() {
        // While a render is still running, each pass cancels it and schedules another check after
        // a doubled delay, up to 5 times; after that, or once nothing is running, processing
        // starts fresh.
        if (processVideoViewModel.isProcessing() && retryCount < 5) {
            retryCount++
            retryDelay *= 2
            stopProcessing()
            delay(retryDelay) {
                // A check that fires after the view has been destroyed does nothing.
                if (bindingOrNull != null) retryProcessing()
            }
            return
        }
        resetRetry()
        val drawings = processVideoViewModel.drawings()
        if (drawings.isNotEmpty()) {
            // The first streak drawing becomes the selection so the preview matches what is being
            // rendered.
            shareEditViewModel.selectDrawing(drawings[0])
            loadDrawingPreview()
        }
        processVideoViewModel.processImages(shareEditViewModel.editOptions().current())
    }

    private fun showNoteitVideo(uri: String) {
        binding.noteitVideoView.setVideo(uri)
    }

    private fun bindClicks() {
        binding.btnEditVideo.setOnClickListener {
            // The note choice edits the note's video, while the streak choice edits the sequence
            // of images; the Editing screen then opens the sheet through the screen observer.
            shareEditViewModel.setEditMediaType(if (shareEditViewModel.spinnerState.value?.peekContent() == ShareActionSpinnerType.THIS_NOTE) EditMediaType.VIDEO else EditMediaType.IMAGES)
            shareEditViewModel.setScreen(VideoEditScreen.Editing())

        }

        binding.btnBack.setOnClickListener {
            analytics.trackBackClicked()
            // Records the tap, then lets the activity handle back navigation.
            activity?.onBackPressed()
        }
    }

    /**
     * EventObserver-wrapped events fire once per event; the screen and spinnerLoadingState
     * observers react to every value.
     */
    private fun observeViewModels() {
        shareEditViewModel.screen.observe(viewLifecycleOwner) { state ->
            when (state) {
                is VideoEditScreen.Editing -> showEditSheet()
                is VideoEditScreen.Finished -> onDrawingVideosLoaded(state)
                else -> Unit
            }
        }

        shareEditViewModel.videoFileEvent.observe(viewLifecycleOwner, EventObserver { file: File ->
            binding.btnEditVideo.show()
            // Stores the file, starts playback and publishes the duration that the edit controls
            // read.
            shareEditViewModel.setVideoFile(file)
            showNoteitVideo(file.path)
            // Integer division truncates, so a 12,500 duration becomes 12.
            val videoTime = (file.videoDuration(requireContext()) / 1000).toInt()
            shareEditViewModel.setVideoDuration(videoTime)
        })

        processVideoViewModel.rawVideoEvent.observe(viewLifecycleOwner, EventObserver { videoFile: File ->
            isRefreshing = false
            showNoteitVideo(videoFile.path)
        })

        processVideoViewModel.videoInvalidatedEvent.observe(viewLifecycleOwner, EventObserver { _: File ->
            isRefreshing = true
            refreshDrawingFromStore()
        })

        processVideoViewModel.processedVideoEvent.observe(viewLifecycleOwner, EventObserver { videoFile: File ->
            isRefreshing = true
            showNoteitVideo(videoFile.path)
        })

        shareEditViewModel.saveVideoEvent.observe(viewLifecycleOwner, EventObserver { videoFile: File ->
            saveVideoToStorage(videoFile)
        })

        shareEditViewModel.saveImageEvent.observe(viewLifecycleOwner, EventObserver { file: File ->
            saveImageToStorage(file)
        })

        shareEditViewModel.tikTokShareEvent.observe(viewLifecycleOwner, EventObserver { videoFile: File ->
            activity?.shareVideoToTikTok(videoFile)
        })

        shareEditViewModel.shareFileEvent.observe(viewLifecycleOwner, EventObserver { drawingVideo: File ->
            shareToSocial(drawingVideo)
        })

        shareEditViewModel.savedEvent.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            val layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.TOP
            // Only the top margin changes, moving the alert 40 below where it would otherwise sit
            // under the top edge.
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin + 40,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            activity?.let {
                it.showTopAlert(
                    binding.root,
                    getString(R.string.saved_alert_android),
                    layoutParams = layoutParams
                )
            }
        })

        shareEditViewModel.loading.observe(viewLifecycleOwner, EventObserver { state: ProgressBarState ->
            when (state) {
                ProgressBarState.Idle -> {
                    binding.loadingContainer.hide()

                }

                ProgressBarState.Loading -> {
                    binding.loadingContainer.show()
                }
                else -> Unit
            }
        })

        processVideoViewModel.processingFailedEvent.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            val title = getString(R.string.video_failed_title_android)
            val message = getString(R.string.video_processing_failed_description_android)
            val ok: String = Resources.getSystem().getString(android.R.string.ok)
            activity?.let {
                AlertDialog.Builder(it)
                    .apply {
                        setTitle(title)
                        setMessage(message)
                        setCancelable(true)
                        ok?.let { it1 ->
                            setPositiveButton(it1) { dialog, _ ->
                                dialog.dismiss()
                            }
                        }
                        setOnDismissListener {
                        }
                    }.show()
            }
        })

        shareEditViewModel.bitmapEvent.observe(viewLifecycleOwner, EventObserver { bitmap: Bitmap ->
            val image = drawingShareManager.saveBitmap(bitmap)
            shareFile(image)
        })

        processVideoViewModel.processingClearedEvent.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            shareEditViewModel.setEditing(false)
        })

        processVideoViewModel.progressState.observe(viewLifecycleOwner, EventObserver { state: ProgressBarState ->
            when (state) {
                // Only Loading and Idle change the video view's progress; other states are
                // ignored.
                ProgressBarState.Loading -> {
                    showProcessing()
                }
                ProgressBarState.Idle -> {
                    binding.noteitVideoView.hideProgress()
                }
                else -> Unit
            }
        })

        shareEditViewModel.spinnerState.observe(viewLifecycleOwner, EventObserver { spinnerState: ShareActionSpinnerType ->
            val shareTarget = binding.sharePickerSpinner.selectedItem as ShareActionSpinnerType
            // Highlight position equals the enum ordinal, which relies on the order of
            // shareTargets.
            shareTargetsSpinnerAdapter?.setSelectedPosition(spinnerState.ordinal)
            // When the widget is out of step, only its selection is moved; the listener in
            // setupSpinner feeds that row back through selectSpinnerType, and the work below runs
            // on the next, matching emission.
            if (shareTarget != spinnerState) {
                binding.sharePickerSpinner.setSelection(spinnerState.ordinal)
                return@EventObserver
            }

            when (spinnerState) {
                ShareActionSpinnerType.THIS_NOTE -> {
                    // Switching back to the single note discards streak rendering and restores the
                    // copy taken at view creation.
                    isRefreshing = true
                    processVideoViewModel.setStreakMode(false)
                    processVideoViewModel.reset()
                    shareEditViewModel.selectDrawing(currentDrawing?.copy())
                    loadDrawingPreview()
                    // With no remote video, the static image is shown instead of an empty player.
                    if (shareEditViewModel.selectedDrawing()?.videoUrl.isNullOrEmpty()) {
                        binding.noteitVideoView.hideVideo()
                        binding.imageDrawable.show()
                    }
                    showEditOrRetry()
                }
                ShareActionSpinnerType.CURRENT_STREAK -> {
                    // Streak sharing always renders from images, and the edit button is shown for
                    // it.
                    shareEditViewModel.setEditMediaType(EditMediaType.IMAGES)
                    binding.btnEditVideo.show()
                }
                else -> Unit
            }
        })

        // While streak drawings load, the spinner keeps its space but is invisible; if none are
        // found, the label reads as this note and the spinner is removed.
        shareEditViewModel.spinnerLoadingState.observe(viewLifecycleOwner) { state ->
            when (state) {
                ProgressBarState.Idle -> {
                    binding.progressBarSpinner.hide()
                    val drawings = shareEditViewModel.streakDrawings.value?.peekContent()
                    if (drawings.isNullOrEmpty()) {
                        binding.shareLabel.setText("share: " + getString(R.string.this_note))
                        binding.sharePickerSpinner.hide()
                    } else {
                        binding.sharePickerSpinner.show()
                    }
                }
                ProgressBarState.Loading -> {
                    binding.sharePickerSpinner.makeInvisible()
                    binding.progressBarSpinner.show()
                }
                else -> Unit
            }
        }
    }

    private fun setupSpinner() {
        // Clears earlier state and starts on THIS_NOTE each time the view is built.
        shareEditViewModel.clearState()
        shareEditViewModel.selectSpinnerType(ShareActionSpinnerType.THIS_NOTE)
        binding.shareLabel.setText("share: ")
        shareTargetsSpinnerAdapter = ShareSpinnerAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            shareTargets
        )
        val spinner = binding.sharePickerSpinner
        with(spinner) {
            adapter = shareTargetsSpinnerAdapter
            // Selects the first row without animation.
            setSelection(0, false)
            gravity = Gravity.CENTER
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    // Swallows the selection made by the revert below, so it isn't re-handled as a
                    // user choice.
                    if (isSpinnerPaused) {

                        isSpinnerPaused = false
                        return
                    }
                    // A spinner change abandons a render that isn't part of an open edit session.
                    if (processVideoViewModel.isProcessing() && !shareEditViewModel.isEditing()) {
                        shareEditViewModel.setEditing(false)
                        this@VideoShareFragment.stopProcessing()
                    }
                    val shareTarget = binding.sharePickerSpinner.selectedItem as ShareActionSpinnerType
                    // Going from the note to the streak doesn't switch at once: it opens the
                    // editor in image mode and puts the spinner back on THIS_NOTE until the editor
                    // reports Finished.
                    if (shareTarget == ShareActionSpinnerType.CURRENT_STREAK
                        && shareEditViewModel.spinnerState.value?.peekContent() ==
                        ShareActionSpinnerType.THIS_NOTE
                    ) {
                        shareEditViewModel.setScreen(VideoEditScreen.Editing())
                        isSpinnerPaused = true
                        shareEditViewModel.setEditMediaType(EditMediaType.IMAGES)
                        binding.sharePickerSpinner.setSelection(ShareActionSpinnerType.THIS_NOTE.ordinal)
                        return
                    }
                    shareEditViewModel.selectSpinnerType(shareTarget)
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }

            }
        }
    }

    /**
     * Rebuilding here picks up apps installed or removed while the screen was away, then tells the
     * adapter that the shared list changed.
     */
    override fun onResume() {
        rebuildShareTargets()
        shareAdapter.notifyDataSetChanged()
        onScreenResumed()
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Fills the target list before onViewCreated hands it to the adapter.
        rebuildShareTargets()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // FFmpegKit's statistics callback is global and captures this fragment, so it is removed
        // along with the view.
        FFmpegKitConfig.enableStatisticsCallback(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.let {
            it.setStatusBarColor(R.color.blue_005E64)
        }
        analytics = AnalyticsTracker((activity as? MainActivity)?.tracker)
        analytics.trackScreenOpened()
        // A copy, so later changes to the selection don't alter the drawing that THIS_NOTE
        // restores.
        currentDrawing = shareEditViewModel.selectedDrawing()?.copy()
        drawingShareManager = DrawingShareManager(requireContext(), requireContext().cacheDir, ShareFileHelper())
        // No target starts out selected, so the first tap always counts as a change.
        shareEditViewModel.setShareTarget(null)
        processVideoViewModel.setShareTarget(null)
        processVideoViewModel.reset()
        bindClicks()
        // Observers are registered before setupSpinner and loadShareDrawings publish their first
        // states.
        observeViewModels()
        setupLifecycleForView()
        setupSpinner()
        // The notes the edit sheet offers (the monthly recap's go straight to the video).
        shareEditViewModel.loadShareDrawings()
        setupFFmpegProgress()

        // The adapter is given the same list instance that rebuildShareTargets refills.
        shareAdapter = ShareAdapter( shareTargetsAvailable, ::onShareTargetSelected )
        val onRecyclerTouch = object : RecyclerView.OnItemTouchListener {
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            // Tracks presses only and returns false, so the RecyclerView still scrolls and
            // dispatches clicks itself.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        shareAdapter.setPressedItem(null)
                        // From the first touch on, the parent is asked not to take over the
                        // gesture, and any earlier highlight is cleared.
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_UP -> {
                        // The adapter resolves the release against the item under the finger.
                        shareAdapter.onTouchUp(e)
                    }

                    else -> {}
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        }

        binding.shareRecycler.addOnItemTouchListener(onRecyclerTouch)
        binding.shareRecycler.adapter = shareAdapter
    }

    private fun setupLifecycleForView() {
        // Ties the player to the view's lifecycle rather than the fragment's, so playback follows
        // view creation and destruction.
        binding.noteitVideoView.setLifecycleOwner(viewLifecycleOwner)
    }

    private fun showEditSheet() {
        if (videoEditBottomSheet == null) {
            videoEditBottomSheet = VideoEditBottomSheet()
        }
        // Shows the sheet only when no fragment with this tag is present and the instance isn't
        // already added, so repeated Editing states don't open it twice.
        if (childFragmentManager.findFragmentByTag("VideoEditBottomSheet") == null) {
            if (videoEditBottomSheet?.isAdded == false) {
                videoEditBottomSheet?.show(childFragmentManager, "VideoEditBottomSheet")
            }
        }
    }
}

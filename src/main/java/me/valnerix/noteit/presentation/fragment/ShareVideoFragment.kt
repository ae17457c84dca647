/*
 * Runs a share sheet for one drawing: it previews the drawing's image and video, lists share
 * targets, and sends the result to the chosen app or the device gallery. On view creation it
 * builds the targets, asks ShareVideoViewModel for a local or remote video, and wires observers on
 * both fragment view models and the activity-scoped HomeShareSheetViewModel. A target tap goes
 * through setShareOption. That either reuses the processed file, asks ProcessVideoViewModel to
 * process a source file and then shares, or takes the image route (loadDrawingFile, then
 * shareBitmap, then shareFile). The flags pendingVideoRefresh, firstShare and sharing carry state
 * between these callbacks.
 */
package me.valnerix.noteit.presentation.fragment

import adapter.ShareOptionsAdapter
import app.ui.util.makeInvisible
import adapter.ShareSpinnerAdapter
import android.content.ContentValues
import android.content.res.Resources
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
import base.ViewModelClearable
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.Statistics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.snap.creativekit.SnapCreative
import com.snap.creativekit.exceptions.SnapMediaSizeException
import com.snap.creativekit.exceptions.SnapVideoLengthException
import com.snap.creativekit.models.SnapPhotoContent
import com.snap.creativekit.models.SnapVideoContent
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ShareVideoBinding
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.hide
import app.ui.util.createSwipeRefresh
import app.ui.util.shareVideoTo as shareFileToApp
import app.ui.util.shareFileToTikTok as shareImageToTikTok
import extensions.shareToGoogle
import app.ui.util.shareFileToDefault as shareVideoToTikTok
import app.ui.util.show
import extensions.toStorageRef
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.domain.model.DrawingVideo
import me.valnerix.noteit.domain.model.MediaType
import app.model.SpinnerState as ShareActionSpinnerType
import share.ShareEvent
import app.model.ImageType as ShareTarget
import me.valnerix.noteit.domain.model.VideoSpeedsAllowedEnum as SpeedOption
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.ShareVideoSpeedBottomSheet
import me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel
import me.valnerix.noteit.presentation.viewmodel.ProcessVideoViewModel
import me.valnerix.noteit.presentation.viewmodel.ShareVideoViewModel
import me.valnerix.noteit.util.runAfterDelay
import preferences.AppPreferences
import app.comments.model.LoadingState as LoadState
import tracking.ShareAnalytics
import app.core.ImageShareManager as DrawingShareManager
import app.core.EventObserver
import app.core.ImageCompressor as ShareResultHandler
import utils.durationMillis
import app.core.isPackageInstalled as isAppInstalled
import utils.showSnackbar
import app.video.VideoSpeedManager
import java.io.File
import javax.inject.Inject

/**
 * Hilt injects videoSpeedManager and appPreferences. drawingShareManager and analytics are built
 * by hand in onViewCreated, so neither may be used before that callback has run.
 */
@AndroidEntryPoint
class ShareVideoFragment: Hilt_ShareVideoFragment<ShareVideoBinding>(R.layout.bottom_sheet_share_video) {
    /**
     * Built in onViewCreated. onResume calls notifyDataSetChanged on it, which depends on
     * onViewCreated having run first.
     */
    private lateinit var shareAdapter: ShareOptionsAdapter
    /**
     * The adapter receives this same list instance, so loadShareOptions refills it in place rather
     * than replacing it.
     */
    private val shareOptions = ArrayList<ShareTarget>()
    private val getShareVideoViewModel by viewModels<ShareVideoViewModel>()
    private val getProcessVideoViewModel by viewModels<ProcessVideoViewModel>()
    /**
     * Activity-scoped, so spinner state, the selected drawing and the sharing flags are shared
     * with the host screen.
     */
    private val homeShareSheetViewModel by activityViewModels<HomeShareSheetViewModel>()
    /**
     * One-shot flag. It is set when the spinner listener snaps the selection back to THIS_NOTE,
     * and the next onItemSelected call clears it and returns without acting.
     */
    var sharing = false
    /**
     * Counts retries in retryProcessing, which allows five. resetRetryState sets it back to 0.
     */
    private var retryCount = 0
    /**
     * Doubled before each retry, so five retries wait 200, 400, 800, 1600 and 3200 ms.
     * resetRetryState restores 100.
     */
    private var retryDelayMillis = 100L
    private lateinit var analytics: ShareAnalytics
    /**
     * Stays true until the first setShareOption call ends. While it is true, the image route never
     * reuses a cached image file.
     */
    private var firstShare = true
    /**
     * When true, the processed video counts as stale and setShareOption processes it again. It is
     * set by target switches to or from TikTok, by the THIS_NOTE spinner branch and by the
     * rawVideoDelete/rawVideoShow events. It is cleared by rawVideoReady and at the end of
     * setShareOption.
     */
    private var pendingVideoRefresh = false

    private var spinnerAdapter: ShareSpinnerAdapter? = null

    /**
     * Spinner positions are matched to ShareActionSpinnerType ordinals
     * (setSelection(state.ordinal)), so this list must follow the enum's ordinal order.
     */
    private var spinnerStates: List<ShareActionSpinnerType> = mutableListOf(
        ShareActionSpinnerType.THIS_NOTE,
        ShareActionSpinnerType.CURRENT_STREAK
    )

    /**
     * Copy of the drawing selected when the view was created. The THIS_NOTE branch hands a fresh
     * copy of it back to the host view model.
     */
    private var originalDrawing: Drawing? = null

    /**
     * Null until showSpeedOptions builds it. Until then, tapping the speed label does nothing.
     */
    private var speedBottomSheet: ShareVideoSpeedBottomSheet? = null

    @Inject
    lateinit var videoSpeedManager: VideoSpeedManager

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Created in onViewCreated with the cache directory. Both the image share route and the cached
     * image file come from it.
     */
    lateinit var drawingShareManager: DrawingShareManager
    private val viewTag = "ShareVideoView"

    override fun getScreenName(): String = viewTag

    companion object

    /**
     * Candidate targets in display order. loadShareOptions keeps entries whose packageName is null
     * and drops apps that are not installed.
     */
    private fun getShareOptions(): List<ShareTarget> = listOf(
        ShareTarget.SNAPCHAT,
        ShareTarget.INSTAGRAM,
        ShareTarget.TIKTOK,
        ShareTarget.GOOGLE,
        ShareTarget.WHATSAPP,
        ShareTarget.DEVICE
    )

    /**
     * Only the two fragment-scoped view models are listed. The activity-scoped
     * HomeShareSheetViewModel is left out.
     */
    override fun getClearableViewModels(): List<ViewModelClearable> = listOf(
        getShareVideoViewModel,
        getProcessVideoViewModel
    )

    /**
     * Runs when processing reports Loading. It stops playback, puts the still image back over the
     * video, and shows the progress indicator from 0.
     */
    private fun resetVideoPreview() {

        hideSpeedLabel()
        with(binding) {
            noteitVideoView.stop()
            imageDrawable.show()
            noteitVideoView.setProgress(0)
            noteitVideoView.showProgress()
        }
    }

    /**
     * Registers a process-wide FFmpegKit callback, which onDestroyView unregisters. Progress is
     * statistics.time as a percent of totalDuration, so the two values must share a unit. For
     * example, time 2000 against 10000 gives 20, which calculateSpeedProgress maps to 40.
     */
    private fun enableStatisticsCallback() {
        FFmpegKitConfig.enableStatisticsCallback { statistics: Statistics ->
            val progress = (statistics.time.toDouble() / getProcessVideoViewModel.totalDuration * 100).toInt()

            // Calculate the speed progress based on the current progress
            val speedProgress = calculateSpeedProgress(progress)

            // Writes to the view binding from the callback. This is only valid while the callback
            // is registered, which ends in onDestroyView.
            binding.noteitVideoView.setProgress(speedProgress)
        }
    }

    /**
     * Rebuilds shareOptions in place from getShareOptions. It runs from onCreateView and again on
     * every onResume.
     */
    private fun loadShareOptions() {
        shareOptions.clear()

        getShareOptions().forEach { option ->
            val pkgName = option.packageName

            // Include only if it's not an app, or if the app is installed
            if (pkgName == null || requireContext().isAppInstalled(pkgName)) {
                shareOptions.add(option)
            }
        }

        // With few installed apps, TikTok and WhatsApp are still offered
        if (shareOptions.size <= 3) {
            // With kept entries [A, B], TikTok goes to index 0, giving [TIKTOK, A, B]. On an empty
            // list it becomes the only entry, so the insert below never uses index -1.
            if (shareOptions.firstOrNull { it == ShareTarget.TIKTOK } == null) shareOptions.add(0, ShareTarget.TIKTOK)
            // WhatsApp goes to index size - 1, just before the last entry. [TIKTOK, A, B] becomes
            // [TIKTOK, A, WHATSAPP, B], so the previous last entry stays last.
            if (shareOptions.firstOrNull { it == ShareTarget.WHATSAPP } == null) shareOptions.add(shareOptions.size - 1, ShareTarget.WHATSAPP)
        }
    }

    /**
     * Routes an image file, produced by the shareBitmap observer or taken from the cached image,
     * by the selected target. Targets other than DEVICE, SNAPCHAT and TIKTOK go to
     * drawingShareManager with the target's packageName, which may be null.
     */
    private fun shareFile(file: File) {
        when (getShareVideoViewModel.getSelectedTarget()) {
            ShareTarget.DEVICE -> {
                getShareVideoViewModel.saveToDevice(file)

            }
            ShareTarget.SNAPCHAT -> {
                shareToSnapchatImage(file)
            }
            ShareTarget.TIKTOK -> {
                activity?.let {
                    // Nothing is shared if the fragment is no longer attached to an activity.
                    it.shareImageToTikTok(file)

                }
            }
            else -> drawingShareManager.shareImage(
                getShareVideoViewModel.getSelectedTarget()?.packageName
            )
        }
    }

    /**
     * The label stays visible but disabled and dimmed to 40% alpha. showSpeedLabel undoes both.
     */
    private fun hideSpeedLabel() {
        binding.txtVideoSpeed.disable()
        binding.txtVideoSpeed.alpha = 0.4F

    }

    private fun loadVideo(path: String) {
        binding.noteitVideoView.setVideo(path)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Fills shareOptions before the view exists, so onViewCreated hands the adapter a
        // populated list.
        loadShareOptions()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun showSpeedLabel() {
        binding.txtVideoSpeed.enable()
        binding.txtVideoSpeed.alpha = 1F

    }

    /**
     * Both buttons only send requests. Editing is signalled to the host through SetSharing(true),
     * and the speed sheet opens on the activity's fragment manager.
     */
    private fun setupClickListeners() {
        with(binding) {
            btnEditVideo.setOnClickListener {
                analytics.trackEditVideoClick()
                // Same event the spinner listener sends when CURRENT_STREAK is picked while the
                // state is THIS_NOTE.
                homeShareSheetViewModel.onEvent(ShareEvent.SetSharing(true))
            }

            txtVideoSpeed.setOnClickListener {
                analytics.trackVideoSpeedClick()
                // Safe call because speedBottomSheet stays null until showSpeedOptions has run
                // with a non-empty speed list.
                speedBottomSheet?.show(requireActivity().supportFragmentManager, "ShareVideoSpeedBottomSheet")
            }
        }
    }

    /**
     * Registers every observer against viewLifecycleOwner. It must run after binding exists and
     * before the loads in onViewCreated.
     */
    private fun observeViewModels() = with(getShareVideoViewModel) {
        videoFile.observe(viewLifecycleOwner, EventObserver { videoFile ->
            val videoPath = videoFile.path
            loadVideo(videoPath)

            // Converts to whole seconds. The toInt calls below drop any fraction, so 3999 ms
            // counts as 3.
            val duration = videoFile.durationMillis(requireContext()) / 1000

            // Videos shorter than 3 s get no speed options. The label keeps whatever state it
            // already had.
            if (duration.toInt() < 3) {
                return@EventObserver
            }

            // A 3 s video looks up speeds as if it were 4 s, but showSpeedOptions still receives
            // the real duration of 3.
            val fixedDuration = if (duration.toInt() == 3) 4 else duration.toInt()
            val speedList = videoSpeedManager.getSpeeds(fixedDuration, MediaType.VIDEO)
            showSpeedOptions(speedList, duration.toInt())
        })


        observeSpinnerState()
        observeVideoViewModel()
    }

    /**
     * Keeps the visible spinner and the host's spinnerState in step. When they differ, it only
     * moves the spinner and returns. The state branch runs only on a notification where both
     * already agree.
     */
    private fun ShareVideoViewModel.observeSpinnerState() {

        homeShareSheetViewModel.spinnerState.observe(viewLifecycleOwner) { state ->
            val currentSelection = binding.sharePickerSpinner.selectedItem as ShareActionSpinnerType

            // The adapter highlight follows the host state even when the spinner still has to
            // move.
            spinnerAdapter?.setSelectedPos(state.ordinal)

            if (currentSelection != state) {
                binding.sharePickerSpinner.setSelection(state.ordinal)
                return@observe
            }

            when (state) {
                ShareActionSpinnerType.THIS_NOTE -> {
                    // Returning to this note marks any processed video stale. It then resets
                    // speed, restarts processing, and restores the original drawing's image and
                    // video.
                    pendingVideoRefresh = true

                    getProcessVideoViewModel.setRefresh(false)
                    resetSpeedToDefault()
                    getProcessVideoViewModel.retry()

                    binding.btnEditVideo.makeInvisible()
                    // A fresh copy is handed over, so the stored original is never the same
                    // instance as the selected drawing.
                    homeShareSheetViewModel.setSelectedDrawing(
                        originalDrawing?.copy()
                    )
                    loadDrawingImage()

                    // Without a video URL, only the still image is shown and the speed label stays
                    // disabled.
                    if (homeShareSheetViewModel.getSelectedDrawing()?.videoUrl.isNullOrEmpty()) {
                        hideSpeedLabel()
                        binding.noteitVideoView.stop()
                        binding.imageDrawable.show()
                    }

                    loadDrawingVideo()
                }
                // The streak choice only reveals the edit button. Nothing is reloaded here.
                ShareActionSpinnerType.CURRENT_STREAK -> binding.btnEditVideo.show()
                else -> Unit
            }
        }
    }


    /**
     * Consumes one-shot events from both view models and from the host. It is an extension on
     * ShareVideoViewModel so that view model's LiveData can be used unqualified.
     */
    private fun ShareVideoViewModel.observeVideoViewModel() {
        with(getProcessVideoViewModel) {
            // A ready raw video becomes the preview and is no longer stale, so the next tap may
            // reuse the processed file.
            rawVideoReady.observe(
                viewLifecycleOwner,
                EventObserver { videoFile ->
                    pendingVideoRefresh = false
                    loadVideo(videoFile.path)
                    binding.txtVideoSpeed.enable()
                })

            // Switches the preview to the fallback video and deletes the raw file. The next
            // setShareOption then falls through to the fallback file.
            rawVideoDelete.observe(
                viewLifecycleOwner,
                EventObserver { fallbackFile ->
                    pendingVideoRefresh = true
                    loadVideo(fallbackFile.path)
                    binding.txtVideoSpeed.enable()
                    if (getProcessVideoViewModel.getRawFile().exists()) {
                        getProcessVideoViewModel.getRawFile().delete()
                    }

                })

            // Same as rawVideoDelete, except the raw file is kept on disk.
            rawVideoShow.observe(
                viewLifecycleOwner,
                EventObserver { fallbackFile ->
                    pendingVideoRefresh = true
                    loadVideo(fallbackFile.path)
                    binding.txtVideoSpeed.enable()

                })
        }

        videoSave.observe(viewLifecycleOwner, EventObserver { saveVideoToGallery(it) })
        imageSave.observe(viewLifecycleOwner, EventObserver { saveImageToGallery(it) })
        // ShareVideoViewModel can ask for a file share directly, bypassing target selection.
        shareFile.observe(viewLifecycleOwner, EventObserver { activity?.let { activity -> activity.shareVideoToTikTok(it) } })
        shareToApp.observe(viewLifecycleOwner, EventObserver { shareToApp(it) })
        saveSuccess.observe(viewLifecycleOwner, EventObserver {

            // Places the snackbar at the top with 40 px of extra top margin. setMargins takes
            // pixels.
            val coordinatorLayoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT

            ).apply {
                gravity = Gravity.TOP
                setMargins(leftMargin, topMargin + 40, rightMargin, bottomMargin)
            }

            activity?.let {
                it.showSnackbar(
                    binding.root,
                    getString(R.string.saved_alert_android),
                    anchorParams = coordinatorLayoutParams
                )
            }
        })


        // The loading overlay appears only for Loading and hides only for Idle. Any other state
        // leaves it as it is.
        loadState.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadState.Idle -> {
                    binding.loadingContainer.hide()
                }
                LoadState.Loading -> {
                    binding.loadingContainer.show()
                }
                else -> {}
            }
        })




        // A processing failure only shows a dismissible dialog. Sharing and spinner state are left
        // untouched.
        getProcessVideoViewModel.processingFailed.observe(viewLifecycleOwner, EventObserver {
            val title = getString(R.string.video_failed_title_android)
            val description = getString(R.string.video_processing_failed_description_android)
            val closeText: String? = Resources.getSystem().getString(android.R.string.ok)

            activity?.let { fragmentActivity ->
                val builder = AlertDialog.Builder(fragmentActivity)
                builder.setTitle(title)
                builder.setMessage(description)
                builder.setCancelable(true)
                if (closeText != null) {
                    builder.setPositiveButton(closeText) { dialog, _ -> dialog.dismiss() }
                }
                builder.setOnDismissListener { }
                builder.show()
            }
        })

        // End of the image route started by loadDrawingFile in setShareOption. The bitmap is
        // written to a file and routed by shareFile.
        getShareVideoViewModel.shareBitmap.observe(viewLifecycleOwner, EventObserver { imageBitmap ->
            val file = drawingShareManager.saveBitmap(imageBitmap)
            shareFile(file)
        })

        // Finished processing clears the host's sharing flag and re-enables the speed label that
        // hideSpeedLabel disabled.
        getProcessVideoViewModel.processingDone.observe(viewLifecycleOwner, EventObserver {
            homeShareSheetViewModel.setSharing(false)
            showSpeedLabel()
        })

        getProcessVideoViewModel.progressBar.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                // Start of processing resets the preview. End of processing only hides the
                // progress indicator.
                LoadState.Loading -> resetVideoPreview()

                LoadState.Idle -> {
                    binding.noteitVideoView.hideProgress()
                }

                else -> {}
            }
        })

        homeShareSheetViewModel.conversationState.observe(viewLifecycleOwner) { c ->
            updateSpinnerVisibility(this@ShareVideoFragment, c)
        }
    }
    /**
     * Receives the fragment explicitly and reaches everything through it. On Idle, if the host's
     * sharing data is null or empty, the spinner is replaced by fixed text. On Loading, the
     * spinner is made invisible, keeping its space, while a progress bar is shown. Other states
     * change nothing.
     */
    private fun updateSpinnerVisibility(shareVideoFragment: ShareVideoFragment, c: LoadState?) {
        when (c) {
            LoadState.Idle -> {
                shareVideoFragment.binding.progressBarSpinner.hide()

                if (shareVideoFragment.homeShareSheetViewModel.getSharing().value
                        ?.data.isNullOrEmpty()
                ) {
                    val share = shareVideoFragment.getString(R.string.share)
                    val thisNote =
                        shareVideoFragment.getString(R.string.this_note)
                    // Produces text such as "<share>: <this_note>", replacing the "Share:" label
                    // set in setupSpinner.
                    shareVideoFragment.binding.txtShare.text = "$share: $thisNote"
                    shareVideoFragment.binding.sharePickerSpinner.hide()
                    return
                }

                shareVideoFragment.binding.sharePickerSpinner.show()
            }

            LoadState.Loading -> {
                shareVideoFragment.binding.sharePickerSpinner.makeInvisible()
                shareVideoFragment.binding.progressBarSpinner.show()
            }

            else -> {}
        }
    }

    /**
     * Builds the note/streak spinner. The selection is set before the listener is attached. The
     * listener sends changes to the host and never applies them locally.
     */
    private fun setupSpinner() {
        with(binding) {
            txtShare.text = getString(R.string.share).plus(":")
            btnEditVideo.makeInvisible()

            spinnerAdapter = ShareSpinnerAdapter(
                requireContext(), android.R.layout.simple_spinner_item, spinnerStates
            )

            with(sharePickerSpinner) {
                adapter = spinnerAdapter
                setSelection(0, false)
                gravity = Gravity.CENTER
                onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long,
                        ) {
                            // Swallows the selection callback that follows the snap-back to
                            // THIS_NOTE below, and clears the flag.
                            if (sharing) {
                                sharing = false
                                return
                            }

                            // Changing the selection cancels running processing unless the host is
                            // in its sharing state.
                            if (getProcessVideoViewModel.isRunning() && !homeShareSheetViewModel.isSharing()) {
                                homeShareSheetViewModel.setSharing(false)
                                stopVideoProcessing()
                            }

                            val selectedNoteState = sharePickerSpinner.selectedItem
                                    as ShareActionSpinnerType

                            // CURRENT_STREAK cannot be picked directly from THIS_NOTE. Instead,
                            // SetSharing(true) is sent to the host and the spinner is moved back,
                            // so the change must come through the host's spinnerState.
                            if (selectedNoteState == ShareActionSpinnerType.CURRENT_STREAK && homeShareSheetViewModel.spinnerState.value == ShareActionSpinnerType.THIS_NOTE) {
                                homeShareSheetViewModel.onEvent(ShareEvent.SetSharing(true))
                                sharing = true
                                sharePickerSpinner.setSelection(ShareActionSpinnerType.THIS_NOTE.ordinal)
                                return
                            }

                            // The host's spinnerState observer, observeSpinnerState, applies the
                            // change.
                            homeShareSheetViewModel.setSpinnerState(selectedNoteState)
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }
                    }
            }
        }
    }


    /**
     * The video view follows the view lifecycle, not the fragment's.
     */
    private fun bindLifecycleOwner() {
        binding.noteitVideoView.setLifecycleOwner(viewLifecycleOwner)
    }

    /**
     * Maps encode progress so the first 45% fills 90% of the bar and the last 55% fills 10%. 20
     * gives 40 and 45 gives 90. 46 gives 90 + 1*10/55 = 90 in integer math. 100 gives 90 +
     * 55*10/55 = 100.
     */
    private fun calculateSpeedProgress(progress: Int): Int {
        val initialSpeedThresholdPercent = 90
        val initialSpeedDuration = 45  // Duration at the initial speed in percent

        return if (progress * 2 <= initialSpeedThresholdPercent) {
            // Regular speed until 90% progress represents 45% video duration
            progress * 2
        } else {
            // Slower progress for the remaining duration
            initialSpeedThresholdPercent + (progress - initialSpeedDuration) * 10 / 55
        }
    }


    /**
     * The name is unique per millisecond. Android Q and later use MediaStore relative paths, and
     * older versions use the legacy path.
     */
    private fun saveImageToGallery(file: File) {
        val fileName = "noteit_${System.currentTimeMillis()}.jpg"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToMediaStore(
                fileName,
                file,
                "image/jpg",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
        } else {
            saveImageToLegacyStorage(fileName, file)
        }
    }

    /**
     * For versions before Q. It inserts a MediaStore row whose DATA column points into the public
     * Pictures directory, opens it for writing, and has ShareVideoViewModel copy the file into the
     * descriptor. Nothing happens when the fragment has no activity.
     */
    private fun saveImageToLegacyStorage(fileName: String, file: File) {
        val values = ContentValues()

        val imageDir = Environment.getExternalStorageDirectory().absolutePath + File.separator +
                Environment.DIRECTORY_PICTURES
        val saveFile = File(imageDir, fileName)

        values.put(MediaStore.MediaColumns.TITLE, fileName)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.MediaColumns.DATA, saveFile.absolutePath)

        var uri: Uri? = null
        try {
            uri = activity?.contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )

            uri?.let {
                val fileDescriptor = activity?.contentResolver?.openFileDescriptor(it, "w")
                fileDescriptor?.let { descriptor ->
                    getShareVideoViewModel.saveWithDescriptor(descriptor, file)
                }
            }
        } catch (e: Exception) {
            // Removes the inserted row if anything failed after the insert, so no empty gallery
            // entry is left behind.
            uri?.let { activity?.contentResolver?.delete(it, null, null) }
            e.printStackTrace()
        }
    }

    // Save media to MediaStore for Android Q and above
    private fun saveToMediaStore(fileName: String, file: File, mimeType: String, contentUri: Uri) {
        // Both images and videos land under DCIM. The function returns quietly if there is no
        // context or the insert returns null.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }

        val contentResolver = context?.contentResolver ?: return
        val uri = contentResolver.insert(contentUri, values) ?: return

        try {
            // The stream is opened here and handed to the view model. This method does not close
            // it.
            val inputStream = file.inputStream()
            getShareVideoViewModel.saveStream(contentResolver, uri, inputStream)
        } catch (e: Exception) {
            // Deletes the already-inserted entry when opening or handing over the stream throws.
            contentResolver.delete(uri, null, null)
            e.printStackTrace()
        }
    }


    /**
     * Same naming and version split as saveImageToGallery, with video/mp4 and the video
     * collection.
     */
    private fun saveVideoToGallery(file: File) {
        val fileName = "noteit_${System.currentTimeMillis()}.mp4"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToMediaStore(
                fileName,
                file,
                "video/mp4",
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )
        } else {
            saveVideoToLegacyStorage(fileName, file)
        }
    }

    /**
     * Video counterpart of saveImageToLegacyStorage. The DATA path points into the public Movies
     * directory.
     */
    private fun saveVideoToLegacyStorage(fileName: String, file: File) {
        val values = ContentValues()

        val videoDir = Environment.getExternalStorageDirectory().absolutePath + File.separator +
                Environment.DIRECTORY_MOVIES
        val saveFile = File(videoDir, fileName)

        values.put(MediaStore.MediaColumns.TITLE, fileName)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.MediaColumns.DATA, saveFile.absolutePath)

        var uri: Uri? = null
        try {
            uri = activity?.contentResolver?.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values
            )

            uri?.let {
                val fileDescriptor = activity?.contentResolver?.openFileDescriptor(it, "w")
                fileDescriptor?.let { descriptor ->
                    getShareVideoViewModel.saveWithDescriptor(descriptor, file)
                }
            }
        } catch (e: Exception) {
            uri?.let { activity?.contentResolver?.delete(it, null, null) }
            e.printStackTrace()
        }
    }

    /**
     * Loads nothing, and leaves the current image, when there is no selected drawing, its imageUrl
     * is empty, or it cannot become a storage reference. Glide ties the load to this fragment's
     * lifecycle.
     */
    private fun loadDrawingImage() {
        with(homeShareSheetViewModel.getSelectedDrawing()) {
            if (this != null && imageUrl.isNotEmpty()) {
                val storageRef = imageUrl.toStorageRef() ?: return
                Glide.with(this@ShareVideoFragment).load(storageRef)
                    .placeholder(this@ShareVideoFragment.createSwipeRefresh())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.imageDrawable)
            }
        }
    }

    /**
     * Source priority is the host's local share file, then the drawing's remote videoUrl. Without
     * either, the speed label is hidden. If no drawing is selected, nothing happens.
     */
    private fun loadDrawingVideo() {
        val drawing = homeShareSheetViewModel.getSelectedDrawing() ?: return

        val file = homeShareSheetViewModel.getShareFile()
        //load local video if available
        if (file != null) {
            getShareVideoViewModel.loadLocalVideo(file)
            return
        }

        val hasVideo = !drawing.videoUrl.isNullOrBlank()

        if (hasVideo) {
            getShareVideoViewModel.loadRemoteVideo(drawing)
            return
        }

        binding.txtVideoSpeed.makeInvisible()
    }


    /**
     * Tap handler for a share target. Taps are ignored while processing runs. Both view models get
     * the target, then either the processed file is shared, a source file is processed first, or
     * the image route is used.
     */
    private fun setShareOption(r: ShareTarget) {
        if (getProcessVideoViewModel.isRunning()) return

        // Moving onto or off TikTok marks the processed video stale. DEVICE to TIKTOK does, for
        // example, but tapping TIKTOK twice does not.
        if (r != getShareVideoViewModel.getSelectedTarget() && (r == ShareTarget.TIKTOK || getShareVideoViewModel.getSelectedTarget() == ShareTarget.TIKTOK)) {
            pendingVideoRefresh = true

        }

        getShareVideoViewModel.setTarget(r)
        getProcessVideoViewModel.setTarget(r)

        analytics.trackShareTargetClick(r)


        val drawing = homeShareSheetViewModel.getSelectedDrawing()

        if (drawing != null) {

            val q = getProcessVideoViewModel.getProcessedFile()

            // The processed file is reused only if it exists and nothing has marked it stale.
            if (q.exists() && !pendingVideoRefresh) {
                shareToAppOrDevice(q, r)

            } else {
                // Source chain: the raw file, then the fallback file if it exists, then the host's
                // share file.
                var file: File? = getProcessVideoViewModel.getRawFile()
                val fallbackFile = getProcessVideoViewModel.getFallbackFile()

                if (file?.exists() != true) {
                    file = fallbackFile.takeIf { it.exists() }
                }

                if (file == null) {
                    file = homeShareSheetViewModel.getShareFile()
                }

                file?.let {
                    // Processing uses the current spinner state. The callback shares from q, the
                    // processed-file path read before processing started.
                    getProcessVideoViewModel.process(it, homeShareSheetViewModel.spinnerState.value) {
                        shareToAppOrDevice(q, r)
                    }
                }

                // Image route, taken only when no video source exists. The cached image is reused
                // only if it exists, this is not the first share, and nothing is stale. Otherwise
                // the drawing is loaded again and arrives through shareBitmap.
                if (file == null && drawing.imageUrl.isNotBlank()) {
                    if (drawingShareManager.getImageFile()
                            .exists() && !firstShare && !pendingVideoRefresh
                    ) {
                        shareFile(drawingShareManager.getImageFile())
                    } else {
                        getShareVideoViewModel.loadDrawingFile(drawing.imageUrl, homeShareSheetViewModel.spinnerState.value)
                    }
                }
            }
            // Any attempt with a selected drawing clears the stale mark, even before processing
            // has finished.
            pendingVideoRefresh = false
        }
        // Cleared even when no drawing was selected.
        firstShare = false
    }

    /**
     * DEVICE saves the video to the gallery. Every other target is resolved in shareToApp.
     */
    private fun shareToAppOrDevice(
        file: File,
        r: ShareTarget
    ) {
        when (r) {
            ShareTarget.DEVICE -> saveVideoToGallery(file)
            else -> shareToApp(file)
        }
    }

    /**
     * Video counterpart of shareFile. For unlisted targets, a null packageName means nothing is
     * shared.
     */
    private fun shareToApp(file: File) {
        when (getShareVideoViewModel.getSelectedTarget()) {
            ShareTarget.GOOGLE -> {
                shareToGoogle(file)
            }
            ShareTarget.SNAPCHAT -> {
                shareToSnapchatVideo(file)
            }
            ShareTarget.TIKTOK -> {
                activity?.let { it.shareVideoToTikTok(file) }
            }
            else -> {
                getShareVideoViewModel.getSelectedTarget()?.packageName?.let {
                    shareFileToApp(file, it)
                }
            }
        }
    }

    /**
     * Any failure becomes a dialog. A media-size error gets its own title and message, and every
     * other exception gets the default pair.
     */
    private fun shareToSnapchatImage(file: File) {
        val snapApi = SnapCreative.getApi(requireContext())
        val snapMediaFactory = SnapCreative.getMediaFactory(requireContext())

        try {
            val photo = snapMediaFactory.getSnapPhotoFromFile(file)
            snapApi.send(SnapPhotoContent(photo))
        } catch (e: Exception) {
            var title = getString(R.string.default_error_label)
            var description = getString(R.string.default_error_message)

            if (e is SnapMediaSizeException) {
                title = getString(R.string.oops_android)
                description = getString(R.string.snapchat_media_size_error)
            }

            val closeText: String? = Resources.getSystem().getString(android.R.string.ok)

            activity?.let { fragmentActivity ->
                val builder = AlertDialog.Builder(fragmentActivity)
                builder.setTitle(title)
                builder.setMessage(description)
                builder.setCancelable(true)
                if (closeText != null) {
                    builder.setPositiveButton(closeText) { dialog, _ -> dialog.dismiss() }
                }
                builder.setOnDismissListener { }
                builder.show()
            }
        }
    }

    /**
     * Like shareToSnapchatImage, but it also gives a video-length error its own message.
     */
    private fun shareToSnapchatVideo(file: File) {
        val snapApi = SnapCreative.getApi(requireContext())
        val snapMediaFactory = SnapCreative.getMediaFactory(requireContext())

        try {
            val video = snapMediaFactory.getSnapVideoFromFile(file)
            snapApi.send(SnapVideoContent(video))

        } catch (e: Exception) {
            var title = getString(R.string.default_error_label)
            var description = getString(R.string.default_error_message)

            if (e is SnapMediaSizeException) {
                title = getString(R.string.oops_android)
                description = getString(R.string.snapchat_media_size_error)
            } else if (e is SnapVideoLengthException) {
                title = getString(R.string.oops_android)
                description = getString(R.string.snapchat_video_lenght_error)
            }

            val closeText: String? = Resources.getSystem().getString(android.R.string.ok)

            activity?.let { fragmentActivity ->
                val builder = AlertDialog.Builder(fragmentActivity)
                builder.setTitle(title)
                builder.setMessage(description)
                builder.setCancelable(true)
                if (closeText != null) {
                    builder.setPositiveButton(closeText) { dialog, _ -> dialog.dismiss() }
                }
                builder.setOnDismissListener { }
                builder.show()
            }
        }
    }

    /**
     * Stops the view model and cancels FFmpegKit sessions. Called from the spinner listener and
     * from retryProcessing.
     */
    fun stopVideoProcessing() {
        Log.d("VIDEO_PROCESSING", "STOPPED PROCESSING")
        binding.noteitVideoView.hideProgress()
        getProcessVideoViewModel.stop()
        FFmpegKit.cancel()
    }

    /**
     * While processing still runs and fewer than five retries have happened, it stops processing
     * and checks again after a doubling delay. Otherwise it resets retry state and the speed
     * label, selects the first processed drawing if any, and finishes.
     */
    fun retryProcessing() {
        if (getProcessVideoViewModel.isRunning() && retryCount < 5) {
            retryCount++

            retryDelayMillis *= 2

            stopVideoProcessing()

            runAfterDelay(retryDelayMillis) {
                // Skips the re-check if the view was destroyed during the delay.
                if (bindingOrNull != null) retryProcessing()
            }

        } else {
            resetRetryState()
            binding.txtVideoSpeed.text =
                getString(R.string.video_speed_modifier_android, SpeedOption.DEFAULT.value.toString())
            val drawings = getProcessVideoViewModel.getDrawings()
            if (drawings.isNotEmpty()) {
                homeShareSheetViewModel.setSelectedDrawing(drawings[0])
                loadDrawingImage()
            }

            getProcessVideoViewModel.finish()

        }
    }
    /**
     * The duration passed to the sheet is capped at 18, so 25 becomes 18 and 10 stays 10. An empty
     * speed list hides the label and keeps any earlier sheet.
     */
    fun showSpeedOptions(speedList: List<Float>, duration: Int) {
        val maxSpeed = 18

        val duration = if (duration >= maxSpeed) {
            maxSpeed
        } else duration

        if (speedList.isEmpty()) {
            binding.txtVideoSpeed.makeInvisible()
            return
        }

        binding.txtVideoSpeed.show()
        speedBottomSheet = ShareVideoSpeedBottomSheet.newInstance(
            duration,
            1,
            speedList,
            { speedItem ->
                if (getProcessVideoViewModel.getCurrentSpeed() == speedItem.value) return@newInstance

                binding.txtVideoSpeed.text =
                    getString(R.string.video_speed_modifier_android, speedItem.value.toString())
                homeShareSheetViewModel.getSelectedDrawing()?.let {
                    getProcessVideoViewModel.setSpeed(
                        it,
                        speedItem.value
                    )
                }

            },
            {

            })
    }

    /**
     * Rebuilds targets on every resume so the list matches the apps installed at that moment.
     */
    override fun onResume() {
        loadShareOptions()
        shareAdapter.notifyDataSetChanged()
        onScreenResumed()
        super.onResume()
    }

    override fun onDestroyView() {
        // Unregisters the process-wide statistics callback so it stops writing to this view's
        // binding.
        FFmpegKitConfig.enableStatisticsCallback(null)
        super.onDestroyView()
    }

    /**
     * Order matters. analytics and drawingShareManager must exist before any listener or observer
     * can fire. originalDrawing is copied before the spinner can replace the selection. Both
     * targets are reset to null before processing restarts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics = ShareAnalytics((activity as? MainActivity)?.getBillingClient(), "share_modal")
        analytics.trackScreenOpened()
        originalDrawing = homeShareSheetViewModel.getSelectedDrawing()?.copy()
        drawingShareManager = DrawingShareManager(
            requireContext(),
            requireContext().cacheDir,
            ShareResultHandler(),
        )
        getShareVideoViewModel.setTarget(null)
        getProcessVideoViewModel.setTarget(null)
        getProcessVideoViewModel.retry()


        setupClickListeners()
        observeViewModels()
        bindLifecycleOwner()
        loadDrawingImage()
        loadDrawingVideo()
        setupSpinner()
        enableStatisticsCallback()

        shareAdapter =
            ShareOptionsAdapter(
                shareOptions,
                ::setShareOption
            )
        // On ACTION_DOWN, the parent is told not to intercept this gesture, and down and up are
        // forwarded to the adapter. Returning false leaves normal RecyclerView handling intact.
        binding.shareList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN ->{
                        shareAdapter.onTouchDown(null)
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP ->  shareAdapter.onTouchUp(e)
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })

        binding.shareList.adapter = shareAdapter
    }

    /**
     * Re-enables the label and puts both the label and the processing speed back to
     * SpeedOption.DEFAULT.
     */
    fun resetSpeedToDefault() {
        showSpeedLabel()
        binding.txtVideoSpeed.text =
            getString(R.string.video_speed_modifier_android, SpeedOption.DEFAULT.value.toString())
        getProcessVideoViewModel.setSpeed(SpeedOption.DEFAULT.value)

    }

    /**
     * Public entry point that hands the drawings to be processed to ProcessVideoViewModel.
     */
    fun setSelectedDrawings(selectedDrawings: List<DrawingVideo>) {
        getProcessVideoViewModel.setDrawings(selectedDrawings)
    }

    /**
     * Restores the retry counter and delay to their starting values, 0 and 100 ms.
     */
    fun resetRetryState() {
        retryCount = 0
        retryDelayMillis = 100L
    }

}

/*
 * Plays back a saved drawing note and offers it for sharing. The drawing comes from the fragment
 * arguments and its background image is shown first. The screen then either downloads an existing
 * video or sends local recordings through TikTok processing in PlaybackViewModel. It falls back to
 * Instagram sharing when nothing can be processed or the recordings run under 8 seconds.
 * observeViewModel turns the view model's one-shot events into progress text, share-button state,
 * error dialogs and share intents. shareTarget decides which share path the send button and the
 * share-ready event follow, and onDestroy deletes the cached video files.
 */
package me.valnerix.noteit.presentation.fragment

import analytics.events.ScreenAnalytics
import app.ui.util.show
import app.ui.util.hide
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.ffmpeg.monitor.DateFormats as TimestampFormatter
import common.storeBool
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentPlaybackBinding
import app.databinding.ShareButtonBinding
import app.databinding.ShareButtonHighlightedBinding
import app.ui.util.createSwipeRefresh
import app.ui.util.disable
import app.ui.util.enable
import app.core.shareToInstagram
import app.ui.util.shareFileToTikTok as shareToTiktok
import extensions.toStorageRef as toStorageReference
import app.core.ImageCompressor as DrawingExporter
import app.core.ImageShareManager as DrawingShareManager
import app.core.EventObserver
import utils.durationMillis as length
import helpers.showCustomSnackbar
import utils.showSnackbar
import app.home.HomeSection
import home.SendItOption
import app.widget.CacheManager as RecordingsManager
import storage.CacheFiles as FilePaths
import java.io.File
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.Drawing
import app.model.ImageType as ShareTarget
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.HomeShareActionBottomSheet
import me.valnerix.noteit.presentation.component.SendItButton
import me.valnerix.noteit.presentation.component.processingParent
import me.valnerix.noteit.presentation.component.progressBarVideoProcessing
import me.valnerix.noteit.presentation.component.textProcessing
import me.valnerix.noteit.presentation.viewmodel.getRecordings
import me.valnerix.noteit.presentation.model.PlaybackState
import me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.PlaybackViewModel
import app.comments.model.LoadingState as SendItState
import sync.NotesRefresher

@AndroidEntryPoint
class PlaybackFragment : Hilt_PlaybackFragment<FragmentPlaybackBinding>(R.layout.fragment_playback) {
    /**
     * Scoped to this fragment, unlike the two activity-scoped view models below, which are shared
     * with the home screen and the share bottom sheet.
     */
    private val playbackViewModel: PlaybackViewModel by viewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val homeShareSheetViewModel: HomeShareSheetViewModel by activityViewModels()

    /**
     * Assigned in setupFragment rather than injected, so reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var drawingShareManager: DrawingShareManager
    private lateinit var analytics: ScreenAnalytics
    /**
     * Read from the "DRAWING" argument in setupFragment and replaced when the view model reports a
     * ready video. It stays null when the argument is absent, and loadDrawing then does nothing.
     */
    private var drawing: Drawing? = null
    /**
     * Created on the first share click when no fragment tagged "ShareBottomSheet" is attached. It
     * is shown either right away or from the permission-granted callback.
     */
    private var shareBottomSheet: HomeShareActionBottomSheet? = null
    /**
     * The share button inflated into the toolbar. It is null until the toolbar's inflation
     * listener runs, so enableShareButton and disableShareButton do nothing before that.
     */
    private var rootView: View? = null
    private lateinit var recordingsManager: RecordingsManager
    /**
     * Starts as TIKTOK, is set back to TIKTOK by startTiktokProcessing and to INSTAGRAM by
     * switchToInstagram. It selects the send-button branch and the share-ready branch.
     */
    private var shareTarget = ShareTarget.TIKTOK

    @Inject
    lateinit var timestampFormatter: TimestampFormatter
    override fun getScreenName(): String = "Playback"
    /**
     * Stays null until requestStoragePermission registers it, so the launch call in the share
     * click is skipped if registration never happened.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
        private set

    /**
     * A single entry. It is only requested from the share click on SDK 28 and below.
     */
    val permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE).toTypedArray()

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the tag container is clickable again after
        // the screen resumes.
        binding.tagNoteitFun.enable()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.hideNavigation()
        // Created before setupToolbar and setupFragment because their click, back and observer
        // callbacks all track through analytics.
        analytics = ScreenAnalytics(mixPanel, "sent_message_screen").apply { trackScreenOpened() }
        recordingsManager = RecordingsManager(requireActivity())
        // Ties the video view to the view lifecycle, which ends in onDestroyView, not to the
        // fragment lifecycle.
        binding.noteitVideoView.setLifecycleOwner(viewLifecycleOwner)
        showNewNoteSnackbar()
        setupToolbar()
        // setupFragment registers the permission launcher, reads the drawing and starts loading.
        // The observers are attached afterwards; LiveData hands its latest value to a new
        // observer, so results posted in between are still delivered.
        setupFragment()
        binding.sendItButton.setOnClickListener { onShareButtonClick() }
        binding.tagNoteitFun.setOnClickListener { onContainerClick() }
        playbackViewModel.initialize()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Every stream is observed with viewLifecycleOwner, so the observers go away with the view
        // and are added again when the view is re-created.
        playbackViewModel.getCreatedOnText().observe(
            viewLifecycleOwner,
            EventObserver<Unit> {
                // Ignores the event content and formats the current drawing's createdOn. If the
                // drawing or its date is null, the text is left unchanged.
                drawing
                    ?.createdOn
                    ?.let { binding.textCreatedOn.text = timestampFormatter.format(it) }
            },
        )
        playbackViewModel.getVideoPath().observe(
            viewLifecycleOwner,
            EventObserver<File> { videoPath ->
                enableShareButton()
                // The share button is enabled before the path is handed to the video view.
                showVideo(videoPath.path)
            },
        )
        playbackViewModel.playbackState.observe(
            viewLifecycleOwner,
            EventObserver<PlaybackState> { state ->
                when (state) {
                    // Both processing passes show the same text; the bar itself is moved by the
                    // FFmpeg statistics callback.
                    PlaybackState.PROCESSING_RAW, PlaybackState.PROCESSING_TIKTOK -> {
                        binding.noteitVideoView
                            .get()
                            .textProcessing
                            .text = getString(R.string.video_creating_tiktok_android)
                    }

                    // Uploading pins the bar at 100 before the text is set; every other state
                    // leaves the view untouched.
                    PlaybackState.UPLOADING_TIKTOK -> {
                        binding.noteitVideoView.get().progressBarVideoProcessing.progress = 100
                        binding.noteitVideoView
                            .get()
                            .textProcessing
                            .text = getString(R.string.video_creating_tiktok_android)
                    }

                    else -> {}
                }
            },
        )
        // Writing the ready drawing back under "DRAWING" means a re-created view reads the
        // processed drawing in setupFragment instead of the original one.
        playbackViewModel.getVideoReadyEvent().observe(
            viewLifecycleOwner,
            EventObserver<Drawing> { readyDrawing ->
                arguments?.putParcelable("DRAWING", readyDrawing)
                drawing = readyDrawing
                setProcessingFlag(false)
                enableShareButton()
                playbackViewModel.updateDrawing(readyDrawing)
            },
        )
        // The event carries the input files so the retry button can process exactly the same
        // recordings again.
        playbackViewModel.getErrorEvent().observe(
            viewLifecycleOwner,
            EventObserver<List<File>> { inputFiles ->
                val title = getString(R.string.video_failed_title_android)
                val description = getString(R.string.video_processing_failed_description_android)
                val positive = getString(R.string.try_again)
                val negative = getString(R.string.cancel)
                // No dialog is shown when the fragment is no longer attached to an activity.
                val context = activity ?: return@EventObserver
                AlertDialog
                    .Builder(context)
                    .apply {
                        setTitle(title)
                        setMessage(description)
                        setCancelable(true)
                        // Retry reruns startTiktokProcessing with the same files and the default
                        // 18-second limit; Cancel only hides the processing overlay.
                        setPositiveButton(positive, RetryClickListener(this@PlaybackFragment, inputFiles))
                        setNegativeButton(negative, CancelClickListener(this@PlaybackFragment))
                        setOnDismissListener(RetryDismissListener())
                    }.show()
            },
        )
        playbackViewModel.getTikTokUploadStarted().observe(
            viewLifecycleOwner,
            EventObserver<Unit> {
                binding.noteitVideoView
                    .get()
                    .textProcessing
                    .text = getString(R.string.video_creating_tiktok_android)
            },
        )
        // A failed TikTok pass hands back one file, which onTiktokVideoFailed can post again on
        // retry.
        playbackViewModel.getTikTokVideoError().observe(
            viewLifecycleOwner,
            EventObserver<File> { inputFile ->
                onTiktokVideoFailed(inputFile)
            },
        )
        playbackViewModel.getTiktokVideoReady().observe(
            viewLifecycleOwner,
            EventObserver<Unit> {
                // Hides only the progress bar; the processing overlay stays until
                // setProcessingFlag(false) runs.
                binding.noteitVideoView
                    .get()
                    .progressBarVideoProcessing
                    .hide()
            },
        )
        playbackViewModel.getInstagramDrawableResource().observe(
            viewLifecycleOwner,
            EventObserver<SendItState> {
                // Only Idle and Loading change the spinner; any other state leaves it as it is.
                when (it) {
                    SendItState.Idle -> binding.sendItButton.stopLoading()

                    SendItState.Loading -> binding.sendItButton.startLoading()

                    else -> {}
                }
            },
        )
        playbackViewModel.getInstagramVideoReadyEvent().observe(
            viewLifecycleOwner,
            EventObserver<File> {
                // The overlay is hidden before the file is handed to Instagram, so it does not
                // remain after the share intent returns.
                setProcessingFlag(false)
                activity?.shareToInstagram(it)
            },
        )
        playbackViewModel
            .getDrawableResource()
            .observe(
                viewLifecycleOwner,
                EventObserver<SendItOption> {
                    // Applied only while TikTok is the target. The tag keeps the option so
                    // onShareButtonClick can report which option was selected.
                    if (shareTarget == ShareTarget.TIKTOK) {
                        binding.sendItButton.setText(getString(it.desc))
                        binding.sendItButton.tag = it
                        analytics.trackSendOptionShown(it.target)
                    }
                },
            )
        playbackViewModel
            .getShareReadyEvent()
            .observe(
                viewLifecycleOwner,
                EventObserver<Bitmap> {
                    // The bitmap is first saved as a temporary image. The TikTok branch shares
                    // that file, while the Instagram branch passes only the target package name to
                    // the share manager.
                    val file = drawingShareManager.saveTmpImg(it)
                    when (shareTarget) {
                        ShareTarget.TIKTOK -> activity?.shareToTiktok(file)
                        ShareTarget.INSTAGRAM -> drawingShareManager.shareImagePath(shareTarget.packageName)
                        else -> {}
                    }
                },
            )
    }

    private fun showVideo(videoPath: String) {
        binding.noteitVideoView.setVideoPath(videoPath)
    }

    private fun showDrawingImage(thumbnailPath: String?) {
        // A placeholder from createSwipeRefresh is shown first. It remains when the path is null,
        // because the early return skips the load.
        binding.imageDrawable.show()
        binding.imageDrawable.setImageDrawable(createSwipeRefresh())
        val path = thumbnailPath?.toStorageReference() ?: return
        // The bitmap loads through Glide with all disk caching. On success it replaces the
        // placeholder and enables the share button; on failure the image is cleared.
        Glide
            .with(this)
            .asBitmap()
            .load(path)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        binding.imageDrawable.setImageBitmap(resource)
                        enableShareButton()
                    }

                    // Empty, so a cleared request leaves whatever image is already showing.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        binding.imageDrawable.setImageDrawable(null)
                    }
                },
            )
    }

    private fun setupFragment() {
        drawingShareManager =
            DrawingShareManager(
                requireContext(),
                requireContext().cacheDir,
                DrawingExporter(),
            )
        // Only registers the permission launcher and its callbacks; nothing is requested here.
        checkStoragePermission()
        drawing = arguments?.getParcelable("DRAWING")
        playbackViewModel.updateDrawing(drawing)

        // The same flag decides whether video is loaded, whether the FFmpeg callback is registered
        // here, and whether onDestroyView clears it.
        val requestVideoPath = playbackViewModel.getRequestVideoPath()
        loadDrawing(requestVideoPath)

        if (requestVideoPath) registerFfmpegCallback()

        setupBackHandler()
    }

    private fun setupBackHandler() {
        // Always enabled and added with viewLifecycleOwner, so it takes every back press while the
        // view exists and is removed with the view.
        val backHandler =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val backStackFragmentId =
                        navController
                            .previousBackStackEntry
                            ?.destination
                            ?.id
                    // The getBoolean default is false, and so is the fallback for null arguments,
                    // so a missing extra is treated as an existing note.
                    val newNoteExtra = arguments?.getBoolean("NEW_NOTE") ?: false
                    if (newNoteExtra) {
                        // A Boolean, not a drawing: it is true when the video-ready event already
                        // holds content, meaning the new note finished processing before the user
                        // left.
                        val drawing =
                            playbackViewModel
                                .getVideoReadyEvent()
                                .value
                                ?.peekContent() != null
                        analytics.trackBackFromNewNote(drawing)
                    } else {
                        analytics.trackBack()
                    }
                    // A new note always ends on the home destination with the Inbox tab selected.
                    // Otherwise the stack is popped only when the previous destination is home.
                    if (newNoteExtra) {
                        homeViewModel.setNavigation(HomeSection.INBOX)
                    } else if (backStackFragmentId == R.id.homeFragment) {
                        navController.popBackStack()
                        return
                    }
                    navController.navigate(R.id.homeFragment)
                }
            }
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backHandler,
        )
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        // The share button layout is chosen when the toolbar reports inflation. A click sets
        // isFullScreen to true, so screens created after the first click get the plain
        // ShareButtonBinding instead of the highlighted one.
        toolbar.setOnInflatedListener { viewGroup ->
            rootView =
                if (preferences.isFullScreen) {
                    ShareButtonBinding.inflate(LayoutInflater.from(context), viewGroup, true).shareButton
                } else {
                    ShareButtonHighlightedBinding.inflate(LayoutInflater.from(context), viewGroup, true).shareButton
                }
            rootView?.setOnTouchListener { _, _ ->
                // Keeps the scrolling parent from taking over the touch on the share button.
                binding.scrollContainer.requestDisallowInterceptTouchEvent(true)
                // Returning false leaves the touch unconsumed, so the click listener below still
                // fires.
                false
            }
            rootView?.setOnClickListener {
                analytics.trackShareMenuClicked()
                preferences.setFullScreen(true)
                // A new sheet is built only when none is attached under the tag. It takes a
                // snapshot of the drawing and the last video path, which is null if no path event
                // has arrived yet.
                if (childFragmentManager.findFragmentByTag("ShareBottomSheet") == null) {
                    homeShareSheetViewModel.setSelectedDrawing(drawing)
                    homeShareSheetViewModel.shareFile = playbackViewModel.getVideoPath().value?.peekContent()
                    shareBottomSheet = HomeShareActionBottomSheet()
                }
                // Older Android versions need the storage permission before sharing.
                if (Build.VERSION.SDK_INT <= 28 && !hasPermissions()) {
                    // After launching the request the click stops here; the granted callback in
                    // checkStoragePermission shows the sheet.
                    permissionLauncher?.launch(permissions)
                    return@setOnClickListener
                }
                val sheet = shareBottomSheet
                // The isAdded check keeps a second click from showing the same sheet twice.
                if (sheet != null && !sheet.isAdded) {
                    sheet.show(childFragmentManager, "ShareBottomSheet")
                }
            }
        }
        // Routing through the activity's back press lets the back handler above decide the
        // destination.
        toolbar.setOnNavigationClick { activity?.onBackPressed() }
    }

    //region Video Processing
    private fun loadDrawing(loadVideo: Boolean) {
        // Cases are checked in order: an existing video URL, then local recordings, then the
        // Instagram fallback. The playback state is reset and the background shown in every case
        // where a drawing exists.
        val d = drawing ?: return

        playbackViewModel.resetPlaybackState()
        showDrawingImage(d.backgroundUrl)

        // The thumbnailUrl is what gets passed to downloadVideoFile, and the small progress bar
        // shows while that runs.
        if (!d.thumbnailUrl.isNullOrBlank() && loadVideo) {
            // The note already has an uploaded video: download it instead of processing recordings.
            val pb = binding.noteitVideoView.get().progressBarVideoDisplaySmall
            pb.show()
            d.thumbnailUrl?.let {
                playbackViewModel.downloadVideoFile(it)
            }
            return
        }

        // Bundle.getInt returns 0 for a missing key, so -1 appears here only when there are no
        // arguments at all.
        val mediaCount = arguments?.getInt("VIDEO_PROCESSING_REQUIRED") ?: -1
        if (mediaCount != -1 && loadVideo) {
            val context = activity ?: return
            // Example: a count of 3 with 2 recordings found shows the missing-files snackbar for
            // 5000 ms and processes the 2. With 0 found, the screen falls through to Instagram.
            val files = recordingsManager.getRecordings(mediaCount)

            if (files.size < mediaCount) {
                context.showSnackbar(binding.root, getString(R.string.video_files_missing_hint_android), 5000)
            }

            if (files.isNotEmpty()) {
                startTiktokProcessing(files)
                return
            }
        }
        switchToInstagram()
    }

    private fun onTiktokVideoFailed(file: File) {
        // Retry posts the same file back to the view model. Cancel finds processing_parent through
        // the activity and hides it.
        val title = getString(R.string.video_failed_title_android)
        val description = getString(R.string.video_tiktok_failed_description_android)
        val positive = getString(R.string.try_again)
        val negative = getString(R.string.cancel)
        val context = activity ?: return
        AlertDialog
            .Builder(context)
            .apply {
                setTitle(title)
                setMessage(description)
                setCancelable(true)
                setPositiveButton(positive) { dialog, _ ->
                    playbackViewModel.postVideoFile(file)
                    dialog.dismiss()
                }
                setNegativeButton(negative) { dialog, _ ->
                    activity
                        ?.findViewById<ConstraintLayout>(R.id.processing_parent)
                        ?.hide()
                    dialog.dismiss()
                }
                setOnDismissListener(FailureDismissListener())
            }.show()
    }

    private fun startTiktokProcessing(
        files: List<File>,
        maxSeconds: Int = 18,
    ) {
        // The share button is disabled before the duration check; the Instagram fallback enables
        // it again.
        val context = activity ?: return
        disableShareButton()
        // Sums the clip durations in milliseconds. Clips of 3000 and 4000 make 7000, below 8000,
        // so Instagram is used; clips of 5000 and 6000 make 11000 and go to TikTok with a limit of
        // 18 * 1000 = 18000.
        val size = files.sumOf { it.length(context) }
        // Too short for TikTok: fall back to sharing on Instagram.
        if (size < 8000) return switchToInstagram()
        binding.sendItButton.setType(SendItButton.ButtonType.TIKTOK)
        binding.sendItButton.setIcon(R.drawable.ic_tiktok)
        shareTarget = ShareTarget.TIKTOK
        binding.noteitVideoView.get().progressBarVideoProcessing.max = 100
        setProcessingFlag(true)
        playbackViewModel.requestTiktokFile(
            files,
            drawing?.tiktokSoundId,
            size,
            maxSeconds * 1000,
        )
    }

    /**
     * The FFmpeg statistics callback is set globally. It only maps progress during the two
     * processing states and returns without change otherwise.
     */
    private fun registerFfmpegCallback() =
        FFmpegKitConfig.enableStatisticsCallback { statistics ->
            val state = playbackViewModel.playbackState.value?.peekContent()
            // The raw share defaults to 0.5 when the view model has no ratio. Time is divided by
            // 18000, matching the 18-second limit. Example with a share of 0.5 at 9000: the raw
            // pass gives 25, shown as 50. The TikTok pass gives 50 + 25 = 75, shown as 95.
            val rawShare = playbackViewModel.getProcessingRatio().value ?: 0.5
            // The raw pass fills the first share of the bar, the TikTok pass the rest.
            val progress =
                when (state) {
                    PlaybackState.PROCESSING_RAW -> (rawShare * (statistics.time / 18000.0) * 100).toInt()
                    PlaybackState.PROCESSING_TIKTOK ->
                        (rawShare * 100 + (1 - rawShare) * (statistics.time / 18000.0) * 100).toInt()
                    else -> return@enableStatisticsCallback
                }
            binding.noteitVideoView.get().progressBarVideoProcessing.progress = toProgressPercent(progress)
        }

    /**
     * With no argument it only reports whether the processing overlay is visible. With an argument
     * it shows or hides the overlay first, then reports.
     */
    private fun setProcessingFlag(visible: Boolean? = null): Boolean {
        visible?.let {
            val processingParent = binding.noteitVideoView.get().processingParent
            if (it) processingParent.show() else processingParent.hide()
        }
        return binding.noteitVideoView.get().processingParent.visibility == View.VISIBLE
    }

    //endregion

    //region Permissions
    private fun checkStoragePermission() {
        // Permission results arrive through the launcher registered here. On a grant, the sheet
        // opens only if a share click has already created it and it is not attached.
        requestStoragePermission(
            onPermissionGranted = {
                val sheet = shareBottomSheet
                if (sheet != null && !sheet.isAdded) {
                    sheet.show(childFragmentManager, "ShareBottomSheet")
                }
            },
            onPermissionFailed = {
                activity?.let { activity ->
                    var permanentlyDenied = false
                    // The loop keeps only the last permission's answer, which is the single
                    // storage permission here. No rationale to show after a denial is treated as
                    // permanent, which leads to the dialog offering the app settings.
                    for (permission in permissions) {
                        permanentlyDenied = !activity.shouldShowRequestPermissionRationale(permission)
                    }
                    if (permanentlyDenied) {
                        val title = getString(R.string.storage_permission_denied_title_android)
                        val description = getString(R.string.storage_permission_denied_message_android)
                        val positive = getString(android.R.string.ok)
                        val negative = getString(R.string.cancel)
                        val context = this.activity ?: return@let
                        AlertDialog
                            .Builder(context)
                            .apply {
                                setTitle(title)
                                setMessage(description)
                                setCancelable(true)
                                setPositiveButton(positive, OpenSettingsClickListener(activity, this@PlaybackFragment))
                                setNegativeButton(negative, PermissionCancelListener())
                                setOnDismissListener(PermissionDismissListener())
                            }.show()
                    }
                }
            },
        )
    }

    private fun requestStoragePermission(
        onPermissionGranted: () -> Unit,
        onPermissionFailed: () -> Unit,
    ) {
        // registerForActivityResult has to run before the fragment is started, which calling it
        // from onViewCreated satisfies. All entries must be true; an empty result map also counts
        // as granted, since 0 equals 0.
        permissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
            ) { permissions ->
                val granted = permissions.count { it.value }
                if (granted == permissions.size) {
                    onPermissionGranted()
                } else {
                    onPermissionFailed()
                }
            }
    }

    fun hasPermissions(): Boolean {
        // Returns false at the first permission that is not granted, and true for an empty list.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
    //endregion

    //region Helpers
    private fun disableShareButton() {
        // Dims the button to 0.3 and blocks clicks. It does nothing if the toolbar has not
        // inflated the button yet.
        rootView?.let {
            it.alpha = 0.3f
            it.disable()
            it.isClickable = false
        }
    }

    private fun enableShareButton() {
        rootView?.let {
            it.alpha = 1f
            it.enable()
            it.isClickable = true
        }
    }

    private fun toProgressPercent(progress: Int): Int =
        if (progress * 2 > 90) {
            90 + (progress - 45) * 10 / 55
        } else {
            progress * 2
        }

    private fun onContainerClick() {
        analytics.trackTagClicked()
        // Tapping the tag reuses the share button's click handler, so it opens the same sheet and
        // permission flow.
        rootView?.performClick()
    }

    private fun onShareButtonClick() {
        // TikTok shows a reminder dialog and does the real work in its dismiss listener, so OK,
        // back and an outside tap all continue.
        when (shareTarget) {
            ShareTarget.TIKTOK -> {
                analytics.trackTiktokShareClicked()
                val tag = binding.sendItButton.tag
                if (tag is SendItOption) analytics.trackSendOptionSelected(tag.target)
                val alertTitle = getString(R.string.add_a_sound)
                val alertMessage = getString(R.string.add_sound_dont_forget)
                val positiveButtonText = getString(R.string.add_sound)

                val context = activity ?: return
                AlertDialog
                    .Builder(context)
                    .apply {
                        setTitle(alertTitle)
                        setMessage(alertMessage)
                        setCancelable(true)

                        setPositiveButton(positiveButtonText) { dialog, _ ->
                            dialog.dismiss()
                        }
                        setOnDismissListener {
                            // Checks run in order. A non-blank audioRes goes to
                            // requestPermissions. A background with a visible overlay restarts the
                            // ready flow. Otherwise an existing cached TikTok file is shown again
                            // and re-posted. If none of these hold, nothing happens.
                            val audioRes = drawing?.audioRes
                            if (!audioRes.isNullOrBlank()) {
                                playbackViewModel.requestPermissions(audioRes)
                            } else {
                                if (!drawing?.backgroundUrl.isNullOrBlank() && setProcessingFlag()) {
                                    playbackViewModel.restartVideoReadyFlow()
                                } else {
                                    val tiktokFile = File(FilePaths.tiktokVideoPath(requireContext().cacheDir))
                                    if (tiktokFile.exists()) {
                                        playbackViewModel.setSendItState(SendItState.Idle)
                                        drawing?.backgroundUrl?.let {
                                            showDrawingImage(it)
                                        }
                                        setProcessingFlag(true)
                                        val pb = binding.noteitVideoView.get().videoView
                                        pb.hide()
                                        playbackViewModel.postVideoFile(tiktokFile)
                                    }
                                }
                            }
                        }
                    }.show()
            }

            ShareTarget.INSTAGRAM -> {
                analytics.trackInstagramShareClicked()
                // Instagram only restarts the ready flow when the drawing has a background URL.
                if (!drawing?.backgroundUrl.isNullOrBlank()) playbackViewModel.restartVideoReadyFlow()
            }

            else -> {}
        }
    }

    private fun showNewNoteSnackbar() {
        // For a new note this shows the snackbar, asks NotesRefresher for a refresh and stores the
        // update flag.
        val newNoteExtra = arguments?.getBoolean("NEW_NOTE") ?: false

        if (newNoteExtra) {
            activity?.showCustomSnackbar(binding.root, R.layout.snackbar_new_note)
            NotesRefresher.requestRefresh()
            activity?.storeBool("APP_REQUESTED_UPDATE_RECYCLING")
        }
    }

    override fun onDestroyView() {
        // Only the callback this screen set goes; another owner's stays.
        if (playbackViewModel.getRequestVideoPath()) FFmpegKitConfig.enableStatisticsCallback(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Skips cleanup when the fragment is already detached. Otherwise it deletes the raw,
        // TikTok and temporary videos; a missing file is just not deleted.
        val activity = activity ?: return super.onDestroy()

        val videoFile = File(FilePaths.rawVideoPath(activity.cacheDir))

        val tiktokFile = File(FilePaths.tiktokVideoPath(activity.cacheDir))

        val tempFile = File(FilePaths.tiktokTempPath(activity.cacheDir))

        listOf(videoFile, tiktokFile, tempFile).forEach {
            it.delete()
        }
        super.onDestroy()
    }

    private fun switchToInstagram() {
        // Sets the target and the button look together, then enables the button that
        // startTiktokProcessing may have disabled.
        shareTarget = ShareTarget.INSTAGRAM
        binding.sendItButton.setType(SendItButton.ButtonType.INSTAGRAM)
        binding.sendItButton.setIcon(R.drawable.ic_logo_instagram)
        binding.sendItButton.setText(getString(R.string.share))

        enableShareButton()
    }

    //endregion

    //region Inner classes
    private class RetryDismissListener : DialogInterface.OnDismissListener {
        /**
         * Declared as nested classes with no inner modifier, so each listener holds only the
         * references passed to it. This one does nothing on dismiss.
         */
        override fun onDismiss(dialog: DialogInterface?) = Unit
    }

    /**
     * Holds the fragment so the Cancel button can hide the processing overlay.
     */
    private class CancelClickListener(
        private val instance: PlaybackFragment,
    ) : DialogInterface.OnClickListener {
        override fun onClick(
            dialog: DialogInterface?,
            which: Int,
        ) {
            instance.setProcessingFlag(false)
            dialog?.dismiss()
        }
    }

    /**
     * Holds the failed input files so Retry restarts processing with them.
     */
    private class RetryClickListener(
        private val instance: PlaybackFragment,
        private val inputFiles: List<File>,
    ) : DialogInterface.OnClickListener {
        override fun onClick(
            dialog: DialogInterface?,
            which: Int
        ) {
            instance.startTiktokProcessing(inputFiles)
            dialog?.dismiss()
        }
    }

    /**
     * Closes the dialog without opening settings; the denial stands.
     */
    private class PermissionCancelListener : DialogInterface.OnClickListener {
        override fun onClick(
            dialog: DialogInterface?,
            which: Int
        ) {
            dialog?.dismiss()
        }
    }

    /**
     * Opens this app's details page in system settings, built from a "package:" URI, and starts it
     * through the fragment.
     */
    private class OpenSettingsClickListener(
        private val activity: FragmentActivity,
        private val instance: PlaybackFragment,
    ) : DialogInterface.OnClickListener {
        override fun onClick(
            dialog: DialogInterface?,
            which: Int
        ) {
            val intent =
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.packageName),
                )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            instance.startActivity(intent)
            dialog?.dismiss()
        }
    }

    /**
     * Does nothing; the retry and cancel buttons handle the TikTok failure.
     */
    private class FailureDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) = Unit
    }

    /**
     * Does nothing on dismissal of the permission dialog.
     */
    private class PermissionDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) = Unit
    }
    //endregion
}

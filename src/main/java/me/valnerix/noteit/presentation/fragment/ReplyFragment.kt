/*
 * Shows one received drawing (its image, its optional video and a timestamp that refreshes on each
 * tick) and offers reply, share and back navigation. setupFromArguments picks the drawing from the
 * arguments or asks ReplyViewModel for the last received one. The LiveData observers then store
 * each emitted drawing and reload its image and video. Sharing starts at the share button that
 * setupToolbar inflates. That button's click fills the activity-scoped share-sheet view model,
 * checks storage permission on older Android and then shows the sheet or launches the permission
 * request. onViewCreated fixes the call order: analytics first, then the arguments (which also
 * register the launcher), then the toolbar, the clicks and the observers.
 */
package me.valnerix.noteit.presentation.fragment

import app.ffmpeg.monitor.DateFormats as TimestampFormatter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import analytics.events.ScreenAnalytics as AnalyticsTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.util.hide
import app.ui.util.createSwipeRefresh
import app.ui.util.show
import extensions.toStorageRef as toStorageReference
import app.widget.WidgetUpdateController as WidgetDataProvider
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.presentation.bottomsheet.HomeShareActionBottomSheet
import me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.ReplyViewModel
import app.core.EventObserver as ResourceObserver
import util.viewPreferences
import app.databinding.FragmentReplyBinding
import app.databinding.ViewFullScreenBinding
import app.databinding.ViewNormalBinding
import app.home.HomeSection

@AndroidEntryPoint
class ReplyFragment : Hilt_ReplyFragment<FragmentReplyBinding>(R.layout.fragment_reply) {

    /**
     * Assigned at the start of onViewCreated; any click or back handler that fires before that
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var timestampFormatter: TimestampFormatter

    @Inject
    lateinit var widgetDataProvider: WidgetDataProvider

    private val replyViewModel by viewModels<ReplyViewModel>()
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val homeShareSheetViewModel by activityViewModels<HomeShareSheetViewModel>()
    /**
     * Stays null until it is read from the arguments or delivered by the drawing observer; image,
     * video and timestamp updates all skip while it is null.
     */
    private var drawing: Drawing? = null
    private var shareSheet: HomeShareActionBottomSheet? = null
    /**
     * Stays null until setupFromArguments registers it, so a share click before then launches
     * nothing.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
        private set
    private val screenName = "FullScreenView"

    override fun getScreenName(): String {
        return screenName
    }

    /**
     * Holds one permission, so the rationale loop and the all-granted check each see a single
     * entry.
     */
    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private fun observeViewModel() {
        replyViewModel.getTickSignal().observe(viewLifecycleOwner, ResourceObserver {
            // Each tick rewrites dateText from the drawing currently held, so the text follows
            // whichever drawing was stored last.
            drawing?.timestamp?.let {
                binding.dateText.text = timestampFormatter.format(it)
            }
        })
        // Fetching the last received drawing ends here: showDrawing stores it and refreshDrawing
        // loads its image and video.
        replyViewModel.getDrawing().observe(viewLifecycleOwner, ResourceObserver {
            showDrawing(it)
            refreshDrawing()
        })
        replyViewModel.getVideoFile().observe(viewLifecycleOwner, ResourceObserver {
            binding.noteitVideoView.setVideoPath(it.path)
        })
        replyViewModel.getImageUrl().observe(viewLifecycleOwner, ResourceObserver {
            // Finishes the hosting activity when the emitted URL equals the widget's current video
            // URL.
            if (widgetDataProvider.currentVideoUrl() == it) {
                activity?.finish()
            }
        })
    }

    private fun onNewDrawingClicked(v: View) {
        analytics.trackNewDrawingClick()
        // This is the destination that popBackStack would reveal, so the check asks whether this
        // screen was opened from home.
        val currentDestination =
            navController.previousBackStackEntry?.destination?.id

        // The section is set before popping, so home shows it once it is back on top.
        // The navigate branch sets no section.
        if (currentDestination == R.id.homeFragment) {
            homeViewModel.setNavigation(HomeSection.CANVAS)
            navController.popBackStack()
        } else {
            navController.navigate(R.id.homeFragment)
        }
    }

    private fun onFullScreenClicked(v: View) {
        analytics.trackFullScreenClick()
        // Reuses the share button's click handler, so the share analytics event also fires.
        // Nothing happens before the toolbar has inflated that button.
        fullScreenView?.performClick()
    }

    private fun requestStoragePermission(onGranted: () -> Unit, onDenied: () -> Unit) {
        // Registered from onViewCreated, before the view reaches STARTED, which the Activity
        // Result API requires.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { map ->
            handlePermissionResult(onGranted, onDenied, map)
        }
    }

    private fun handlePermissionResult(
        onGranted: () -> Unit,
        onFailed: () -> Unit,
        map: Map<String, Boolean>
    ) {
        // Counts the granted entries and compares that count with the map size. For example,
        // {WRITE_EXTERNAL_STORAGE=false} gives 0 against 1 and calls onFailed. An empty map gives
        // 0 == 0 and calls onGranted.
        val grantedPermissions = map.values.filter { it }
        if (grantedPermissions.size == map.size) onGranted() else onFailed()
    }


    private fun setupShareSheet() =
        requestStoragePermission(
            onGranted = {
                shareSheet?.show(childFragmentManager, ShareBottomSheetTag)
            },
            onDenied = {
                activity?.let {
                    // Only the last permission's rationale state decides
                    var shouldShowRationale = false
                    for (perm in permissions) {
                        // The negation makes this true when the system would not show a rationale
                        // (for example after the user chose not to be asked again). Only then does
                        // the dialog send the user to the app's settings page.
                        shouldShowRationale = !it.shouldShowRequestPermissionRationale(perm)
                    }

                    if (shouldShowRationale) {
                        val alertTitle =
                            getString(R.string.storage_permission_denied_title_android)
                        val alertMessage =
                            getString(R.string.storage_permission_denied_message_android)
                        val ok = getString(android.R.string.ok)
                        val cancel = getString(R.string.cancel)
                        activity?.let { activity ->
                            AlertDialog.Builder(activity)
                                .setTitle(alertTitle)
                                .setMessage(alertMessage)
                                .setCancelable(true)
                                .setPositiveButton(ok) { d, _ ->
                                    val appSettingsIntent = Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + it.packageName)
                                    )
                                    // The flag is added because the intent opens a settings screen
                                    // of another app.
                                    appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(appSettingsIntent)
                                    d.dismiss()
                                }
                                .setNegativeButton(cancel) { d, _ ->
                                    d.dismiss()
                                }
                                .setOnDismissListener {
                                }
                                .show()
                        }
                    }
                }
            },
        )

    private fun showDrawing(drawing: Drawing) {
        this.drawing = drawing
        // seeDrawing runs on both the argument path and the observer path, so every displayed
        // drawing is reported to the view model.
        replyViewModel.seeDrawing(drawing)
    }

    private fun loadDrawingImage() {
        drawing?.let {
            // When the URL has no storage reference, the image is skipped silently.
            val reference = it.imageUrl.toStorageReference() ?: return
            Glide.with(this)
                .load(reference)
                .placeholder(createSwipeRefresh())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.imageDrawable)
        }
    }

    private fun setupFromArguments() {
        setupShareSheet()
        // When no drawing was passed, refreshDrawing below still starts the timer, but the image
        // and video loads return early until the observer delivers a drawing.
        drawing = arguments?.getParcelable(DRAWING)
        if (drawing == null) {
            replyViewModel.getLastReceivedDrawing()
        } else {
            replyViewModel.seeDrawing(drawing!!)
        }
        refreshDrawing()
        setupBackPress()
    }

    private fun refreshDrawing() {
        // Runs on every refresh, including each drawing the observer delivers.
        replyViewModel.startTimer()
        loadDrawingImage()
        loadVideo()
    }

    private fun setupBackPress() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentDestination =
                    navController.previousBackStackEntry?.destination?.id

                analytics.trackBackClick()
                // Leaving for home from anywhere other than home first selects the INBOX section.
                if (currentDestination == R.id.homeFragment)
                    navController.popBackStack()
                else {
                    homeViewModel.setNavigation(HomeSection.INBOX)
                    navController.navigate(R.id.homeFragment)
                }
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack handlers.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    /**
     * Holds the share button from whichever toolbar layout was inflated. It is reassigned on each
     * inflation.
     */
    private var fullScreenView: View? = null

    private fun setupToolbar() {
        binding.toolbar.setOnInflatedListener { parent ->
            val isFullScreen = viewPreferences().isFullScreen
            fullScreenView = if (isFullScreen) {
                val binding = ViewFullScreenBinding.inflate(
                    LayoutInflater.from(context), parent, true
                )
                binding.shareButton
            } else {
                val binding = ViewNormalBinding.inflate(
                    LayoutInflater.from(context), parent, true
                )
                binding.shareButton
            }

            fullScreenView?.setOnTouchListener { _, _ ->
                binding.contentScroll.requestDisallowInterceptTouchEvent(true)
                return@setOnTouchListener false
            }

            fullScreenView?.setOnClickListener {
                analytics.trackShareClick()
                // Storing true makes the next inflation use the full-screen layout.
                viewPreferences().setFullScreen(true)

                // A new sheet is built only when none with this tag is attached. Its inputs are
                // written to the shared view model before the sheet exists. shareFile is null if
                // no video has been loaded yet.
                if (childFragmentManager.findFragmentByTag(ShareBottomSheetTag) == null) {
                    homeShareSheetViewModel.selectedDrawing = drawing
                    homeShareSheetViewModel.shareFile = replyViewModel.getVideoFile().value?.data
                    shareSheet = HomeShareActionBottomSheet()
                }

                // Storage permission is only needed up to Android 9
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !hasPermissions()) {
                    // The launcher's result callback shows the sheet when permission is granted,
                    // so this branch never shows it directly.
                    permissionLauncher?.launch(permissions)
                } else {
                    shareSheet?.show(childFragmentManager, ShareBottomSheetTag)
                }
            }
        }
        binding.toolbar.setOnNavigationClick { activity?.onBackPressed() }
    }

    /**
     * requireContext throws if the fragment is detached, so this is only valid while the fragment
     * is attached.
     */
    fun hasPermissions(): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(
            requireContext(),
            it
        ) == PackageManager.PERMISSION_GRANTED
    }


    private fun loadVideo() {
        // A null drawing or a missing video URL ends here. An empty URL is skipped by the check
        // below.
        val videoUrl = drawing?.videoUrl ?: return

        if (videoUrl.isNotEmpty()) {
            val progressBar = binding.noteitVideoView.get().progressBarVideoDisplaySmall
            progressBar.show()

            // The resolved file arrives later through the video-file observer, which sets the
            // player's path.
            replyViewModel.getDisplayableVideo(videoUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the tag is hidden and the image shown again even after they
        // were changed.
        binding.tagNoteitFun.hide()
        binding.imageDrawable.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come first, because the toolbar, the click handlers and the back callback all
        // call analytics.
        analytics = AnalyticsTracker(mixPanel, "received_message_screen")
        analytics.trackScreenView()
        binding.noteitVideoView.setLifecycleOwner(viewLifecycleOwner)
        setupFromArguments()
        setupToolbar()

        binding.replyButton.setOnClickListener {
            onNewDrawingClicked(it)
        }
        binding.tagNoteitFun.setOnClickListener {
            onFullScreenClicked(it)
        }
        // Observers are attached last. LiveData passes its latest value to a newly active
        // observer, so results requested in setupFromArguments still arrive here.
        observeViewModel()
    }

    companion object {
        /**
         * This is the argument key for the Parcelable drawing read in setupFromArguments.
         */
        private const val DRAWING = "DRAWING"
        /**
         * This tag is used both to show the share sheet and to check whether one is already
         * attached.
         */
        private const val ShareBottomSheetTag = "ShareBottomSheet"
    }
}

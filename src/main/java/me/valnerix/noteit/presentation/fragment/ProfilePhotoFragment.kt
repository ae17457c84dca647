/*
 * Lets the user shoot or load a square profile photo, draw on it and upload the result, on top of
 * a camera-and-drawing screen inherited from its base class. Setup in onViewCreated runs in a
 * fixed order: it loads any stored photo into the draw view, applies the profile layout, registers
 * observers and listeners, and finally picks a camera from the navigation arguments. A captured
 * photo arrives through photoLive and becomes the drawing background while the mode switches to
 * SEND. Saving captures the draw view as a bitmap and uploads it, and the getPhotoState observer
 * then reloads the profile and leaves the screen.
 */
package me.valnerix.noteit.presentation.fragment

import analytics.events.ScreenAnalytics
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.viewModels
import app.data.model.CameraMode
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.disable
import app.ui.util.availableWidth
import app.ui.util.hide
import app.ui.util.makeGone
import app.ui.util.makeVisibleInteractive
import app.ui.util.show
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import livedata.NonNullObserver
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.component.DrawView
import me.valnerix.noteit.presentation.viewmodel.ProfilePhotoViewModel

/**
 * Uses the shared drawing layout and sets only the profile-specific flags, analytics and view
 * model on top of the base class.
 */
@AndroidEntryPoint
class ProfilePhotoFragment : Hilt_ProfilePhotoFragment(R.layout.drawing) {

    /**
     * Built on first access, after mixPanel is available.
     */
    override val analytics: ScreenAnalytics by lazy {
        ScreenAnalytics(mixPanel)
    }
    override val screenAnalyticsTag: String = "profile_photo_screen"

    override val isProfile: Boolean
        get() = true
    /**
     * Height part of the card's aspect ratio; 1 makes the card square.
     */
    override val aspectRatioY: Float
        get() = 1f

    override val viewModel: ProfilePhotoViewModel by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, and that order is kept.
        binding.mainButtons.setProfile(true)
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setBlackCornersStatusBar()
        analytics.trackScreenView()
        // A background is loaded only when the view model already holds a photo; otherwise the
        // draw view keeps its default.
        viewModel.getPhoto()?.also { photo -> binding.drawView.loadBackground(photo) }
        binding.mainButtons.btnMain.attachBounceAnimationToGroups(scale = 0.04f)

        addTopPadding()
        adjustKeyboard()
        setupProfilePhotoUI()
        initObservers()
        setupListeners()
        setupArgsStartingState()
    }

    private fun addTopPadding() {
        val initialTopPadding = resources.getDimension(R.dimen.top_header_padding_profile)
        binding.statusPanel.setPadding(0, initialTopPadding.toInt(), 0, 0)
    }


    override fun onPressSend() {
        savePictureDialog()
    }

    override fun setFiltersVisibility() {
        // Hide highlighter if present
        safeBinding?.toolsBar?.highlighterButton?.hide()
    }

    private fun initObservers() {
        // Emits after an upload; reloading the profile first means the previous screen shows the
        // new photo once this one is popped.
        viewModel.getPhotoState().observe(viewLifecycleOwner, NonNullObserver<Unit> {
            viewModelProfile.reload()
            navController.navigateUp()
        })
        viewModel.photoLive.observe(viewLifecycleOwner, NonNullObserver<Bitmap> {
            binding.drawView.setBackgroundImage(it)
            // The camera preview is closed as soon as a still has been taken, and the mode moves
            // to SEND so the main button offers sending.
            viewModel.setCameraVisible(true)
            closeCamera()
            viewModel.setMode(CameraMode.SEND)
        })

        // Button state needs both a mode and benefits, so a change in benefits is ignored while no
        // mode is set.
        viewModelBilling.benefitsLive.observe(viewLifecycleOwner) { benefits ->
            viewModel.modeLive.value?.also { mode ->
                binding.mainButtons.applyState(mode, benefits)
            }
        }

        viewModelTheme.selectedThemeLive.observe(viewLifecycleOwner) { theme ->
            val context = requireContext()
            // Prefers the theme's large image and falls back to its plain colour resource.
            val drawable = ContextCompat.getDrawable(context, theme.imageIdBig ?: theme.colorId)
            // Create a tinted background image
            val tintColor = Color.parseColor("#99000000") // Black with 60% alpha
            // SRC_ATOP darkens only the drawable's own non-transparent pixels, so the header keeps
            // its shape under the 60% black overlay.
            drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                tintColor,
                BlendModeCompat.SRC_ATOP
            )
            binding.mainButtons.setState(viewModel.currentMode, benefits)
            binding.statusPanel.background = drawable
        }
    }

    private fun setupListeners() {
        // Setup trash button
        binding.btnTrash.attachBounceAnimationToGroups(scale = 0.1f)

        binding.drawView.setOnSaveDrawing { noteDrawing ->
            updateSketchNoteDrawing(drawing = noteDrawing)
        }
        binding.drawView.setRefreshUndoRedoEnabledStates {
            refreshUndoRedoEnabledState()
        }

        binding.btnTrash.setOnClickListener {
            // Taps are dropped while the screen has its listeners disabled, and also when hosted
            // inside HomeFragment.
            if (!areAllListenersEnabled) return@setOnClickListener
            if (parentFragment !is HomeFragment) {
                onBtnTrashPressed()
            }
        }
    }

    private fun setupArgsStartingState() {
        // Tag 'front-camera' selects camera 0 and 'back-camera' selects camera 1; a missing or
        // other tag leaves the current camera selected.
        when (arguments?.getString("NAVIGATION_TAG")) {
            "front-camera" -> cameraManager.selectCamera(0)
            "back-camera" -> cameraManager.selectCamera(1)
        }
    }

    private fun setupProfilePhotoUI() {
        viewModel.setMode(CameraMode.CAMERA)
        binding.btnClose.attachBounceAnimationToGroups(scale = 0.1f)

        binding.txtTitle.setText(R.string.change_background)
        binding.txtTitle.show()

        // Fix card view size for 1:1 aspect ratio for profile photos
        activity?.also { activity ->
            val availableWidth = activity.availableWidth
            // Half the available width as corner radius, for example 1080 px giving 540, turns the
            // square card into a circle.
            binding.cardView.radius = (availableWidth / 2).toFloat()
            (binding.cardView.layoutParams as? ConstraintLayout.LayoutParams)
                ?.also { it.dimensionRatio = "H,1:$aspectRatioY" }
        }

        // Configure close button
        binding.btnClose.show()
        binding.btnClose.setOnClickListener {
            // Leaving with a finished photo asks for confirmation first; otherwise the screen
            // closes straight away.
            if (viewModel.photoReadyLive.value == true) {
                exitPictureDialog()
            } else {
                navController.navigateUp()
            }
        }
        (binding.cardView.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            // This ratio replaces the earlier "H,1:1" value, and reassigning layoutParams makes
            // the view use it.
            it.dimensionRatio = "1:1"
            binding.cardView.layoutParams = it
        }

        binding.layoutToolsBarCamera.hide()
    }

    private fun exitPictureDialog() {
        val positiveText = getString(R.string.cancel)
        val negativeText = getString(R.string.discard)
        val title = getString(R.string.are_you_sure)
        val message = getString(R.string.unsaved_changes_warning)
        activity?.also { ctx ->
            AlertDialog.Builder(ctx).apply {
                setTitle(title)
                setMessage(message)
                setCancelable(true)
                positiveText?.also {
                    // The positive button is labelled cancel and only dismisses, so the user stays
                    // on the screen.
                    setPositiveButton(positiveText) { dialog, _ ->
                        dialog.dismiss()
                    }
                }
                negativeText?.also {
                    // The negative 'discard' button is the one that leaves without saving.
                    setNegativeButton(negativeText) { dialog, _ ->
                        navController.navigateUp()
                        dialog.dismiss()
                    }
                }
                setOnDismissListener { }
            }.show()
        }
    }

    private fun savePictureDialog() {
        val positiveText = getString(R.string.save)
        val negativeText = getString(R.string.cancel)
        val title = getString(R.string.are_you_sure)
        val message = getString(R.string.dialog_save_message)
        activity?.also { ctx ->
            AlertDialog.Builder(ctx).apply {
                setTitle(title)
                setMessage(message)
                setCancelable(true)
                positiveText?.also {
                    setPositiveButton(positiveText) { dialog, _ ->
                        toolsUIManager.clear()
                        binding.drawView.resetZoom()
                        analytics.logSave()
                        // The main button stays disabled after saving, which blocks a second
                        // upload; the screen is left once getPhotoState emits.
                        binding.mainButtons.btnMain.disable()
                        val bitmap = binding.drawView.captureBitmap()
                        viewModel.uploadPhoto(bitmap)
                        dialog.dismiss()
                    }
                }
                negativeText?.also {
                    setNegativeButton(negativeText) { dialog, _ ->
                        dialog.dismiss()
                    }
                }
                setOnDismissListener { }
            }.show()
        }
    }

    /**
     * The default argument captures the draw view at call time, while the save callback passes its
     * own bitmap.
     */
    private fun updateSketchNoteDrawing(drawing: Bitmap = binding.drawView.captureBitmap()) {
        try {
            // When the binding is gone or the drawing is empty, the stored photo is cleared
            // instead of uploading a blank sketch.
            if (safeBinding?.drawView?.isEmpty() == false) {
                viewModel.uploadSketch(drawing)
            } else viewModel.clearPhoto()
        } catch (ex: Exception) {
            // Failures are reported to Crashlytics and swallowed, so a failed capture or upload
            // never crashes the screen.
            Firebase.crashlytics.recordException(ex)
        }
    }

    override fun displaySketchStartedState() {
        super.displaySketchStartedState()
        // The trash button appears only once sketching has started, matching the hide in
        // displayNoSketchState.
        binding.btnTrash.makeVisibleInteractive()
    }

    override fun displayNoSketchState() {
        super.displayNoSketchState()
        binding.btnTrash.makeGone()
    }
}

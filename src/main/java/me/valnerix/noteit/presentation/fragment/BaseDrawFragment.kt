package me.valnerix.noteit.presentation.fragment

import analytics.events.ScreenAnalytics
import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.camera.CameraViewModel
import app.camera2.CameraController
import app.core.EventObserver
import app.core.ImagePickerHelper
import app.data.model.BenefitStatus
import app.data.model.CameraMode
import app.databinding.DrawingBinding
import app.tools.DrawingTool
import app.ui.util.hide
import app.ui.util.show
import base.BaseViewModel
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseFragment
import me.valnerix.noteit.presentation.component.MainDrawingButtons
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel

/**
 * Base of the screens that take a photo with the camera (or pick one from the gallery) and draw
 * over it on the drawing canvas. The main button takes the photo in CAMERA mode and sends in SEND
 * mode; drawing something or taking a photo switches to SEND, throwing it all away back to CAMERA.
 */
abstract class BaseDrawFragment(layoutRes: Int) : BaseFragment<DrawingBinding>(layoutRes) {

    abstract val analytics: ScreenAnalytics

    abstract val viewModel: CameraViewModel

    /** The profile photo screen: a square canvas and no gallery diamond. */
    open val isProfile: Boolean
        get() = false

    /** Height of the canvas for a width of 1. */
    abstract val aspectRatioY: Float

    protected val viewModelProfile: ProfileViewModel by activityViewModels()
    protected val viewModelBilling: BillingViewModel by activityViewModels()
    protected val viewModelTheme: ThemeViewModel by activityViewModels()

    protected val benefits: BenefitStatus
        get() = viewModelBilling.getCurrentProductUiState()

    /** False while the screen is busy (sending): clicks are then ignored. */
    var areAllListenersEnabled = true
        protected set

    val cameraManager = DrawCameraManager()

    val toolsUIManager = DrawToolsUIManager { safeBinding }

    private val cameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted && viewModel.currentMode == CameraMode.CAMERA) openCamera()
        }

    private val imagePicker = ImagePickerHelper(this) { uri -> viewModel.importFromUri(uri) }

    override val viewModels: List<BaseViewModel>
        get() = listOf(viewModel)

    /** The main button in SEND mode. */
    abstract fun onPressSend()

    /** Shows the photo filters while the canvas has a photo. */
    open fun setFiltersVisibility() {
        safeBinding?.recyclerFilters?.visibility =
            if (safeBinding?.drawView?.hasBackgroundImage() == true) View.VISIBLE else View.GONE
    }

    /** Something is on the canvas: the main button sends. */
    open fun displaySketchStartedState() {
        if (viewModel.currentMode != CameraMode.SEND) {
            closeCamera()
            viewModel.setMode(CameraMode.SEND)
        }
    }

    /** The canvas is empty again: back to the camera. */
    open fun displayNoSketchState() {
        viewModel.setPhotoReady(false)
        if (viewModel.currentMode != CameraMode.CAMERA) viewModel.setMode(CameraMode.CAMERA)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainButtons.setProfile(isProfile)
        binding.toolsBar.selectTool(DrawingTool.Pen)
        binding.drawView.setOnDrawListener { displaySketchStartedState() }
        binding.drawView.updateFilterState = { setFiltersVisibility() }
        binding.mainButtons.getBtnMain().setOnClickListener {
            if (areAllListenersEnabled) onMainButtonPressed()
        }
        binding.mainButtons.getBtnLeft().setOnClickListener {
            if (areAllListenersEnabled && viewModel.currentMode == CameraMode.CAMERA) viewModel.toggleTorch()
        }
        binding.mainButtons.getBtnRight().setOnClickListener {
            if (areAllListenersEnabled && viewModel.currentMode == CameraMode.CAMERA) imagePicker.requestImagePermission()
        }
        viewModel.modeLive.observe(viewLifecycleOwner) { mode ->
            binding.mainButtons.setState(mode, benefits)
            if (mode == CameraMode.CAMERA) openCamera()
        }
        viewModel.torchLive.observe(viewLifecycleOwner) { on -> cameraManager.setTorch(on) }
        viewModel.galleryImportLive.observe(viewLifecycleOwner, EventObserver { bitmap ->
            (bitmap as? android.graphics.Bitmap)?.let { viewModel.onPhotoCaptured(it) }
        })
    }

    override fun onDestroyView() {
        cameraManager.close()
        super.onDestroyView()
    }

    private fun onMainButtonPressed() {
        when (viewModel.currentMode) {
            CameraMode.CAMERA -> takePhoto()
            CameraMode.SEND -> onPressSend()
            CameraMode.INITIAL -> {}
        }
    }

    private fun takePhoto() {
        val context = context ?: return
        cameraManager.takePicture(context) { photo -> viewModel.onPhotoCaptured(photo) }
    }

    /** Opens the camera preview, asking for the camera permission first if needed. */
    fun openCamera() {
        val context = context ?: return
        if (!CameraController.hasCameraPermission(context)) {
            cameraPermission.launch(Manifest.permission.CAMERA)
            return
        }
        binding.previewView24.show()
        cameraManager.open(context, viewLifecycleOwner, binding.previewView24)
    }

    fun closeCamera() {
        cameraManager.close()
        safeBinding?.previewView24?.hide()
    }

    /** Enables undo and redo as the drawing allows, and shows the empty or started state. */
    fun refreshUndoRedoEnabledState() {
        val drawView = safeBinding?.drawView ?: return
        if (drawView.isEmpty()) displayNoSketchState() else displaySketchStartedState()
    }

    /** Throws away the drawing and the photo. */
    fun onBtnTrashPressed() {
        val drawView = safeBinding?.drawView ?: return
        toolsUIManager.clear()
        drawView.clearAll()
        refreshUndoRedoEnabledState()
    }
}

/** The draw screens' views that the code names differently from the generated binding. */
val DrawingBinding.cardView: CardView
    get() = cardView15

val DrawingBinding.btnTrash: ImageView
    get() = root.findViewById(R.id.btnTrash)

val DrawingBinding.btnClose: ImageView
    get() = root.findViewById(R.id.btnClose)

val DrawingBinding.txtTitle: TextView
    get() = root.findViewById(R.id.txtTitle)

val DrawingBinding.layoutToolsBarCamera: LinearLayout
    get() = root.findViewById(R.id.layoutToolsBarCamera)

val MainDrawingButtons.btnMain: ConstraintLayout
    get() = getBtnMain()

package me.valnerix.noteit.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import analytics.events.NewNoteScreenEvents
import app.data.model.FontItem
import app.drawing.DrawingToolsController
import app.drawing.ToolController
import app.video.VideoRecorder
import app.ui.getUserPreferences
import app.ui.util.DiamondModalManager
import app.ui.util.enable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.core.EventObserver
import app.core.ImagePickerHelper
import app.prefs.FeatureFlags
import app.prefs.UserPreferences
import app.video.VideoCriteriaVerifier
import app.widget.CacheManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject
import app.ui.util.alphaToPercent
import app.ui.util.percentToAlpha
import me.valnerix.noteit.presentation.bottomsheet.ColorSelectorBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.SendToBottomSheet
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.model.ColorSelectorData
import me.valnerix.noteit.presentation.viewmodel.ColorSelectorViewModel
import me.valnerix.noteit.presentation.viewmodel.NewNoteViewModel
import me.valnerix.noteit.presentation.viewmodel.NotesViewModel
import me.valnerix.noteit.presentation.viewmodel.StickersViewModel

/**
 * The draw-and-send page of Home: the main button queues what is drawn as a pending note for the
 * current friend (or the friends picked in the send-to sheet), which the pending-notes queue
 * uploads and creates on the server.
 */
@AndroidEntryPoint
class NewNoteFragment : Hilt_NewNoteFragment() {

    @Inject
    lateinit var cacheManager: CacheManager

    @Inject
    lateinit var videoCriteriaVerifier: VideoCriteriaVerifier

    override val screenAnalyticsTag: String = "new_note_screen"

    @EntryPoint
    @InstallIn(FragmentComponent::class)
    interface NoteSendingEntryPoint {
        fun userPreferences(): UserPreferences
        fun featureFlags(): FeatureFlags
    }

    /** Shared with the send-to sheet, which reports the friends picked there. */
    private val homeViewModel: HomeViewModel by activityViewModels()

    /** Set while the send-to sheet opened by a send is up; its confirmed pick sends the drawing, its closing clears it. */
    private var sendAfterPick = false

    /** Shared with the sticker sheet: the sticker chosen there is placed on the drawing here. */
    private val stickersViewModel: StickersViewModel by activityViewModels()

    /** Shared with the colour selector sheet, which edits the brush's colour and opacity. */
    private val colorSelectorViewModel: ColorSelectorViewModel by activityViewModels()

    /** The screen's drawing state: font, text overlay, ruler, the main buttons' mode. */
    private val viewModel: NewNoteViewModel by viewModels()

    /** The pending-notes queue: started when first made, conducted again after each queued note. */
    private val notesViewModel: NotesViewModel by activityViewModels()

    /** The gallery button: the picked picture becomes the drawing's background. */
    private val imagePicker = ImagePickerHelper(this) { uri -> viewModel.importFromUri(uri) }

    /** The tool bar's text, ruler, brush size and filter tools over the drawing. */
    lateinit var drawingTools: DrawingToolsController

    /**
     * The video of the drawing, recorded from the first touch until the drawing is queued; it pauses
     * 5 s after the last stroke, and a stroke (or the ruler and text tools) resumes it.
     */
    var videoRecorder: VideoRecorder? = null

    private val sending: NoteSendingEntryPoint
        get() = EntryPointAccessors.fromFragment(this, NoteSendingEntryPoint::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainButtons.getBtnMain().setOnClickListener { sendNote() }
        stickersViewModel.stickerMessages.observe(viewLifecycleOwner, EventObserver { item ->
            // The sticker tool closes the other tools first (text, filters, ruler).
            if (safeBinding != null) drawingTools.onStickerSelected(item)
        })
        binding.toolsBar.color.setOnClickListener { openColorSelector() }
        // Done (and a grid pick, which is final) applies the colour; Back leaves the brush as it was.
        colorSelectorViewModel.applyEvents.observe(viewLifecycleOwner, EventObserver { applySelectedColor() })
        colorSelectorViewModel.done.observe(viewLifecycleOwner, EventObserver { applySelectedColor() })
        // A queued note is conducted (uploaded and created) by the queue.
        viewModel.statusMessagesLive.observe(viewLifecycleOwner, EventObserver { notesViewModel.publishAndConduct() })
        // On an empty canvas the right button is the gallery (a Diamond benefit); once drawn, it discards.
        binding.mainButtons.getBtnRight().setOnClickListener {
            when {
                !binding.drawView.isUndoEmpty() -> confirmTrash()
                viewModelBilling.getCurrentProductUiState().galleryUpload -> imagePicker.requestImagePermission()
                else -> DiamondModalManager(childFragmentManager, getUserPreferences()).showDiamondModal("uploadGallery")
            }
        }
        viewModel.galleryImportLive.observe(viewLifecycleOwner, EventObserver { bitmap ->
            (bitmap as? android.graphics.Bitmap)?.let { safeBinding?.drawView?.setBackgroundImage(it) }
        })
        homeViewModel.recipientsPicked.observe(viewLifecycleOwner, EventObserver { ids ->
            if (sendAfterPick) {
                sendAfterPick = false
                sendTo(ids)
            }
        })
        setUpDrawingTools()
        binding.drawView.onFirstTouch = { startRecording() }
        binding.drawView.onSaveDrawing = { videoRecorder?.run { resume(); cancelTimer(); startTimer() } }
    }

    /**
     * A new recording into the injected CacheManager's sketch folder, sized from the draw view (laid
     * out once it can be touched); one recorder per drawing, as a stopped one is released.
     */
    private fun startRecording() {
        val drawView = safeBinding?.drawView ?: return
        videoRecorder = VideoRecorder(cacheManager).apply {
            prepare(drawView)
            start()
            startTimer()
        }
    }

    /** A discarded drawing's recording ends with it, as a sent one's does. */
    override fun trashDrawing() {
        super.trashDrawing()
        endRecording()
    }

    /** Finishes the drawing's recording; the next touch starts the next drawing's. */
    private fun endRecording() {
        videoRecorder?.stop()
        videoRecorder = null
        safeBinding?.drawView?.setFirstTouch(true)
    }

    private fun setUpDrawingTools() {
        val tools = ToolController(requireContext())
        drawingTools = DrawingToolsController(
            fragment = this,
            binding = binding,
            viewModel = viewModel,
            viewModelBilling = viewModelBilling,
            tools = tools,
            analytics = NewNoteScreenEvents(mixPanel),
            userPreferences = userPreferences,
            onSelectTool = { tool -> safeBinding?.toolsBar?.selectTool(tool) },
            onDrawingStarted = { safeBinding?.drawingHint?.visibility = View.GONE },
            onTextFinished = { },
            // Only the first filter is free; the others need premium.
            onFilterPressed = { index -> index == DrawingToolsController.DEFAULT_INDEX || viewModelBilling.mSimplePreferences.isPremium() },
        )
        drawingTools.adapterFonts.items = FontItem.getFonts(viewModelBilling.getCurrentProductUiState().specialFonts)
        drawingTools.fontsLoaded = true
        // The slider's progress is the stroke width in hundredths of the brush range.
        drawingTools.brushSizeListener = { progress ->
            tools.setStrokeWidth(progress / 100f)
            safeBinding?.drawView?.brushSettings?.getSizeSettings()?.let { size ->
                size.setValue(size.min + tools.strokeWidth * (size.max - size.min))
            }
        }
        binding.toolsBar.text.setOnClickListener { drawingTools.toggleText() }
        binding.toolsBar.ruler.setOnClickListener { drawingTools.toggleRuler() }
        binding.toolsBar.strokeButton.setOnClickListener { drawingTools.toggleStroke() }
        binding.toolsBar.filterButton.setOnClickListener { drawingTools.toggleFilters() }
        // A locked filter is only previewed: when the preview time is up the chosen filter is back,
        // the main button works again and the diamond sheet offers the filters.
        viewModel.autoCaptureTimerLive.observe(viewLifecycleOwner) { endLockedFilterPreview() }
        viewModel.outputModeLive.observe(viewLifecycleOwner) { mode ->
            safeBinding?.mainButtons?.setState(mode, viewModelBilling.getCurrentProductUiState())
        }
    }

    private fun endLockedFilterPreview() {
        val bar = safeBinding ?: return
        val index = drawingTools.selectedFilterIndex
        bar.drawView.getUnfilteredBackgroundImage()?.let { original ->
            bar.drawView.setBackgroundImage(drawingTools.renderFilteredBitmap(index, original))
        }
        drawingTools.adapterFilters.updateSelection(index)
        bar.mainButtons.getBtnMain().enable()
        DiamondModalManager(childFragmentManager, getUserPreferences()).showDiamondModal("filters")
    }

    /** The selector starts on the brush's colour and opacity. */
    fun openColorSelector() {
        val brush = binding.drawView.brushSettings
        colorSelectorViewModel.updateColor(ColorSelectorData(brush.getColor(), brush.getOpacity().alphaToPercent()))
        ColorSelectorBottomSheet().show(childFragmentManager, "color_selector")
    }

    /** The colour chosen in the selector becomes the brush's (and the colour button's). */
    private fun applySelectedColor() {
        val data = colorSelectorViewModel.colorSelector.value ?: return
        val bar = safeBinding ?: return
        bar.drawView.brushSettings.setColor(data.color)
        bar.drawView.brushSettings.setOpacity(data.alpha.percentToAlpha())
        bar.toolsBar.color.setColor(data.color)
    }

    /**
     * Nothing is sent while the canvas is empty or no friend is selected. With the
     * sendToMultiplePartners flag, the send-to sheet opens first and its pick gets the drawing.
     */
    fun sendNote() {
        val drawView = safeBinding?.drawView ?: return
        if (drawView.isUndoEmpty()) return
        if (sending.featureFlags().isSendToMultiplePartnersEnabled()) {
            sendAfterPick = true
            val sheet = SendToBottomSheet()
            // A confirmed pick has already sent (and cleared the flag) before the sheet goes; a
            // sheet closed without one leaves no send waiting for a later pick.
            sheet.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) sendAfterPick = false
            })
            sheet.show(childFragmentManager, SendToBottomSheet.TAG)
            return
        }
        // The friend current on Home; the linked partner until one is chosen (as partner navigation does).
        val preferences = sending.userPreferences()
        sendTo(listOfNotNull(preferences.currentFriendId ?: preferences.getLinkedPartnerFriendId()))
    }

    private fun sendTo(friendIds: List<String>) {
        val drawView = safeBinding?.drawView ?: return
        if (drawView.isUndoEmpty()) return
        if (friendIds.isEmpty()) return
        // The recording is finished before the note is queued, which takes the sketch's segments.
        endRecording()
        viewModel.createNote(drawView.getFlattenedBitmap(), null, friendIds)
    }
}

/*
 * Connects the drawing screen's tool widgets (text entry with fonts, brush size slider, photo
 * filter previews, stickers, ruler and paint bucket) to a drawing view, a camera view model and a
 * tool controller. The init block registers every listener once. After that, callers switch tools
 * through the toggle and show methods, and each of them first calls deactivateOtherTools so only
 * the chosen tool stays open. Text typed into a hidden input is copied into the drawing view. The
 * keyboard state, kept in a shared flag, decides whether the main buttons or the font bar are
 * visible. Closing or opening most tools ends by setting the camera state to INITIAL or SEND.
 */
package app.drawing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CategoryAdapter
import app.adapter.IconAdapter
import app.analytics.BaseAnalytics as EventsTracker
import app.camera.CameraViewModel
import app.fonts.FontData
import sticker.StickerItem
import app.data.model.CameraMode
import app.data.model.FontItem
import app.databinding.DrawingBinding
import app.ffmpeg.monitor.PhotoFilterProcessor
import app.model.FilterAdapterItem
import app.prefs.SessionPreferences
import app.tools.DrawingTool
import app.ui.util.DiamondModalManager
import app.ui.util.attachClickFixer
import app.ui.util.disable
import app.ui.getUserPreferences
import app.ui.util.hide
import app.ui.util.show
import app.units.dp
import kotlin.math.roundToInt
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.fragment.NewNoteFragment
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.util.runDelayed
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

/**
 * onFilterPressed receives the tapped position, and its Boolean result picks the branch in the
 * filter click handler. onSelectTool is told which tool becomes current when text or sticker mode
 * starts or text editing ends.
 */
class DrawingToolsController(
    private val fragment: Fragment,
    private val binding: DrawingBinding,
    private val viewModel: CameraViewModel,
    private val viewModelBilling: BillingViewModel,
    private val tools: ToolController,
    private val analytics: EventsTracker,
    private val userPreferences: SessionPreferences,
    private val onSelectTool: (DrawingTool) -> Unit,
    private val onDrawingStarted: () -> Unit,
    private val onTextFinished: (String) -> Unit,
    private val onFilterPressed: (index: Int) -> Boolean
) {

    /**
     * Written only by the keyboard visibility listener. toggleKeyboard and runAfterKeyboardHidden
     * read it to decide whether to show, hide or wait.
     */
    private var keyboardVisible = false
    /**
     * Receives the raw seek bar progress, not the brush size in dp.
     */
    var brushSizeListener: ((Int) -> Unit)? = null
    lateinit var adapterFonts: CategoryAdapter
    lateinit var adapterFilters: IconAdapter

    /**
     * Together with maxBrushSize, this sets the dp range that the seek bar's 0..max progress is
     * mapped onto.
     */
    private val minBrushSize =
        binding.root.context.resources.getInteger(R.integer.min_brush_size)

    private val maxBrushSize =
        binding.root.context.resources.getInteger(R.integer.max_brush_size)

    var fontsLoaded = false
    /**
     * Drives toggleFilters and closeAllTools. It is set before showFilters checks for a background
     * image, so it can be true while the recycler stays hidden.
     */
    private var filtersVisible = false

    /**
     * Marks which preview is highlighted. It changes only when onFilterPressed returns true for
     * the tapped item.
     */
    var selectedFilterIndex = DEFAULT_INDEX

    private lateinit var diamondModalManager: DiamondModalManager

    /**
     * setupRecyclers assigns the lateinit adapters, so any public method that reaches hideFilters
     * must only run after construction. observeKeyboardVisibility reads the fragment's view
     * lifecycle owner, so the fragment's view must already exist.
     */
    init {
        observeKeyboardVisibility()
        setupTextInput()
        setupBrushSizeSlider()
        setupRecyclers()
        diamondModalManager = DiamondModalManager(
            fragment.childFragmentManager, fragment.getUserPreferences()
        )
    }

    /**
     * Builds one adapter item per filtered bitmap, using the list position as the id. For a user
     * without premium, every item except index 0 is flagged as a benefit. For example, with three
     * filters, items 1 and 2 get isBenefitActive true.
     */
    private fun loadFilterPreviews(bitmap: Bitmap) {
        val processor = PhotoFilterProcessor(
            fragment.requireContext(), bitmap
        )

        val filtered = processor.applyAllFilters()
            .mapIndexed { index, bmp ->
                FilterAdapterItem(
                    id = index,
                    isBenefitActive = !viewModelBilling.mSimplePreferences.isPremium() && index != 0,
                    image = bmp,
                    isSelected = index == selectedFilterIndex
                )
            }

        adapterFilters.setItems(filtered)
    }

    private fun setupFiltersRecycler() {
        // The highlight moves to the tapped item in both branches. Only the true branch stores
        // selectedFilterIndex and swaps the background at once. The false branch takes the delayed
        // path.
        adapterFilters = IconAdapter { item, pos ->
            val isPremium = onFilterPressed.invoke(pos)

            adapterFilters.updateSelection(item.id)
            if (isPremium) {
                selectedFilterIndex = item.id
                showFilterBackground(item)
            } else {
                applyFilterWithDelay(item)
            }
        }

        binding.recyclerFilters.adapter = adapterFilters

        binding.recyclerFilters.attachClickFixer(adapterFilters.touchEffect)
    }

    private fun setupFontsRecycler() {
        adapterFonts = CategoryAdapter { font ->
            viewModel.selectedFont = font
            applyFont(font)
        }

        binding.recyclerFonts.attachClickFixer(adapterFonts.touch)
        binding.recyclerFonts.adapter = adapterFonts

        // On ACTION_DOWN, the parent is told not to intercept, so drags inside the font list are
        // not taken over by an enclosing scroller. Returning false lets the RecyclerView handle
        // the gesture itself.
        binding.recyclerFonts.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}
            }
        )

        // Does the same for the two enclosing panels. Returning false keeps the default touch
        // handling.
        binding.recyclerFonts.setOnTouchListener { _, _ ->
            binding.statusPanel.requestDisallowInterceptTouchEvent(true)
            binding.scrollPanel.requestDisallowInterceptTouchEvent(true)
            false
        }
    }

    private fun observeKeyboardVisibility() {
        // When the fragment has no activity, no listener is registered and keyboardVisible stays
        // false. The listener is bound to the view lifecycle owner.
        fragment.activity?.let { activityInstance ->
            KeyboardVisibilityEvent.setEventListener(
                activityInstance, fragment.viewLifecycleOwner
            ) { isOpen ->
                keyboardVisible = isOpen
                if (isOpen) {
                    binding.mainButtons.hide()
                    binding.frameBar.hide()
                    binding.fontsBar.show()
                } else {
                    // The fonts bar is hidden at once, while the main buttons and frame bar
                    // reappear 50 ms later, posted on the main looper.
                    binding.fontsBar.hide()

                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            activityInstance.resources.getDimension(R.dimen.frame_cube_controls_counter_margin),
                            activityInstance.resources.displayMetrics
                        ).toInt()
                    }

                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.mainButtons.show()
                        binding.frameBar.show()
                    }, 50)
                }
            }
        }
    }

    private fun setupRecyclers() {
        setupFontsRecycler()
        setupFiltersRecycler()
    }

    private fun setupBrushSizeSlider() {
        binding.seekBarStroke.setOnTouchListener { _, _ ->
            binding.statusPanel.requestDisallowInterceptTouchEvent(true)
            false
        }

        // The seek bar maximum is read once here. Progress p maps to p * step + minBrushSize dp.
        // For example, with a minimum of 2, a maximum of 22 and a seek bar max of 100, step is 0.2
        // and progress 50 gives 12 dp.
        val max = binding.seekBarStroke.max
        val step = (maxBrushSize - minBrushSize).toFloat() / max

        binding.seekBarStroke.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                fragment.activity?.let { ctx ->
                    val realDp = progress * step + minBrushSize
                    val px = realDp.dp.toInt()
                    // The thumb is replaced by the slider drawable with its shape layer resized to
                    // the brush size in pixels, so the thumb previews the stroke width.
                    val drawable = ContextCompat.getDrawable(ctx, R.drawable.slider)
                            as LayerDrawable
                    val shape = drawable.findDrawableByLayerId(R.id.shape_drawable)
                            as GradientDrawable
                    shape.setSize(px, px)
                    seekBar?.thumb = drawable
                    binding.drawView.refresh()

                    brushSizeListener?.invoke(progress)
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
                binding.imageBrushSizeIndicator.show()
            }

            // The stroke width is saved only when the drag ends, not on every progress change.
            override fun onStopTrackingTouch(p0: SeekBar?) {
                binding.imageBrushSizeIndicator.hide()
                tools.saveStrokeWidth()
            }
        })
    }

    private fun setupTextInput() {
        // Every change replaces the drawing view's text with the whole current input, and a null
        // sequence becomes an empty string.
        binding.etDrawingInvisible.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding.drawView.setText(p0?.toString().orEmpty())
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        binding.drawView.textTool.apply {
            setOnClose { onTextToolClosed() }
            setOnFontDataChanged { data -> onFontDataChanged(data) }
        }
    }

    /**
     * The keyboard is toggled only if the text tool was still active, and then the tool is marked
     * inactive.
     */
    private fun onTextToolClosed() {
        if (binding.drawView.textTool.isActive) toggleKeyboard()
        binding.drawView.textTool.isActive = false
    }

    private fun onFontDataChanged(data: FontData) {
        viewModel.fontData = data
    }

    /**
     * Everything else is closed first. onDrawingStarted fires only while the hint is visible. The
     * canvas is cleared before the ruler is enabled, and stopping the ruler resumes the recorder
     * when the host is a NewNoteFragment.
     */
    private fun startRulerMode() {
        deactivateOtherTools()

        if (binding.drawingHint.visibility == View.VISIBLE) {
            onDrawingStarted()
        }
        binding.drawView.clearCanvas()
        viewModel.isRulerEnabled = true
        binding.drawView.ruler.setOnStop { (fragment as? NewNoteFragment)?.videoRecorder?.resume() }
    }

    private fun showFilterBackground(item: FilterAdapterItem) {
        binding.drawView.backgroundImage = item.image
    }

    /**
     * Disables the main button and asks the view model for a 1500 ms delayed post. The background
     * is swapped only if one is already set.
     */
    private fun applyFilterWithDelay(item: FilterAdapterItem) {
        binding.mainButtons.btnMain.disable()
        viewModel.postDelayed(1500L)
        if (binding.drawView.backgroundImage != null) {
            binding.drawView.backgroundImage = item.image
        }
    }

    private fun toggleKeyboard() {
        if (!keyboardVisible) showKeyboard() else hideKeyboard()
    }

    private fun showFontsDiamondModal() {
        diamondModalManager.showDiamondModal("fonts")
    }

    /**
     * Each of the stroke, text, filter and sticker checks is skipped only for the excepted type.
     * Text is finished as not accepted, which reports the typed text through onTextFinished.
     */
    fun deactivateOtherTools(except: ToolType? = null) {
        if (except != ToolType.STROKE) hideStrokeControls()

        if (except != ToolType.TEXT && binding.drawView.textTool.isEditing) {
            finishTextEditing(false)
        }

        if (except != ToolType.FILTER) hideFilters()
        if (except != ToolType.STICKER && binding.drawView.stickerTool.isActive) stopStickerMode()
        // The paint bucket and the ruler below are reset whatever is excepted.
        if (binding.drawView.paintBucket.isActive) hidePaintBucket()
        if (binding.drawView.ruler.isActive) stopRulerMode()
    }

    /**
     * While the keyboard is open, the block runs 100 ms after hiding is requested. Otherwise it
     * runs synchronously on the caller's thread.
     */
    fun runAfterKeyboardHidden(block: () -> Unit) {
        if (keyboardVisible) {
            hideKeyboard()
            runDelayed(100L) {
                // Errors thrown by the delayed block are ignored.
                try {
                    block()
                } catch (e: Exception) {
                }
            }
        } else {
            block()
        }
    }

    /**
     * If the drawing view has no unfiltered background, the method returns after marking filters
     * visible and selecting the button, without loading previews.
     */
    fun showFilters() {
        deactivateOtherTools(ToolType.FILTER)
        filtersVisible = true
        binding.toolsBar.filterButton.setSelected(true)

        val bitmap = binding.drawView.unfilteredBackgroundImage ?: return

        loadFilterPreviews(bitmap)
        binding.recyclerFilters.show()

        binding.drawView.unfilteredBackgroundImage = bitmap
    }

    /**
     * Fills only when the bucket is not already active.
     */
    fun onPaintBucketClicked() {
        if (!binding.drawView.paintBucket.isActive) {
            binding.drawView.fillPaintBucket()
        }
    }

    /**
     * Clearing the items drops the adapter's references to the preview bitmaps.
     */
    fun hideFilters() {
        filtersVisible = false
        binding.toolsBar.filterButton.setSelected(false)
        adapterFilters.setItems(emptyList())
        binding.recyclerFilters.hide()
    }

    /**
     * Creates a fresh processor for each call. The index matches the ids used by the filter
     * previews.
     */
    fun renderFilteredBitmap(index: Int, original: Bitmap): Bitmap {
        val processor = PhotoFilterProcessor(
            fragment.requireContext(),
            original
        )
        return processor.getFilteredBitmap(index)
    }

    fun hidePaintBucket() {
        if (binding.drawView.paintBucket.isActive) binding.drawView.resetPaintBucket()
    }

    /**
     * The camera returns to INITIAL only when text is open, no text was typed and no video
     * recording is stored. Any other combination gives SEND.
     */
    fun stopRulerMode() {
        binding.drawView.stopRuler()
        viewModel.isRulerEnabled = false
        binding.drawView.ruler.setOnStop(null)
        if (binding.drawView.isTextOpen && !binding.drawView.hasText() && userPreferences.getVideoRecording() == null) {
            viewModel.cameraState = CameraMode.INITIAL
        } else {
            viewModel.cameraState = CameraMode.SEND
        }
    }

    /**
     * Drawing input is disabled before the sticker stops, and the camera state follows the same
     * rule as stopRulerMode.
     */
    fun stopStickerMode() {
        viewModel.isDrawingEnabled = false
        binding.drawView.stopSticker()
        if (binding.drawView.isTextOpen && !binding.drawView.hasText() && userPreferences.getVideoRecording() == null) {
            viewModel.cameraState = CameraMode.INITIAL
        } else {
            viewModel.cameraState = CameraMode.SEND
        }
    }

    fun hideStrokeControls() {
        binding.rightPanel.isSelected = false
        binding.toolsBar.strokeButton.isSelected = false
        binding.seekBarStroke.hide()
    }

    /**
     * A selected font that is not enabled is swapped for the first font from getFonts(false), and
     * the fonts diamond modal opens, unless the text was accepted. The text is reported only when
     * not accepted. Clearing the hidden input then fires the watcher, which empties the drawing
     * view's text.
     */
    fun finishTextEditing(fromAccept: Boolean = false) {
        viewModel.selectedFont?.let { font ->
            if (!font.isEnabled && !fromAccept) {
                FontItem.getFonts(false).firstOrNull()?.let { defaultFont ->
                    viewModel.selectedFont = defaultFont
                    applyFont(defaultFont)
                }
                showFontsDiamondModal()
            }
        }

        binding.drawView.setTextEnabled(fromAccept)
        if (!fromAccept) {
            onTextFinished(binding.etDrawingInvisible.text.toString())
        }
        binding.etDrawingInvisible.setText("")
        viewModel.isDrawingEnabled = false

        // Reselects whatever tool the tool controller currently holds, so the host leaves text
        // mode.
        onSelectTool(tools.toolFromId(tools.getTool().id))
        binding.drawView.textTool.setOnRelease(null)

        if (binding.drawView.isTextOpen && !binding.drawView.hasText() && userPreferences.getVideoRecording() == null) {
            viewModel.cameraState = CameraMode.INITIAL
        } else {
            viewModel.cameraState = CameraMode.SEND
        }
    }

    fun toggleFilters() {
        if (!filtersVisible) showFilters() else hideFilters()
    }

    fun toggleRuler() {
        if (!binding.drawView.ruler.isActive) startRulerMode() else stopRulerMode()
    }

    fun dismissTextAndStroke() {
        if (binding.drawView.textTool.isEditing) finishTextEditing()
        hideStrokeControls()
    }

    fun toggleText() {
        if (!binding.drawView.textTool.isEditing) showTextEditor() else finishTextEditing()
    }

    /**
     * Other tools close first, then the stroke controls flip based on the right panel's selected
     * state.
     */
    fun toggleStroke() {
        deactivateOtherTools(ToolType.STROKE)
        if (binding.rightPanel.isSelected) hideStrokeControls() else showStrokeControls()
    }

    /**
     * Unlike deactivateOtherTools, this leaves the paint bucket alone. It refreshes the view
     * before hiding the stroke controls.
     */
    fun closeAllTools() {
        if (binding.drawView.textTool.isEditing) finishTextEditing(false)
        if (binding.drawView.ruler.isActive) stopRulerMode()
        if (binding.drawView.stickerTool.isActive) stopStickerMode()
        if (filtersVisible) hideFilters()
        binding.drawView.refresh()
        hideStrokeControls()
    }

    /**
     * Does nothing when the activity is gone or the font resource cannot be loaded. The view
     * model's fontData takes the value returned by applyTypeface.
     */
    fun applyFont(font: FontItem) {
        fragment.activity?.let { ctx ->
            ResourcesCompat.getFont(ctx, font.fontId)?.let { tf ->
                viewModel.fontData = binding.drawView.textTool.applyTypeface(tf)
                binding.drawView.textTool.setTypeface(tf)
                binding.drawView.invalidation()
            }
        }
    }

    /**
     * The font default is read from the view model when the call is made. The adapter index is
     * found by title and falls back to 0 when nothing matches. setTextEditor still receives the
     * font passed in, even if reselection changed viewModel.selectedFont. Here INITIAL is chosen
     * when a sticker exists and no video recording is stored.
     */
    fun showTextEditor(
        data: FontData? = null, font: FontItem? = viewModel.selectedFont
    ) {
        deactivateOtherTools(ToolType.TEXT)
        onSelectTool(tools.text)

        val index = adapterFonts.items.indexOfFirst { it.title == viewModel.selectedFont?.title }
            .takeIf { it != -1 } ?: 0

        adapterFonts.selectItem(index)
        adapterFonts.items.firstOrNull { it.isSelected }?.let { viewModel.selectedFont = it }

        binding.drawView.setTextEditor(data, font?.fontId)
        if (binding.drawView.hasSticker() && userPreferences.getVideoRecording() == null) {
            viewModel.cameraState = CameraMode.INITIAL
        } else {
            viewModel.cameraState = CameraMode.SEND
        }
        viewModel.isDrawingEnabled = true
        toggleKeyboard()
        binding.drawView.textTool.setOnRelease { (fragment as? NewNoteFragment)?.videoRecorder?.resume() }
    }

    /**
     * Focus moves to the hidden input first, so its window token is used. Nothing happens when the
     * activity or input service is unavailable.
     */
    fun hideKeyboard() {
        binding.etDrawingInvisible.requestFocus()
        (fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
                as? InputMethodManager)?.hideSoftInputFromWindow(binding.etDrawingInvisible.windowToken, 0)
    }

    fun showKeyboard() {
        binding.etDrawingInvisible.requestFocus()
        (fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
                as? InputMethodManager)?.showSoftInput(binding.etDrawingInvisible, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Other tools close, sticker becomes the current tool, and the camera state is INITIAL only
     * when a sticker exists and no video recording is stored.
     */
    fun onStickerSelected(item: StickerItem) {
        deactivateOtherTools(ToolType.STICKER)
        onSelectTool(tools.sticker)
        binding.drawView.setSticker(item)
        if (binding.drawView.hasSticker() && userPreferences.getVideoRecording() == null) {
            viewModel.cameraState = CameraMode.INITIAL
        } else {
            viewModel.cameraState = CameraMode.SEND
        }
    }

    /**
     * A stroke width of 0.35 gives progress 35. When the value differs from the current one,
     * setting it runs onProgressChanged, which resizes the thumb and calls brushSizeListener.
     */
    fun showStrokeControls() {
        binding.seekBarStroke.progress = (100 * tools.strokeWidth).roundToInt()
        binding.rightPanel.isSelected = true
        binding.toolsBar.strokeButton.isSelected = true
        binding.seekBarStroke.show()
    }

    companion object {
        /**
         * Index 0 is the filter that is never flagged as a benefit in the previews.
         */
        val DEFAULT_INDEX = 0
    }
}

/*
 * Shows a bottom-sheet page where red, green and blue sliders and a hex text field edit one color
 * held in a view model shared across the activity. The view model's colorData drives both controls
 * through one observer. Slider moves send channel updates back and commit on user drags, while a
 * complete six-character hex entry is parsed and passed to selectColor with the current alpha. Two
 * flags stop each control's programmatic updates from echoing back into the view model.
 * onViewCreated registers the observer before wiring the sliders and sizes the sheet after layout.
 */
package me.valnerix.noteit.presentation.bottomsheet.colorpicker

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import app.databinding.SeekbarFormBinding
import app.ui.util.alphaToPercent
import app.ui.util.percentToAlpha
import app.ui.util.toHexRgb
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.model.ColorSelectorData
import me.valnerix.noteit.presentation.viewmodel.ColorSelectorViewModel

@AndroidEntryPoint
class ColorSlideFragment :
    BaseColorSelectorBottomSheetFragment<SeekbarFormBinding>(R.layout.seekbar_form) {

    private val screenTag = "slide_screen"

    override val screenAnalyticsTag: String
        get() = screenTag

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * colorData.
     */
    private val viewModel: ColorSelectorViewModel by activityViewModels()

    /**
     * When false, the colorData observer leaves the hex field alone; the hex watcher clears it
     * while it handles the user's text.
     */
    private var hexSyncEnabled = true

    /**
     * True only while updateSliders sets progress from the view model, so the progress listeners
     * skip pushing those values back.
     */
    private var slidersSyncing = false

    fun setHexSyncEnabled(enabled: Boolean) {
        hexSyncEnabled = enabled
    }

    private fun updateSliders() {
        viewModel.colorData.value?.let {
            val color = it.color
            slidersSyncing = true
            // Example: 0xFF336699 gives r = 51, g = 102, b = 153. The third bar holds red, the
            // second green and the first blue. Labels show the raw 0–255 value.
            val r = color shr 16 and 0xFF
            binding.thirdSeekbar.setSeekbarProgress(r.alphaToPercent())
            binding.thirdSeekbar.setText(r.toString())

            val g = color shr 8 and 0xFF
            binding.secondSeekbar.setSeekbarProgress(g.alphaToPercent())
            binding.secondSeekbar.setText(g.toString())

            val b = color and 0xFF
            binding.firstSeekbar.setSeekbarProgress(b.alphaToPercent())
            binding.firstSeekbar.setText(b.toString())
            slidersSyncing = false
        }
    }

    private fun updateHexField() {
        viewModel.colorData.value?.let {
            Log.d("HEX_LOG", "color set ${it.color}")

            // Detach the watcher so that setting the text does not feed back into the view model
            binding.nameInput.removeTextChangedListener(hexTextWatcher)

            Log.d("HEX_LOG", "color hex: ${it.color.toHexRgb()}")
            binding.nameInput.setText(it.color.toHexRgb())
            // Reattached so later user edits reach the watcher again.
            binding.nameInput.addTextChangedListener(hexTextWatcher)
        }

    }

    private fun setupSliders() {
        // Fills both controls from the current value before any progress listener exists, so this
        // first fill triggers no updates.
        updateHexField()
        updateSliders()
        setGradient()
        binding.thirdSeekbar.setProgressChangedListener { _, p, fromUser ->
            if (!slidersSyncing) viewModel.updateRed(p)
            // Progress changes update the view model except while syncing from it, and only user
            // drags commit the color.
            if (fromUser) {
                viewModel.commitColor()
            }
            // The label shows the progress converted back to a 0–255 value, whether the change
            // came from the user or from a sync.
            binding.thirdSeekbar.setText(p.percentToAlpha().toString())
        }
        binding.secondSeekbar.setProgressChangedListener { _, p, fromUser ->
            if (!slidersSyncing) viewModel.updateGreen(p)
            if (fromUser) {
                viewModel.commitColor()
            }
            binding.secondSeekbar.setText(p.percentToAlpha().toString())
        }
        binding.firstSeekbar.setProgressChangedListener { _, p, fromUser ->
            if (!slidersSyncing) viewModel.updateBlue(p)
            if (fromUser) {
                viewModel.commitColor()
            }
            binding.firstSeekbar.setText(p.percentToAlpha().toString())
        }
    }

    private fun setGradient() {
        binding.thirdSeekbar.setColor(Color.RED)
        // The literal exceeds Int range, so it is a Long; toInt keeps the opaque green bit
        // pattern.
        binding.secondSeekbar.setColor(0xFF00FF00.toInt())
        binding.firstSeekbar.setColor(0xFF0000FF.toInt())
    }

    private fun updateHeight() {

        context?.let {
            val straightMarginInDp = it.resources.getDimension(R.dimen.default_margin_and_padding)

            val marginInPx = it.resources.getDimension(R.dimen.sheet_form_inner_margin)
            val widthPx = Resources.getSystem().displayMetrics.widthPixels
            // getDimension returns pixels. Example: width 1080 and margin 48 give (1080 − 96) × 10
            // / 12 = 820.
            val squareSizePx = (widthPx - straightMarginInDp * 2) * 10 / 12


            // Adds the inner margin on both sides and subtracts one dp in pixels. With inner
            // margin 32 and density 3: 820 + 64 = 884, minus 3 gives 881.
            val totalHeightPx = (squareSizePx + marginInPx * 2).toInt() -
                (1 * Resources.getSystem().displayMetrics.density).toInt()

            // Only ever enlarges the root; a taller measured root is kept.
            if (totalHeightPx > binding.root.height) binding.root.layoutParams.height =
                totalHeightPx
        }
    }

    private fun initObservers() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.colorData.observe(viewLifecycleOwner) {
            if (hexSyncEnabled) updateHexField()
            updateSliders()
        }
    }

    private val hexTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Sync is disabled and the watcher detached so that the setText calls below do not
            // re-enter this method.
            setHexSyncEnabled(false)
            binding.nameInput.removeTextChangedListener(this)
            val length = s?.length ?: 0
            var text = s.toString()
            text = text.uppercase(Locale.ROOT)
            Log.d("HEX_LOG", "on text changed: $text")

            // Only exactly six characters are applied; shorter or longer text stays as typed.
            if (length == 6) {
                binding.nameInput.setText(text)
                try {
                    // Invalid hex digits throw here. The catch logs the error and the color stays
                    // unchanged.
                    val parsed = Color.parseColor("#$text")
                    Log.d("HEX_LOG", "pureColor: $parsed")
                    viewModel.colorData.value?.let {
                        // Keeps the existing alpha; nothing is selected if colorData holds no
                        // value.
                        viewModel.selectColor(
                            ColorSelectorData(
                                parsed,
                                it.alpha
                            )
                        )
                    }
                } catch (e: Exception) {
                    Log.e("HEX_LOG", "HEX failed with error: ${e.message}")
                }
                // Focus is cleared and the keyboard hidden after any six-character entry, even one
                // that failed to parse.
                binding.nameInput.clearFocus()
                val imm =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(binding.nameInput.windowToken, 0)
            }
            // Reattached and re-enabled on every path, so the field keeps reacting to later edits
            // and observer updates.
            binding.nameInput.addTextChangedListener(this)
            setHexSyncEnabled(true)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        setupSliders()
        // Height depends on the measured root, so it waits until the first layout.
        binding.root.doOnLayout { updateHeight() }
    }
}

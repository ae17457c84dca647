/*
 * Offers playback speed presets for a video whose length in seconds comes from arguments, hiding
 * every preset that is not shorter than the video. Each preset reports its seconds through
 * onSpeedSelected and closes the sheet; the original button reports -1 or 26. Both callbacks are
 * lateinit and invoked only when set.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.databinding.PlaybackSpeedBinding
import app.ui.util.hide
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseBottomSheetDialogFragment
import me.valnerix.noteit.presentation.component.SendItButton

class PlaybackSpeedBottomSheet :
    BaseBottomSheetDialogFragment<PlaybackSpeedBinding>(0) {

    companion object

    private lateinit var onSpeedSelected: (Int) -> Unit
    private lateinit var onDismissed: () -> Unit

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (::onDismissed.isInitialized) onDismissed.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give duration 0, which hides all four presets; the last speed defaults
        // to -1.
        val videoDuration = arguments?.getInt("VIDEO_DURATION") ?: 0
        val lastSelectedSpeed = arguments?.getInt("LAST_SELECTED_SPEED") ?: -1
        // Over 25 s the original button hides and all presets stay.
        if (videoDuration > 25) binding.btnOriginal.hide()
        // Strict < keeps presets shorter than the video: 15 s is under 18, so regular and slow
        // hide while extra fast and fast stay.
        when {
            videoDuration < 7 -> {
                binding.btnExtraFast.hide()
                binding.btnFast.hide()
                binding.btnRegular.hide()
                binding.btnSlow.hide()
            }

            videoDuration < 11 -> {
                binding.btnFast.hide()
                binding.btnRegular.hide()
                binding.btnSlow.hide()
            }

            videoDuration < 18 -> {
                binding.btnRegular.hide()
                binding.btnSlow.hide()
            }

            videoDuration < 25 -> {
                binding.btnSlow.hide()
            }
        }

        // Hides the preset equal to the duration, which the strict ranges above keep: 11 s hides
        // fast here, regular and slow via the < 18 branch.
        when (videoDuration) {
            7 -> binding.btnExtraFast.hide()
            11 -> binding.btnFast.hide()
            18 -> binding.btnRegular.hide()
            25 -> binding.btnSlow.hide()
        }

        binding.btnExtraFast.bindSpeedButton(7)
        binding.btnFast.bindSpeedButton(11)
        binding.btnRegular.bindSpeedButton(18)
        binding.btnSlow.bindSpeedButton(25)
        binding.btnOriginal.setTextEnd(getString(R.string.hint_speed_seconds_android, videoDuration))
        binding.btnOriginal.setOnClickListener {
            // Sends -1 if no speed was chosen before, otherwise 26.
            if (::onSpeedSelected.isInitialized) onSpeedSelected(if (lastSelectedSpeed == -1) -1 else 26)
            dismiss()
        }

        binding.btnClose.setOnClickListener { dismiss() }
    }

    /**
     * Declared inside the fragment so the listener can read onSpeedSelected and call dismiss; the
     * label shows the preset's seconds.
     */
    fun SendItButton.bindSpeedButton(speed: Int) {
        setTextEnd(getString(R.string.hint_speed_seconds_android, speed))
        setOnClickListener { if (::onSpeedSelected.isInitialized) onSpeedSelected(speed); dismiss() }
    }
}

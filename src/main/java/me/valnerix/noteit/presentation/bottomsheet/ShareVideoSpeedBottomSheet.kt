/*
 * Builds a bottom sheet with one row button for each playback speed offered for a video, and tags
 * each button with its multiplier and the resulting duration. newInstance puts the duration and
 * speeds into the fragment arguments and keeps the two callbacks in fields. onViewCreated reads
 * the arguments back and builds the rows. Tapping a row reports its SpeedObject and then clicks
 * the close button, which dismisses the sheet, so onDismiss reports the dismissal too.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.databinding.ShareVideoSpeedBinding as SendButtonBinding2
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseBottomSheetDialogFragment
import me.valnerix.noteit.presentation.component.SendItButton

class ShareVideoSpeedBottomSheet : BaseBottomSheetDialogFragment<SendButtonBinding2>(R.layout.share_video_speed) {

    data class SpeedObject(
        val multiplier: Float,
        val duration: Float
    ) {
        val value: Float
            get() = multiplier
    }

    /**
     * The callbacks are held only in fields, not in the arguments, so every call site checks
     * isInitialized first.
     */
    private lateinit var speedSelectedCallback: (SpeedObject) -> Unit
    private lateinit var dismissCallback: () -> Unit

    companion object {
        /**
         * A sheet offering speeds for a video of duration seconds; pick and dismiss report
         * through the callbacks.
         */
        fun newInstance(
            duration: Int,
            selected: Int,
            speeds: List<Float>,
            onSpeedSelected: (SpeedObject) -> Unit,
            onDismiss: () -> Unit
        ): ShareVideoSpeedBottomSheet = ShareVideoSpeedBottomSheet().apply {
            arguments = android.os.Bundle().apply {
                putInt("VIDEO_DURATION_QTD", duration)
                putInt("SELECTED_SPEED", selected)
                putFloatArray("LIST_AVAILABLE_SPEEDS", speeds.toFloatArray())
            }
            speedSelectedCallback = onSpeedSelected
            dismissCallback = onDismiss
        }
    }

    private fun onSpeedTagClicked(view: View) {
        try {
            // If the tag cast fails, both the callback and the close are skipped, and the
            // exception is only logged.
            val selectedObject = view.tag as SpeedObject
            if (::speedSelectedCallback.isInitialized) speedSelectedCallback.invoke(selectedObject)
            binding.btnClose.performClick()
        } catch (e: Exception) {
            CrashLogger.logException(e, ErrorCategory.CAST_SPEED_OBJECT)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (::dismissCallback.isInitialized) dismissCallback.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the arguments are missing, the duration falls back to zero and the speed list to
        // empty, which leaves the sheet with no rows.
        val originalDuration = this@ShareVideoSpeedBottomSheet.arguments?.getInt("VIDEO_DURATION_QTD") ?: 0
        val listOfSpeeds = this@ShareVideoSpeedBottomSheet.arguments?.getFloatArray("LIST_AVAILABLE_SPEEDS") ?: floatArrayOf()

        // Clearing the layout first keeps the rows from doubling when the view is created again.
        binding.layoutSpeeds.removeAllViews()
        listOfSpeeds.forEach { multiplier ->
            val button = LayoutInflater.from(requireContext()).inflate(R.layout.item_row_speed, null)
            val sendButton: SendItButton = button.findViewById(R.id.btn_speed)
            // An Int divided by a Float gives a Float, so 30 seconds at 2.0 gives a duration of
            // 15.0, and at 0.5 gives 60.0.
            sendButton.tag = SpeedObject(multiplier, originalDuration/multiplier)
            sendButton.setOnClickListener { onSpeedTagClicked(it) }
            binding.layoutSpeeds.addView(button)
        }
        binding.btnClose.setOnClickListener { onCloseClicked(it) }
    }
}

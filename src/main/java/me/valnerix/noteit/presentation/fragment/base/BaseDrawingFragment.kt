package me.valnerix.noteit.presentation.fragment.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.data.model.CameraMode
import app.databinding.DrawingBinding
import app.prefs.FeatureFlags
import app.prefs.SessionPreferences
import app.tools.DrawingTool
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel

/**
 * Screen base that hosts the drawing canvas with its tool bar and main buttons. The buttons start
 * in INITIAL and turn to SEND once something is drawn.
 */
@AndroidEntryPoint
abstract class BaseDrawingFragment : Hilt_BaseDrawingFragment<DrawingBinding>(R.layout.drawing) {

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var userPreferences: SessionPreferences

    protected val viewModelBilling: BillingViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolsBar.selectTool(DrawingTool.Pen)
        binding.mainButtons.setState(CameraMode.INITIAL, viewModelBilling.getCurrentProductUiState())
        binding.drawView.setOnDrawListener {
            safeBinding?.mainButtons?.setState(CameraMode.SEND, viewModelBilling.getCurrentProductUiState())
        }
        binding.mainButtons.getBtnRight().setOnClickListener {
            if (safeBinding?.drawView?.isUndoEmpty() == false) confirmTrash()
        }
    }

    /** Once something is drawn the right button is a close button: it asks before the drawing is thrown away. */
    fun confirmTrash() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.are_you_sure)
            .setPositiveButton(R.string.discard, TrashConfirmListener(this))
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }

    /** Throws the drawing away: strokes, background and undo history. */
    open fun trashDrawing() {
        safeBinding?.drawView?.clearAll()
    }

    /** Back to the empty canvas's buttons. */
    fun resetCanvas() {
        safeBinding?.mainButtons?.setState(CameraMode.INITIAL, viewModelBilling.getCurrentProductUiState())
    }
}

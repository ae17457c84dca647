/*
 * Base for bottom sheet dialogs that inflate a data-binding layout, size the sheet once it
 * appears, and show their view models' messages. onCreateDialog hooks a show listener, and when
 * the dialog appears onSheetShown finds the sheet's FrameLayout. applySheetLayout then applies
 * marginTop, maxHeightPer and the peek height, opens the sheet fully expanded, and onSheetShown
 * dims the window behind it. onViewCreated sets the window animation and then observes each view
 * model's uiComponents for as long as the view lives. The binding exists only between onCreateView
 * and onDestroyView.
 */
package me.valnerix.noteit.presentation.base

import app.comments.model.Message
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import base.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.util.showComponentDialog

open class BaseBottomSheetDialogFragment<T : ViewDataBinding>(private val layoutRes: Int) : BottomSheetDialogFragment() {

    /**
     * Holds the inflated binding; it is set in onCreateView and cleared in onDestroyView so the
     * fragment doesn't keep a dead view.
     */
    private var _binding: T? = null

    /**
     * Null leaves the sheet's height alone and sets a peek height instead; when set, the sheet
     * becomes screen height minus this many dp.
     */
    open val marginTop: Int? = null
    /**
     * Null leaves the sheet's maximum height unset.
     */
    open val maxHeightPer: Int? = null
    open val viewModels: List<BaseViewModel> = emptyList()

    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView;
     * safeBinding gives null there instead.
     */
    val binding: T get() = _binding!!

    val safeBinding: T? get() = _binding

    override fun getTheme(): Int {
        // A null from getDialogTheme falls back to the fixed theme resource id.
        return getDialogTheme() ?: 2132017163
    }

    /** A sheet's own dialog theme; null keeps getTheme's. */
    open fun getDialogTheme(): Int? = null

    fun getThemePrimaryColor(): Int {
        val accentValue = TypedValue()
        // With no activity, or if the attribute doesn't resolve, data stays 0, so callers get 0 as
        // the colour.
        activity?.theme?.resolveAttribute(2130968926, accentValue, true)
        return accentValue.data
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Sizing waits for the show listener because the sheet view and its height exist only once
        // the dialog is on screen.
        dialog.setOnShowListener {
            onSheetShown(it)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set here, once the dialog exists, with a fixed animation style resource.
        dialog?.window?.attributes?.windowAnimations = 2132017448

        bindViewModels()
    }

    /** A sheet's own collapsed height in px; null keeps the default. */
    open fun getPeekHeight(): Int? = null

    // marginTop is in dp from the top of the screen; maxHeightPer is a percentage of the screen height
    private fun BottomSheetDialogFragment.applySheetLayout(bottomSheet: FrameLayout, marginTop: Int?, maxHeightPer: Int?) {
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val parent = bottomSheet.layoutParams

        bottomSheet.layoutParams = parent
        // Skipping the collapsed state means a downward drag dismisses the sheet instead of
        // stopping at the peek height.
        behavior.setSkipCollapsed(true)

        // Example: marginTop 24, density 2.0 and a 2000 px screen give a sheet height of 2000 - 48
        // = 1952 px. Without marginTop, or without an activity, the peek height becomes
        // getPeekHeight() or else the sheet's current height.
        marginTop?.let {
            activity?.let {
                val dialogHeight = getScreenHeight(it)
                parent.height = dialogHeight - (marginTop * resources.displayMetrics.density).toInt()
            } ?: behavior.setPeekHeight(getPeekHeight() ?: bottomSheet.height)
        } ?: behavior.setPeekHeight(getPeekHeight() ?: bottomSheet.height)
        maxHeightPer?.let {
            activity?.let {
                val dialogHeight = getScreenHeight(it)
                // Example: maxHeightPer 80 on a 2000 px screen caps the sheet at 1600 px; dividing
                // by 100f keeps 80 / 100 from truncating to 0.
                behavior.setMaxHeight((dialogHeight * (maxHeightPer / 100f)).toInt())
            }
        }

        // Opens the sheet fully, after every size above has been set.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun bindViewModels() {
        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so a
        // recreated view doesn't stack duplicates.
        viewModels.forEach { viewModel ->
            viewModel.uiComponents.observe(viewLifecycleOwner) { uiComponent ->
                handleUiComponent(viewModel, uiComponent)
            }
        }
    }

    private fun handleUiComponent(viewModel: BaseViewModel, uiComponent: Message) {
        // The lambda handed to showComponentDialog calls the view model's onAction when invoked.
        showComponentDialog(uiComponent) { runViewModelAction(viewModel) }
    }

    private fun runViewModelAction(viewModel: BaseViewModel) {
        viewModel.onAction()
    }

    // Height of the display in pixels
    private fun getScreenHeight(context: Activity): Int {
        val windowMetrics: DisplayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.display?.getRealMetrics(windowMetrics)
        } else {
            context.windowManager.defaultDisplay.getMetrics(windowMetrics)
        }
        return windowMetrics.heightPixels
    }

    private fun onSheetShown(dialogInterface: DialogInterface) {
        // When the material sheet container isn't found, sizing is skipped but the dim still
        // applies.
        val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            applySheetLayout(it, marginTop, maxHeightPer)
        }
        // Dims what lies behind the sheet to half strength.
        dialog?.window?.setDimAmount(0.5f)
    }

    /** The colour icons are tinted with: the theme's primary colour. */
    fun tintColor(): Int = getThemePrimaryColor()
}

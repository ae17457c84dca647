/*
 * Base for screens that show their view models' messages as dialogs and show a loading dialog
 * while those view models work. It builds on BaseSupportFragment for binding and screen-view
 * logging, passing getScreenName as the analytics tag. In onViewCreated it observes uiComponents
 * and loadingState on every view model from getClearableViewModels and getTrackables. Loading
 * shows one shared LoadingDialogFragment, at most one attempt per 500 ms, and Idle dismisses it.
 * It also resolves the theme's primary colour and a darkened variant of it.
 */
package me.valnerix.noteit.presentation.base

import app.comments.model.LoadingState
import app.comments.model.Message
import app.prefs.UserPreferences
import base.BaseViewModel
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.databinding.ViewDataBinding
import me.valnerix.noteit.presentation.fragment.LoadingDialogFragment
import app.ui.util.showComponentDialog
import app.ui.util.userPreferences

abstract class BaseFragment<T : ViewDataBinding>(private val layoutRes: Int) : BaseSupportFragment<T>(layoutRes) {

    lateinit var preferences: UserPreferences
    /**
     * Created on first use and reused, so showLoading and hideLoading always act on the same
     * dialog.
     */
    private val loadingDialog: LoadingDialogFragment by lazy { createLoadingDialog() }

    /**
     * A getter, so both lists are fetched and joined again on each read; bindViewModels reads it
     * once per view.
     */
    open val viewModels: List<BaseViewModel> get() = getClearableViewModels() + getTrackables()

    /** The screen's name for analytics; screens built on this base name themselves here. */
    open fun getScreenName(): String = javaClass.simpleName

    /**
     * BaseSupportFragment logs this value as the screen name in onResume.
     */
    override val screenAnalyticsTag: String get() = getScreenName()

    /** View models whose messages and loading states this screen shows. */
    open fun getClearableViewModels(): List<base.ViewModelClearable> = emptyList()

    /** More view models whose messages and loading states this screen shows. */
    open fun getTrackables(): List<BaseViewModel> = emptyList()

    /** Called from a screen's onResume. */
    open fun onScreenResumed() {
    }

    private fun createLoadingDialog(): LoadingDialogFragment {
        return LoadingDialogFragment()
    }

    fun getThemePrimaryColor(): Int {
        val accentValue = TypedValue()
        // Uses context rather than activity; if no theme is available or the attribute doesn't
        // resolve, the colour is 0.
        context?.theme?.resolveAttribute(2130968926, accentValue, true)
        return accentValue.data
    }

    /**
     * Draws the given colour over the primary colour. Example: the default #CC000000 (80% black)
     * over opaque white gives 255 × 0.2 = 51 per channel, so #FF333333.
     */
    fun getThemeDarkPrimaryColor(compositeColor: Int = Color.parseColor("#CC000000")): Int {
        return ColorUtils.compositeColors(compositeColor, getThemePrimaryColor())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModels()
        preferences = userPreferences()
    }

    private fun bindViewModels() {
        viewModels.forEach { viewModel ->
            viewModel.uiComponents.observe(viewLifecycleOwner) { uiComponent ->
                handleUiComponent(viewModel, uiComponent)
            }
            // Every view model's loading state drives the same dialog, so whichever emits last
            // decides whether it shows.
            viewModel.loadingState.observe(viewLifecycleOwner) { loadingState ->
                handleLoadingState(loadingState)
            }
        }
    }

    private fun handleUiComponent(viewModel: BaseViewModel, uiComponent: Message) {
        showComponentDialog(uiComponent) { runViewModelAction(viewModel) }
    }

    private fun runViewModelAction(viewModel: BaseViewModel) {
        viewModel.onAction()
    }

    private fun handleLoadingState(loadingState: LoadingState) {
        when (loadingState) {
            LoadingState.Idle -> hideLoading()
            LoadingState.Loading -> showLoading()
        }
    }

    /**
     * Time of the last show attempt in elapsedRealtime milliseconds; 0 until the first attempt.
     */
    private var lastLoadingDialogFragmentTime: Long = 0

    // Shows the loading dialog at most once per 500 ms
    open fun showLoading() {
        // Does nothing while the dialog already has an instance, or when there is no activity.
        if (!loadingDialog.hasInstance()) {
            activity?.supportFragmentManager?.let {
                val now = SystemClock.elapsedRealtime()
                // The time is stored before show is called, so a failed attempt still blocks
                // retries for 500 ms. Example: calls at 1000 and 1300 ms show once, and a call at
                // 1600 ms passes the time check again.
                if (!loadingDialog.isAdded && (now - lastLoadingDialogFragmentTime) > 500) {
                    lastLoadingDialogFragmentTime = now
                    try {
                        loadingDialog.show(it)
                    } catch (ex: Exception) {
                        // Show failures are only logged and never rethrown.
                        Log.d("show loading dialog:", ex.message.toString())
                    }
                }
            }
        }
    }

    open fun hideLoading() {
        // Dismisses only when hasInstance reports a dialog, so an Idle state with nothing shown
        // does nothing.
        if (loadingDialog.hasInstance()) {
            loadingDialog.dismiss()
        }
    }

    /** The screen's own toolbar (a NoteItToolbar with id toolbar in its layout), if it has one. */
    open fun getToolbar(): me.valnerix.noteit.presentation.component.NoteItToolbar? =
        view?.findViewById(me.valnerix.noteit.R.id.toolbar)
}

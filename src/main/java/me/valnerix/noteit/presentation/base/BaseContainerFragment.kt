/*
 * Base for fragments that host navigation and show their view models' messages as dialogs. It
 * inflates a data-binding layout, observes each view model's uiComponents once the view exists,
 * and reads user preferences in onViewCreated, so preferences can't be used before that point.
 */
package me.valnerix.noteit.presentation.base

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.comments.model.Message
import app.prefs.UserPreferences
import base.BaseViewModel
import com.mixpanel.android.mpmetrics.MixpanelAPI
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import me.valnerix.noteit.presentation.activity.MainActivity
import app.ui.util.showComponentDialog
import app.ui.util.userPreferences

abstract class BaseContainerFragment<T : ViewDataBinding>(private val layoutRes: Int) : Fragment() {

    /**
     * Public and mutable; non-null only between onCreateView and onDestroyView.
     */
    var _binding: T? = null
    lateinit var preferences: UserPreferences
    /**
     * Resolved on first read and then kept for the fragment's life; reading it when the fragment
     * has no NavController throws.
     */
    val navController: NavController by lazy {
        createNavController()
    }

    private fun createNavController(): NavController {
        return NavHostFragment.findNavController(this)
    }

    open val viewModels: List<BaseViewModel> = emptyList()

    val binding: T get() = _binding!!

    fun getMixPanel(): MixpanelAPI? {
        // Null when the host activity isn't a MainActivity.
        return (activity as? MainActivity)?.mixPanel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Any read of binding after this point throws a NullPointerException.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViewModels()
        // Assigned after the observers are bound; reading this lateinit earlier throws
        // UninitializedPropertyAccessException.
        preferences = userPreferences()
    }

    private fun bindViewModels() {
        viewModels.forEach { viewModel ->
            viewModel.uiComponents.observe(viewLifecycleOwner) { uiComponent ->
                handleUiComponent(viewModel, uiComponent)
            }
        }
    }

    private fun handleUiComponent(viewModel: BaseViewModel, uiComponent: Message) {
        showComponentDialog(uiComponent) { runViewModelAction(viewModel) }
    }

    private fun runViewModelAction(viewModel: BaseViewModel) {
        viewModel.onAction()
    }
}

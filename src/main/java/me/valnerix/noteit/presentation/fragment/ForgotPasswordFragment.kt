/*
 * Lets the user ask for a password reset by email: the recover button logs a submit event and
 * passes the typed email to ForgotPasswordViewModel, and two observed event streams handle the
 * result. The success stream shows a cancelable dialog whose dismissal, by the OK button or
 * otherwise, navigates back. The error stream carries LoadingState values that toggle a progress
 * indicator and the recover button.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import analytics.ForgotPasswordAnalytics
import app.core.EventObserver
import app.comments.model.LoadingState
import app.databinding.SearchBarBinding
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.attachBounceAnimationToGroups
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.ForgotPasswordViewModel

@AndroidEntryPoint
class ForgotPasswordFragment :
    Hilt_ForgotPasswordFragment<SearchBarBinding>(R.layout.layout_forgot_password_bottom_sheet) {

    override val screenAnalyticsTag: String = "forgot_password_screen"

    private val viewModel: ForgotPasswordViewModel by viewModels()
    override val viewModels: List<ForgotPasswordViewModel> get() = listOf(viewModel)
    private lateinit var analytics: ForgotPasswordAnalytics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics = ForgotPasswordAnalytics(mixPanel, "forgot_password_screen")
        (activity as? MainActivity)?.setStatusBarColorRes(R.color.green)
        binding.btnBack.attachBounceAnimationToGroups(scale = 0.06f)
        binding.btnRecover.attachBounceAnimationToGroups(scale = 0.08f)
        binding.btnBack.setOnClickListener {
            navController.navigateUp()
        }
        binding.btnRecover.setOnClickListener {
            analytics.trackSubmit()
            val email = binding.emailInput.text
            // The text is turned into a String only when it is present, so a null editable reaches
            // the view model as null.
            viewModel.requestPasswordReset(email = email?.toString())
        }
        initObservers()
    }

    private fun initObservers() {
        viewModel.success.observe(viewLifecycleOwner, EventObserver {
            val title = getString(R.string.reset_password_success_title)
            val message = getString(R.string.reset_password_success_message)
            val positiveButtonText: String? =
                Resources.getSystem().getString(android.R.string.ok)

            // If the fragment is no longer attached to an activity, no dialog is shown and no
            // navigation happens.
            activity?.let {
                val builder = AlertDialog.Builder(it)
                builder.setTitle(title)
                builder.setMessage(message)
                builder.setCancelable(true)
                if (positiveButtonText != null) {
                    builder.setPositiveButton(positiveButtonText) { dialog, _ ->
                        dialog.dismiss()
                    }
                }
                // Every way of closing the dialog ends here, so the screen is left once the user
                // has seen the message.
                builder.setOnDismissListener {
                    navController.navigateUp()
                }
                builder.show()
            }
        })
        viewModel.error.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> {
                    binding.progressButton.show()
                    // Disabling the button while loading keeps the user from sending a second
                    // request before the first one ends.
                    binding.btnRecover.disable()
                }

                LoadingState.Idle -> {
                    binding.progressButton.hide()
                    binding.btnRecover.enable()
                }
            }
        })
    }
}

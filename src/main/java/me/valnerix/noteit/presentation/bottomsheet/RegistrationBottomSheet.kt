/*
 * A sign-in bottom sheet built on a generated Hilt base class that is given the binding type and a
 * layout resource id. Email sign-in passes the entered fields to LoginViewModel.login. Google
 * sign-in starts through an ActivityResultLauncher and sends the account's idToken to
 * LoginViewModel.resetPassword. Observers on the view model's event LiveData handle navigation
 * after login, the loading state of both buttons and error dialogs. An analytics event is sent for
 * each button press, tagged with a value from the arguments.
 */
package me.valnerix.noteit.presentation.bottomsheet

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsIdentityManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.core.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SigningFormBaseBinding
import modal.events.AuthScreenEvents
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.LoginViewModel
import app.comments.model.LoadingState as LoadState
import app.comments.model.Message
import app.navigation.StartDestination
import app.ui.util.registerGoogleSignIn
import app.ui.util.showComponentDialog
import app.ui.util.startGoogleSignIn

@AndroidEntryPoint
class RegistrationBottomSheet :
    Hilt_RegistrationBottomSheet<SigningFormBaseBinding>(2131558445) {

    /**
     * Registered in onCreateView, which runs before the fragment is started, because the Activity
     * Result API rejects registration after that point.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Assigned in onViewCreated before any click listener is attached, so every handler that uses
     * it finds it set.
     */
    private lateinit var analytics: AuthScreenEvents
    /**
     * Resolved on first use, which happens only when navigating while the sheet is still attached.
     */
    val navController: NavController by lazy { NavHostFragment.findNavController(this) }
    /**
     * Scoped to this fragment, so it lives as long as the sheet does, across view recreation.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lambda receives the signed-in GoogleSignInAccount and hands it to
        // handleGoogleAccount.
        resultLauncher = registerGoogleSignIn { account -> handleGoogleAccount(account) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun handleGoogleAccount(account: GoogleSignInAccount) {
        // GoogleSignInAccount.idToken can be null; it is passed on unchanged.
        viewModel.resetPassword(account.idToken)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key falls back to "registration_bottom_sheet".
        val mixpanelTag = arguments?.getString(ARG_MIXPANEL_TAG) ?: DEFAULT_MIXPANEL_TAG
        // A host that is not MainActivity gives a null mixPanel, which AuthScreenEvents receives
        // as is.
        val mixPanel = (activity as? MainActivity)?.mixPanel
        analytics = AuthScreenEvents(mixPanel, mixpanelTag)
        // The validation callback's boolean decides whether the positive button is enabled (true)
        // or disabled (false).
        binding.signingFields.setValidationListener { setLoadingIndicator(it) }
        binding.negativeButton.setOnClickListener(::onGoogleSignInClick)
        binding.positiveButton.setOnClickListener(::onEmailSignInClick)
        binding.errorText.setOnClickListener(::onLoginLinkClick)
        initObservers()
    }

    private fun setLoadingIndicator(isLoading: Boolean) {
        if (isLoading) {
            binding.positiveButton.enable()
        } else {
            binding.positiveButton.disable()
        }
    }

    private fun onGoogleSignInClick(view: View) {
        analytics.sendSocialSignInButtonPressed()
        // The callback passed here sends the token to resetPassword, the same way
        // handleGoogleAccount does.
        startGoogleSignIn(resultLauncher, ::handleGoogleSignInResult)
    }

    private fun handleGoogleSignInResult(account: GoogleSignInAccount) {
        viewModel.resetPassword(account.idToken)
    }

    private fun onEmailSignInClick(view: View) {
        analytics.sendSignInButtonPressed()
        // Email and password are read when the button is tapped, not cached.
        val email = binding.signingFields.getEmail()
        val password = binding.signingFields.getPassword()
        viewModel.login(email, password)
    }

    private fun onLoginLinkClick(view: View) {
        analytics.sendForgotPasswordPressed()
        // Navigation happens before dismiss, while the sheet is still attached and
        // findNavController can resolve it.
        navController.navigate(R.id.resetPasswordFragment)
        dismiss()
    }

    private fun showError(errorMessage: Message) {
        showComponentDialog(errorMessage)
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed and
     * observers do not pile up when onViewCreated runs again.
     */
    private fun initObservers() = with(viewModel) {
        loginResult.observe(viewLifecycleOwner, EventObserver {
            onLoginNavigate(it)
        })
        emailError.observe(viewLifecycleOwner, EventObserver {
            applyEmailLoadingState(it)
        })
        registerSuccess.observe(viewLifecycleOwner, EventObserver {
            applyGoogleLoadingState(it)
        })
        toastMessage.observe(viewLifecycleOwner, EventObserver(::showError))
    }

    private fun onLoginNavigate(it: StartDestination) {
        val mixPanel = (activity as? MainActivity)?.mixPanel
        // Analytics identity is initialized before navigating away, using the same possibly-null
        // mixPanel.
        AnalyticsIdentityManager(mixPanel).initialize(requireContext())
        // StartDestination.action must not be null; a null action throws NullPointerException
        // before navigation or dismiss.
        navController.navigate(it.action!!, it.bundle)
        dismiss()
    }

    /**
     * While the email request is Loading, the positive button shows progress and the Google button
     * ignores taps; Idle reverses both.
     */
    private fun applyEmailLoadingState(it: LoadState) {
        when (it) {
            LoadState.Idle -> {
                binding.positiveButton.hideLoading()
                binding.negativeButton.isClickable = true
            }
            LoadState.Loading -> {
                binding.positiveButton.showLoading()
                binding.negativeButton.isClickable = false
            }
        }
    }

    /**
     * Mirrors applyEmailLoadingState: while the Google request is Loading, the negative button
     * shows progress and the email button ignores taps.
     */
    private fun applyGoogleLoadingState(it: LoadState) {
        when (it) {
            LoadState.Idle -> {
                binding.negativeButton.hideLoading()
                binding.positiveButton.isClickable = true
            }
            LoadState.Loading -> {
                binding.negativeButton.showLoading()
                binding.positiveButton.isClickable = false
            }
        }
    }

    companion object {
        /**
         * Key read in onViewCreated for the analytics tag.
         */
        private const val ARG_MIXPANEL_TAG = "MIXPANEL_TAG"
        private const val DEFAULT_MIXPANEL_TAG = "registration_bottom_sheet"
    }
}

/*
 * Runs the sign-in screen, where a user signs in with email and password or with Google, or moves
 * on to phone sign-in, password recovery, sign-up or back. Setup is split across two lifecycle
 * callbacks: the Google result launcher is registered while the view is created, and after that
 * the analytics helper, status bar tint, listeners and observers are set up, in that order. Clicks
 * hand input to LoginViewModel, whose LiveData streams then drive the two progress indicators, the
 * button states, dialogs and navigation. While either sign-in path is loading, the other path's
 * button is made unclickable.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import analytics.events.SignInScreenEvents
import app.databinding.FragmentSignInBinding
import dagger.hilt.android.AndroidEntryPoint
import app.core.EventObserver
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.hide
import app.ui.util.registerGoogleSignIn
import app.ui.util.show
import app.ui.util.showComponentDialog
import app.ui.util.startGoogleSignIn
import app.analytics.AnalyticsIdentityManager
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.LoginViewModel
import app.comments.model.LoadingState

@AndroidEntryPoint
class SignInFragment : Hilt_SignInFragment<FragmentSignInBinding>(R.layout.fragment_sign_in) {

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Assigned in onCreateView and read by the Google button handler, so it is set before any
     * click can reach startGoogleSignIn.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Created in onViewCreated before initListeners runs, since every click handler logs through
     * it.
     */
    private lateinit var analytics: SignInScreenEvents

    override val screenAnalyticsTag: String = "sign_in_screen"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Registered before the view is returned, so the launcher exists before the Google button
        // can be tapped; its callback passes the account's ID token to the same view-model call
        // that the button's onSuccess uses.
        resultLauncher =
            registerGoogleSignIn { account ->
                viewModel.resetPassword(account.idToken)
            }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        analytics = SignInScreenEvents(mixPanel)
        analytics.trackScreenViewed()

        (activity as? MainActivity)?.setStatusBarColorInt(
            ColorUtils.compositeColors(
                Color.parseColor("#E6000000"),
                getThemePrimaryColor()
            )
        )

        // This request feeds the localization observer, which shows or hides the phone button.
        viewModel.refreshLocalization()
        // The main button starts disabled and stays that way until the fields' validation listener
        // reports them filled.
        disableMainButton()
        changeInterface()
        initListeners()
        initObservers()
    }

    private fun initListeners() {

        // Each change in whether the fields are filled toggles the main button, so outside of
        // loading it follows the user's input.
        binding.signingFields.setValidationListener { isFilled ->
            if (isFilled) {
                enableMainButton()
            } else {
                disableMainButton()
            }
        }

        // Bounce feedback uses the scroll view as its group; the buttons use a 0.06 scale, the two
        // text links use 0.08, and back uses the helper's default.
        binding.btnPhoneLogin.attachBounceAnimationToGroups(arrayOf(binding.scrollView), scale = 0.06f)
        binding.btnPhoneLogin.setOnClickListener {
            analytics.logPhoneSignInPressed()
            navController.navigate(R.id.action_signInFragment_to_signInWithPhoneFragment)
        }

        binding.btnSignInGoogle.attachBounceAnimationToGroups(arrayOf(binding.scrollView), scale = 0.06f)
        binding.btnSignInGoogle.setOnClickListener {
            analytics.logSocialSignInButtonPressed()
            startGoogleSignIn(
                resultLauncher = resultLauncher,
                onSuccess = { account ->
                    viewModel.resetPassword(account.idToken)
                },
            )
        }

        binding.btnSignIn.attachBounceAnimationToGroups(arrayOf(binding.scrollView), scale = 0.06f)
        binding.btnSignIn.setOnClickListener {
            analytics.logSignInButtonPressed()
            // Email and password are read when the button is clicked, so the latest field contents
            // are always sent.
            viewModel.login(
                binding.signingFields.getEmail(),
                binding.signingFields.getPassword(),
            )
        }

        binding.txtForgotPassword.attachBounceAnimationToGroups(arrayOf(binding.scrollView), scale = 0.08f)
        binding.txtForgotPassword.setOnClickListener {
            analytics.logForgotPasswordPressed()
            navController.navigate(R.id.action_signInFragment_to_forgotPasswordFragment)
        }
        binding.txtSwitchSignType.attachBounceAnimationToGroups(arrayOf(binding.scrollView), scale = 0.08f)
        binding.txtSwitchSignType.setOnClickListener {
            analytics.logSignUpPressed()
            // Going up when sign-up is the previous entry, rather than navigating again, keeps
            // repeated switches from stacking extra sign-up entries.
            val isOnSignUpFragment =
                navController.previousBackStackEntry?.destination?.id == R.id.signUpFragment
            if (isOnSignUpFragment) navController.navigateUp()
            else navController.navigate(R.id.action_signInFragment_to_signUpFragment)
        }
        binding.btnBack.attachBounceAnimationToGroups(arrayOf(binding.scrollView))
        binding.btnBack.setOnClickListener {
            analytics.logBackPressed()
            navController.navigateUp()
        }
    }

    private fun changeInterface() {
        binding.signingFields.switchToSignIn()
        val backgroundTint =
            ContextCompat.getColorStateList(requireContext(), R.color.color_secondary)
        binding.signingFields.getSigningFieldsBinding().etEmail.backgroundTintList =
            backgroundTint
        binding.signingFields.getSigningFieldsBinding().etPassword.backgroundTintList = backgroundTint
    }

    private fun initObservers() {
        // Before navigating, the analytics identity is set up with the Mixpanel instance from
        // MainActivity, which is null if another activity hosts this fragment. The event's action
        // must be non-null, because the !! throws otherwise.
        viewModel.loginResult.observe(viewLifecycleOwner, EventObserver { loadScreenData ->
            val mixPanel = (activity as? MainActivity)?.mixPanel
            val identityManager = AnalyticsIdentityManager(mixPanel)
            identityManager.initialize(requireContext())
            navController.navigate(loadScreenData.action!!, loadScreenData.bundle)
        })

        // This stream controls the email/password flow: Loading shows the main spinner and blocks
        // Google clicks, and Idle reverses both.
        viewModel.emailError.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> {
                    showMainButtonLoading()
                    binding.btnSignInGoogle.isClickable = false
                }

                LoadingState.Idle -> {
                    hideMainButtonLoading()
                    binding.btnSignInGoogle.isClickable = true
                }
            }
        })
        // The mirror case for Google sign-in: Loading shows the Google spinner and blocks the main
        // button, and Idle releases it.
        viewModel.registerSuccess.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> {
                    showGoogleButtonLoading()
                    binding.btnSignIn.isClickable = false
                }

                LoadingState.Idle -> {
                    hideGoogleButtonLoading()
                    binding.btnSignIn.isClickable = true
                }
            }
        })
        viewModel.toastMessage.observe(viewLifecycleOwner, EventObserver { message ->
            showComponentDialog(message)
        })
        // A true value hides the phone sign-in button and false shows it.
        viewModel.localization.observe(viewLifecycleOwner) {
            if (it) {
                binding.btnPhoneLogin.hide()
            } else {
                binding.btnPhoneLogin.show()
            }
        }
    }

    private fun showGoogleButtonLoading() {
        binding.progressGoogle.show()
        disableMainButton()
        disableGoogleButton()
    }

    /**
     * Unlike hideMainButtonLoading, this re-enables the main button only when the fields are
     * valid, so a Google attempt that ends with empty fields leaves the main button disabled.
     */
    private fun hideGoogleButtonLoading() {
        binding.progressGoogle.hide()
        if (binding.signingFields.isValid()) enableMainButton()
        enableGoogleButton()
    }

    private fun showMainButtonLoading() {
        binding.progressSignIn.show()
        disableMainButton()
        disableGoogleButton()
    }

    /**
     * Re-enables both buttons without checking the fields.
     */
    private fun hideMainButtonLoading() {
        binding.progressSignIn.hide()
        enableMainButton()
        enableGoogleButton()
    }

    /**
     * Enabling also restores the primary tint and the label colour. When safeBinding is null, this
     * does nothing, whereas the Google helpers use binding directly.
     */
    private fun enableMainButton() {
        val safeBinding = safeBinding
        if (safeBinding != null) {
            safeBinding.btnSignIn.enable()
            safeBinding.btnSignIn.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.color_primary_button)
            safeBinding.labelThree.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_text_dialog,
                )
            )
        }
    }

    private fun enableGoogleButton() {
        binding.btnSignInGoogle.isClickable = true
        binding.btnSignInGoogle.enable()
    }

    /**
     * Disabling switches to the inactive tint and label colour and, like enableMainButton, does
     * nothing when safeBinding is null.
     */
    private fun disableMainButton() {
        val safeBinding = safeBinding
        if (safeBinding != null) {
            safeBinding.btnSignIn.disable()
            safeBinding.btnSignIn.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.color_nope)
            safeBinding.labelThree.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_alpha))
        }
    }

    /**
     * Sets isClickable and also calls disable(), while the observers above change only
     * isClickable.
     */
    private fun disableGoogleButton() {
        binding.btnSignInGoogle.isClickable = false
        binding.btnSignInGoogle.disable()
    }
}

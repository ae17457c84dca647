/*
 * Runs the sign-up screen. It keeps the sign-up button disabled until the form fields report valid
 * and the terms checkbox is checked. Sign-up sends the email and password to LoginViewModel, and
 * Google sign-in sends the returned account's idToken to it. Five LiveData streams from the view
 * model drive the spinners, button clickability, navigation and dialogs. The Google launcher is
 * registered in onCreateView, and analytics is built in onViewCreated before the listeners that
 * log through it are attached.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsIdentityManager
import app.comments.model.LoadingState
import app.core.EventObserver
import core.openPrivacyPolicy
import app.databinding.AbstractSigningFormBinding
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.hide
import app.ui.util.linkifyDelimitedText
import app.ui.util.registerGoogleSignIn
import app.ui.util.show
import app.ui.util.showComponentDialog
import app.ui.util.startGoogleSignIn
import analytics.events.SignUpScreenEvents
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.LoginViewModel

@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment<AbstractSigningFormBinding>(R.layout.fragment_signing_form_sign_up) {

    /**
     * Assigned in onCreateView, so it exists before the Google button's click listener passes it
     * to startGoogleSignIn.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private val viewModel: LoginViewModel by viewModels()

    override val screenAnalyticsTag = "sign_up_screen"
    /**
     * Lateinit and assigned before initListeners runs, because every click handler logs through
     * it; a read before assignment would throw.
     */
    private lateinit var analytics: SignUpScreenEvents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This callback and the one given to startGoogleSignIn both pass the account's idToken to
        // viewModel.resetPassword.
        resultLauncher = registerGoogleSignIn { account ->
            viewModel.resetPassword(account.idToken)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mixPanel = this.mixPanel
        analytics = SignUpScreenEvents(mixPanel)
        analytics.trackScreenViewed()
        (activity as? MainActivity)?.setStatusBarColorRes(R.color.bg_item)
        binding.signingFields.setCursorDrawable()
        // Runs before the listeners are attached, so the button starts disabled until
        // onFieldsValidated enables it.
        disableMainButton()
        initListeners()
        initObservers()
    }

    /**
     * Changes only clickability, not tint or enabled state; navigateEvent uses this pair.
     */
    private fun disableInteractiveUI() {
        binding.btnSignUp.isClickable = false
        binding.btnSignInGoogle.isClickable = false
    }

    private fun enableInteractiveUI() {
        binding.btnSignUp.isClickable = true
        binding.btnSignInGoogle.isClickable = true
    }

    /** === Buttons === */
    private fun disableMainButton() {
        // Returns without changes when safeBinding is null, which makes this and enableMainButton
        // callable when no binding is present.
        val binding = safeBinding ?: return
        binding.btnSignUp.disable()
        binding.btnSignUp.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.bg_button_disabled)
        binding.labelFour.setTextColor(ContextCompat.getColor(requireContext(), R.color.textDisabled))
    }

    private fun enableMainButton() {
        val binding = safeBinding ?: return
        binding.btnSignUp.enable()
        binding.btnSignUp.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.primaryColor)
        binding.labelFour.setTextColor(ContextCompat.getColor(requireContext(), R.color.whiteColor))
    }

    private fun disableGoogleButton() {
        binding.btnSignInGoogle.isClickable = false
        binding.btnSignInGoogle.disable()
    }

    private fun enableGoogleButton() {
        binding.btnSignInGoogle.isClickable = true
        binding.btnSignInGoogle.enable()
    }

    /**
     * Both loading helpers disable both buttons, so no second request can start while one is
     * showing a spinner.
     */
    private fun showMainButtonLoading() {
        binding.progressSignIn.show()
        disableMainButton()
        disableGoogleButton()
    }

    private fun hideMainButtonLoading() {
        binding.progressSignIn.hide()
        // Re-enables sign-up without checking the fields or checkbox, unlike
        // hideGoogleButtonLoading.
        enableMainButton()
        enableGoogleButton()
    }

    private fun showGoogleButtonLoading() {
        binding.progressGoogle.show()
        disableMainButton()
        disableGoogleButton()
    }

    private fun hideGoogleButtonLoading() {
        binding.progressGoogle.hide()
        // Re-derives the sign-up button state, so an invalid form or unchecked box stays disabled
        // after the Google flow ends.
        onFieldsValidated(binding.signingFields.isValid())
        enableGoogleButton()
    }

    /** === Listeners === */
    private fun initListeners() {
        binding.signingFields.setValidationListener { valid ->
            onFieldsValidated(valid)
        }

        // The bounce scale is 0.06 here and on the sign-up button, 0.08 on the switch link, and
        // the helper's default on the back button.
        binding.btnSignInGoogle.attachBounceAnimationToGroups(arrayOf(binding.scrollView), scale = 0.06f)
        binding.btnSignInGoogle.setOnClickListener {
            analytics.logSocialSignUpButtonPressed()
            startGoogleSignIn(resultLauncher) { account ->
                viewModel.resetPassword(account.idToken)
            }
        }

        binding.btnSignUp.attachBounceAnimationToGroups(arrayOf(binding.scrollView), scale = 0.06f)
        binding.btnSignUp.setOnClickListener {
            analytics.logSignUpButtonPressed()
            // Reads the fields at click time; the button can only be enabled when
            // onFieldsValidated saw valid fields and a checked box.
            viewModel.register(
                email = binding.signingFields.getEmail(),
                password = binding.signingFields.getPassword()
            )
        }

        binding.txtSwitchSignType.attachBounceAnimationToGroups(arrayOf(binding.scrollView), scale = 0.08f)
        binding.txtSwitchSignType.setOnClickListener {
            analytics.logSignInPressed()
            // Holds the destination id of the previous back stack entry, or null when there is
            // none, which falls to the navigate branch.
            val currentDest = navController.previousBackStackEntry?.destination?.id
            // If the previous destination is the sign-in screen, it pops back to it instead
            // of pushing another copy.
            when (currentDest) {
                R.id.signInFragment -> navController.popBackStack()
                else -> navController.navigate(R.id.signUpToSignIn)
            }
        }

        binding.btnBack.attachBounceAnimationToGroups(arrayOf(binding.scrollView))
        binding.btnBack.setOnClickListener {
            analytics.logBackPressed()
            navController.popBackStack()
        }

        // Alpha is 1.0 when checked and 0.5 when not. The check state is the second condition in
        // onFieldsValidated, so toggling it re-evaluates against current field validity.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.checkBox.alpha = if (isChecked) 1.0f else 0.5f
            onFieldsValidated(binding.signingFields.isValid())
        }
        initInTextListeners()
    }

    private fun initInTextListeners() {
        binding.txtTerms.linkifyDelimitedText {
            analytics.logTermsAndPolicyPressed()
            activity?.openPrivacyPolicy()
        }
    }

    private fun onFieldsValidated(valid: Boolean) {
        // For example, valid fields with the box unchecked disable the button, while both true
        // enable it. A null safeBinding makes the comparison false.
        if (valid && safeBinding?.checkBox?.isChecked == true) {
            enableMainButton()
        } else {
            disableMainButton()
        }
    }

    /** === Observers === */
    private fun initObservers() {

        // Initializes AnalyticsIdentityManager with the activity's mixPanel before navigating;
        // that value is null when the activity isn't a MainActivity. The `!!` throws if
        // pair.action is null.
        viewModel.passwordError.observe(viewLifecycleOwner, EventObserver { pair ->
            val mixPanel = (activity as? MainActivity)?.mixPanel
            val analytics = AnalyticsIdentityManager(mixPanel)
            analytics.initialize(requireContext())
            // action is the destination id and bundle is its argument bundle.
            navController.navigate(pair.action!!, pair.bundle)
        })
        // These events drive the sign-up spinner: Loading shows it and blocks both buttons, and
        // Idle hides it and re-enables both.
        viewModel.generalError.observe(viewLifecycleOwner, EventObserver { loadingState ->
            when (loadingState) {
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
        viewModel.registerSuccess.observe(viewLifecycleOwner, EventObserver { loadingState ->
            when (loadingState) {
                // Loading shows the Google spinner and blocks both buttons. Idle hides it,
                // re-enables Google and re-checks sign-up.
                LoadingState.Loading -> {
                    showGoogleButtonLoading()
                    binding.btnSignUp.isClickable = false
                }
                LoadingState.Idle -> {
                    hideGoogleButtonLoading()
                    binding.btnSignUp.isClickable = true
                }
            }
        })

        // Only toggles the clickability of both buttons, leaving spinners, tint and enabled state
        // as they are.
        viewModel.navigateEvent.observe(viewLifecycleOwner, EventObserver { loadingState ->
            when (loadingState) {
                LoadingState.Loading -> disableInteractiveUI()
                LoadingState.Idle -> enableInteractiveUI()
            }
        })

        // Each message event is shown in a component dialog.
        viewModel.toastMessage.observe(viewLifecycleOwner, EventObserver {
            showComponentDialog(it)
        })
    }


}

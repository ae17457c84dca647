/*
 * Landing screen that shows one of two main buttons, chosen by whether the landing view model
 * reports a localized state, pulses that button and logs every tap through the landing analytics
 * events. The widget button and the logo both ask the landing view model to load localization, and
 * the commands its state emits are passed to the nav controller. The Google button starts sign-in
 * through a launcher made in onCreateView and hands the returned ID token to the login view model.
 * That view model's login result navigates onward, and its loading state toggles the Google
 * progress indicator.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import analytics.events.LandingScreenEvents
import animation.ElasticBounceAnimator
import animation.PulseAnimator
import app.analytics.AnalyticsIdentityManager
import app.comments.model.LoadingState
import app.core.EventObserver
import app.ui.util.openWebView
import app.databinding.GlowScreenBinding
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.hide
import app.ui.util.registerGoogleSignIn
import app.ui.util.show
import app.ui.util.startGoogleSignIn
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.LandingViewModel
import me.valnerix.noteit.presentation.viewmodel.LoginViewModel

    @AndroidEntryPoint
    class LandingFragment : HiltFragment<GlowScreenBinding>(R.layout.glow_screen) {

        private val viewModel: LandingViewModel by viewModels()
        private val viewModelLogin: LoginViewModel by viewModels()

        private lateinit var loopBounceAnimation: PulseAnimator
        private lateinit var analytics: LandingScreenEvents
        /**
         * Created in onCreateView, so it already exists when the Google button's click listener
         * passes it to startGoogleSignIn.
         */
        private lateinit var resultLauncher: ActivityResultLauncher<Intent>
        private var bounceAnimator: ElasticBounceAnimator? = null

        override val screenAnalyticsTag: String
            get() = "landing_screen"

        /**
         * Only the landing view model is handed to the base class; the login view model is not in
         * this list.
         */
        override val viewModels: List<LandingViewModel> by lazy { listOf(viewModel) }

        private fun initAnimations() {
            bounceAnimator = ElasticBounceAnimator(binding.imageLogo).apply {
                release()
            }

            // Initialize persistent loop animation
            loopBounceAnimation =
                PulseAnimator(
                    view = if (binding.btnSetUpMyWidget.isVisible) {
                        binding.btnSetUpMyWidget
                    } else {
                        binding.btnSignInGoogle
                    }
                ).apply {
                    // Gives a smaller pulse than the 0.06 press bounce set on both buttons in
                    // initListeners.
                    setScale(0.05f)
                    startLoop()
                }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // The callback sends the account's ID token to the same login view model call as the
            // click handler's onSuccess.
            resultLauncher = this@LandingFragment.registerGoogleSignIn { account ->
                viewModelLogin.resetPassword(account.idToken)
            }
            return super.onCreateView(inflater, container, savedInstanceState)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Must be set before initListeners, because every click handler calls this lateinit
            // field.
            analytics = LandingScreenEvents(mixPanel)
            analytics.logLandingScreenViewed()
            (activity as? MainActivity)?.setStatusBarColorRes(R.color.preparationBackgroundColor)
            initArgs()
            initListeners()
            initObservers()
            // Button visibility has to be settled before initAnimations, which picks the pulse
            // target from whichever button is visible at that moment.
            verifyButtonType()
            initAnimations()
        }

        private fun initArgs() {
            // A missing arguments bundle or a missing key both count as false, so the survey web
            // view opens only when a caller put true under this key.
            val isOpenSurvey = arguments?.getBoolean(IS_DELETE_ACCOUNT_SURVEY) ?: false
            if (isOpenSurvey) {
                activity?.openWebView(
                    url = "https://survey.example/to/deleteAccount",
                    screenName = "delete_account_survey_screen",
                    title = " "
                )
            }
        }

        private fun initListeners() {
            binding.btnSetUpMyWidget.attachBounceAnimationToGroups(scale = 0.06f)
            binding.btnSignInGoogle.attachBounceAnimationToGroups(scale = 0.06f)
            // Unlike the two buttons, this one is tied to the scroll view group and keeps the
            // default scale.
            binding.txtOtherOptions.attachBounceAnimationToGroups(arrayOf(binding.scrollView))

            binding.btnSetUpMyWidget.setOnClickListener {
                analytics.logSetUpMyWidgetPressed()
                verifyLocalization()
            }

            binding.imageLogo.setOnClickListener {
                analytics.logNoteitIconPressed()
                verifyLocalization()
            }

            binding.txtOtherOptions.setOnClickListener {
                analytics.logMoreOptionsPressed()
                navController.navigate(R.id.action_landingFragment_to_optionsBottomSheet)
            }

            binding.btnSignInGoogle.setOnClickListener {
                analytics.logSignInGooglePressed()
                startGoogleSignIn(
                    resultLauncher = resultLauncher,
                    onSuccess = { account ->
                        viewModelLogin.resetPassword(account.idToken)
                    }
                )
            }
        }

        private fun initObservers() {
            // Each command carries a destination id and its arguments, which go to the nav
            // controller unchanged.
            viewModel.state.observe(
                viewLifecycleOwner,
                EventObserver { navCommand ->
                    navController.navigate(
                        navCommand.destination,
                        navCommand.arguments
                    )
                }
            )

            viewModelLogin.loginResult.observe(
                viewLifecycleOwner,
                EventObserver { navCommand ->
                    val activity = activity as? MainActivity
                    // If the host is not a MainActivity, this is null and the null is what the
                    // identity manager receives.
                    val mixpanel = activity?.mixPanel
                    // Runs before navigation, so the identity manager is set up before the next
                    // screen appears.
                    AnalyticsIdentityManager(mixpanel).initialize(requireContext())
                    navController.navigate(
                        navCommand.action!!,
                        navCommand.bundle
                    )
                }
            )

            viewModelLogin.registerSuccess.observe(
                viewLifecycleOwner,
                EventObserver { loadingState ->
                    when (loadingState) {
                        // Only these two states are handled: Loading shows the Google progress
                        // indicator and Idle hides it.
                        LoadingState.Loading -> {
                            isGoogleButtonLoading(true)
                        }
                        LoadingState.Idle -> {
                            isGoogleButtonLoading(false)
                        }
                    }
                }
            )
        }

        private fun isGoogleButtonLoading(isLoading: Boolean) {
            if (isLoading) {
                binding.progressGoogle.show()
            } else {
                binding.progressGoogle.hide()
            }
        }

        private fun verifyButtonType() {
            // The two branches are exact opposites, so one button is shown and the other hidden
            // after this call. For example, when isLocalized() is false, the Google button is
            // visible and becomes the pulse target.
            if (viewModel.isLocalized()) {
                binding.btnSetUpMyWidget.show()
                binding.btnSignInGoogle.hide()
            } else {
                binding.btnSetUpMyWidget.hide()
                binding.btnSignInGoogle.show()
            }
        }

        private fun verifyLocalization() {
            // The fragment does not navigate here; any move happens later through the state
            // observer in initObservers.
            viewModel.loadLocalization()
        }

        companion object {
            /**
             * Argument key read by initArgs to decide whether the delete-account survey opens as
             * soon as the screen is shown.
             */
            const val IS_DELETE_ACCOUNT_SURVEY = "IS_DELETE_ACCOUNT_SURVEY"
        }

    }

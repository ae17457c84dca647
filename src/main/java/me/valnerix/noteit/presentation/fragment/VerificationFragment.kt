/*
 * Lets the user type the six-digit SMS code sent to the phone number passed in the fragment
 * arguments, and submits it for verification as soon as six characters are present. It also offers
 * a resend link with a countdown, a way to change the number, a help dialog and Google sign-in.
 * Both view models are activity-scoped, so the resend timer and verification state are shared with
 * other fragments of the same activity. onCreateView registers the Google sign-in launcher and
 * reads the arguments before the view exists. onViewCreated then fills the label and wires
 * listeners, the text watcher and the LiveData observers, all bound to viewLifecycleOwner.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.core.EventObserver
import app.core.ContextUtils
import app.databinding.EditNoteBinding
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.hide
import app.ui.util.startGoogleSignIn
import app.ui.util.makeGone
import app.ui.util.makeVisibleInteractive
import app.ui.util.registerGoogleSignIn
import app.ui.util.show
import app.ui.util.showKeyboard
import app.ui.util.showPhoneHelp
import analytics.events.VerificationAnalytics
import app.comments.model.LoadingState
import app.analytics.AnalyticsIdentityManager
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import me.valnerix.noteit.presentation.model.HelpDialogSimplerItem
import me.valnerix.noteit.presentation.viewmodel.PhoneViewModel
import me.valnerix.noteit.presentation.viewmodel.SmsTimerViewModel

@AndroidEntryPoint
class VerificationFragment : Hilt_VerificationFragment<EditNoteBinding>(R.layout.edit_note) {

    override val screenAnalyticsTag: String = "verification_screen"
    /**
     * Read from PHONE_EXTRA in onCreateView. While null, resending, the "code sent" notice, timer
     * restarts and the help dialog's resend action all do nothing.
     */
    private var phoneNumber: String? = null
    /**
     * Only used to fill the label under the code field.
     */
    private var phoneNumberFormatted: String? = null
    /**
     * Assigned in onCreateView, before the view exists. The Google button reuses it on every
     * click.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private val viewModel: PhoneViewModel by activityViewModels()
    private val smsTimerViewModel: SmsTimerViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated before initListeners, so every click handler that tracks events
     * finds it initialised.
     */
    private lateinit var analytics: VerificationAnalytics

    companion object {
        const val PHONE_EXTRA = "PHONE_EXTRA"
        const val FORMATTED_PHONE_EXTRA = "FORMATTED_PHONE_EXTRA"
        const val CHANGE_NUMBER = "CHANGE_NUMBER"
        /**
         * Drives both the truncation of longer input and the automatic call to verifyCode in the
         * text watcher.
         */
        const val SMS_CODE_LENGTH = 6
    }

    private fun hideProgressBar() {
        binding.apply {
            progress.hide()
        }
    }

    private fun showProgressBar() {
        binding.apply {
            progress.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The callback hands the account's idToken to the view model; the Google button's own
        // callback does the same.
        resultLauncher =
            registerGoogleSignIn { account ->
                viewModel.observeSignInState(account.idToken)
            }
        // Read here, before super creates the view, so onViewCreated can already put the formatted
        // number into the label.
        phoneNumber = arguments?.getString(PHONE_EXTRA)
        phoneNumberFormatted = arguments?.getString(FORMATTED_PHONE_EXTRA)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Runs each time the fragment returns to the foreground, not only when the view is rebuilt, so
     * the field regains focus and the keyboard after e.g. returning from the mail app.
     */
    override fun onResume() {
        super.onResume()
        binding.etPhone.requestFocus()
        binding.etPhone.showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setStatusBarColorRes(R.color.navy)
        analytics = VerificationAnalytics(mixPanel)
        analytics.trackScreenView()
        adjustKeyboard()
        binding.wordCountLabel.text =
            getString(R.string.enter_code_from_sms, phoneNumberFormatted)
        binding.etPhone.showKeyboard()
        binding.etPhone.requestFocus()

        initListeners()
        setupTextChangedListener()
        initObservers()
    }

    private fun initObservers() {
        // Despite the name, this handler initialises the analytics identity and navigates to the
        // event's action with its bundle. The action must be non-null, or the !! throws.
        viewModel.signInError.observe(viewLifecycleOwner, EventObserver {
            val identityManager = AnalyticsIdentityManager(mixPanel)
            identityManager.initialize(requireContext())
            navController.navigate(it.action!!, it.bundle)
        })

        // Toggles only the small progress indicator tied to the code field.
        viewModel.credentialVerified.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> {
                    binding.progressEt.show()
                }

                LoadingState.Idle -> {
                    binding.progressEt.hide()
                }
            }
        })


        // Swaps the Google button with its progress bar, so it cannot be tapped again while
        // verification is loading.
        viewModel.codeVerified.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> {
                    binding.progressBarGoogle.makeVisibleInteractive()
                    binding.btnGoogle.makeGone()
                }

                LoadingState.Idle -> {
                    binding.progressBarGoogle.makeGone()
                    binding.btnGoogle.makeVisibleInteractive()
                }
            }
        })

        // true resets the label to plain text and enables the link. false only disables it and
        // leaves the countdown text to the remainingMillis observer.
        smsTimerViewModel.timerFinished.observe(viewLifecycleOwner) { isEnabled ->
            if (isEnabled) {
                binding.txtResend.text = getString(R.string.resend_code)
                binding.txtResend.enable()
            } else {
                binding.txtResend.disable()
            }
        }
        smsTimerViewModel.remainingMillis.observe(viewLifecycleOwner) { remainingMillis ->
            val text = getString(R.string.resend_code)
            // Integer division truncates: 15,900 ms shows "(15)", and 999 ms shows "(0)". Only
            // exactly 0 drops the suffix.
            val fullText = if (remainingMillis != 0L) {
                "$text (${(remainingMillis / 1000).toInt()})"
            } else {
                text
            }
            binding.txtResend.text = fullText
        }

        // On Android 11 (API 30) and later a Toast is used; older versions get a snackbar. Nothing
        // shows while phoneNumber is null.
        viewModel.codeSent.observe(viewLifecycleOwner, EventObserver {
            if (phoneNumber != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.sms_code_sent),
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else {
                    activity?.let { ContextUtils.makeSnackbar(it, binding.root, getString(R.string.sms_code_sent)) }
                }
            }
        })

        // Stopping before starting makes the countdown begin from the start for this number, even
        // if a timer was already running.
        viewModel.resend.observe(viewLifecycleOwner, EventObserver {
            phoneNumber?.let {
                smsTimerViewModel.stopTimer()
                smsTimerViewModel.startTimer(it)
            }
        })

        viewModel.verificationState.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> showProgressBar()
                LoadingState.Idle -> hideProgressBar()
            }
        })
        // Only records the country code carried by the event; no navigation happens in this
        // handler.
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver { navigationDTO ->
            analytics.trackCountryCode(navigationDTO.code)
        })
    }

    /**
     * Needs both a phone number and an attached activity; if either is missing, the resend is
     * silently skipped.
     */
    private fun resendCode() {
        phoneNumber?.let { phoneNumber ->
            activity?.let { activity ->
                viewModel.resendVerificationCode(phoneNumber, activity)
            }
        }
    }

    private fun setupTextChangedListener() {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(e: Editable) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    var input = it
                    // Cut the input down to the code length without re-triggering this watcher
                    if (input.length > SMS_CODE_LENGTH) {
                        // For example, pasting "12345678" leaves "123456" in the field, and the
                        // check below then submits it.
                        input = input.subSequence(0, SMS_CODE_LENGTH).toString()
                        // setText fires onTextChanged again. Detaching the watcher first stops
                        // this handler from running recursively on its own edit.
                        binding.etPhone.removeTextChangedListener(this)
                        binding.etPhone.setText(input)
                        binding.etPhone.addTextChangedListener(this)
                    }
                    // Fires every time the text reaches exactly six characters, so changing one
                    // digit of a full code submits the new code again.
                    if (input.length == SMS_CODE_LENGTH) {
                        val code = input.toString().trim()
                        viewModel.verifyCode(code)
                    }
                }
            }
        }

        binding.etPhone.addTextChangedListener(textWatcher)
    }

    fun initListeners() {
        binding.apply {
            binding.txtResend.attachBounceAnimationToGroups(emptyArray(), 0.08f)
            binding.txtChange.attachBounceAnimationToGroups(emptyArray(), 0.08f)
            binding.txtNeedHelp.attachBounceAnimationToGroups(emptyArray(), 0.08f)
            // Sets a numeric keyboard for the code field, so the watcher normally only sees
            // digits.
            etPhone.inputType = InputType.TYPE_CLASS_NUMBER

            // On the NEXT action, non-blank text of the wrong length (e.g. "123") shows a hint,
            // while empty text does not. Returning false leaves the default IME handling in place.
            etPhone.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    val input = v.text
                    if ((input?.length == SMS_CODE_LENGTH).not() && input.isNotBlank()) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.enter_code_to_proceed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                false
            }


            // The three dialog items map in order to the three callbacks that follow: change
            // number, resend and contact support.
            txtNeedHelp.setOnClickListener {
                analytics.trackNeedHelpClick(phoneNumber)
                showPhoneHelp(
                    HelpDialogSimplerItem(
                        getString(R.string.help_not_code_title),
                        R.drawable.ic_dont_received_code
                    ),
                    HelpDialogSimplerItem(
                        getString(R.string.resend_code),
                        R.drawable.ic_resend
                    ),
                    HelpDialogSimplerItem(
                        getString(R.string.contact_support),
                        R.drawable.ic_contact_support
                    ),
                    {
                        // Goes through the nullable safeBinding, so nothing happens if it is null
                        // when the dialog item is chosen.
                        safeBinding?.txtChange?.performClick()
                    },
                    {
                        analytics.trackResendCodeClick()
                        phoneNumber?.let { phoneNumber ->
                            if (smsTimerViewModel.isRunningFor(phoneNumber)) {
                                // Falls back to 20 seconds when the timer has not yet published
                                // any remaining time.
                                val seconds =
                                    smsTimerViewModel.remainingMillis.value?.let { (it / 1000).toInt() }
                                        ?: 20
                                val message =
                                    getString(R.string.retry_in_seconds, seconds)
                                // Takes the OK label from the system's own resources rather than
                                // the app's strings.
                                val positiveText = Resources.getSystem().getString(android.R.string.ok)
                                activity?.let { activity ->
                                    AlertDialog.Builder(activity).apply {
                                        setTitle(null)
                                        setMessage(message)
                                        setCancelable(true)
                                        if (positiveText != null) {
                                            setPositiveButton(positiveText) { dialog, _ ->
                                                dialog.dismiss()
                                            }
                                        }
                                        setOnDismissListener { }
                                    }.show()
                                }
                            } else {
                                // Reuses the resend link's click listener, so analytics, the
                                // resend request and showing the Google container all happen as
                                // for a direct tap.
                                binding.txtResend.performClick()
                            }
                        }
                    },
                    {
                        analytics.trackContactSupport()
                        // Opens an email to support with the info string as subject and an empty
                        // body; skipped when the fragment has no activity.
                        activity?.let { activity ->
                            ContextUtils.sendEmail(
                                activity,
                                "support@app.example",
                                getString(R.string.info),
                                ""
                            )
                        }
                    }
                )
            }

            txtChange.setOnClickListener {
                analytics.trackChangeNumberClick()
                // The CHANGE_NUMBER flag tells the phone screen that it was opened to change an
                // existing number.
                val bundle = Bundle().apply { putBoolean(CHANGE_NUMBER, true) }
                navController.navigate(R.id.PhoneFragment, args = bundle)
            }

            txtResend.setOnClickListener {
                analytics.trackResendCode(phoneNumber)
                resendCode()
                // After each resend request, the Google login container is made visible as an
                // alternative way to sign in.
                binding.containerGoogleLogin.show()
            }

            binding.btnGoogle.attachBounceAnimationToGroups(arrayOf(binding.scrollView), 0.06f)

            binding.btnGoogle.setOnClickListener {
                analytics.trackGoogleLoginClick()
                // Launches sign-in through the launcher registered in onCreateView. The account's
                // idToken goes to the view model just as in the registered callback.
                startGoogleSignIn(resultLauncher) { account ->
                    viewModel.observeSignInState(account.idToken)
                }
            }
        }
    }
}

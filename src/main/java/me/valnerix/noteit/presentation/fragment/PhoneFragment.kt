/*
 * Runs the phone-number step of sign-in: a country-code picker bound to the phone field checks the
 * number, PhoneViewModel sends the SMS code, and the screen then opens SMS verification with the
 * raw and formatted number. SmsTimerViewModel is shared at activity scope and its countdown gates
 * the send button. Its countdown also decides whether a number being changed may request another
 * code. The result launcher is registered in onCreateView. onViewCreated then creates analytics
 * before any listener that logs to it is attached, and it starts observing view-model events.
 */
package me.valnerix.noteit.presentation.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.hbb20.CountryCodePicker
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.AnalyticsIdentityManager
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.core.EventObserver
import core.openPrivacyPolicy
import app.core.ContextUtils
import app.comments.model.LoadingState
import app.databinding.CountryCodeFormBinding
import analytics.events.PhoneScreenEvents
import model.Property
import app.ui.util.ContextHolder
import common.CustomEditTextListener
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.showPhoneHelp
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.model.HelpDialogSimplerItem
import me.valnerix.noteit.presentation.viewmodel.PhoneViewModel
import me.valnerix.noteit.presentation.viewmodel.SmsTimerViewModel

/**
 * Takes its layout and binding type from the base class; navController, mixPanel and binding are
 * used here but defined there.
 */
@AndroidEntryPoint
class PhoneFragment : Hilt_PhoneFragment<CountryCodeFormBinding>(R.layout.country_code_form) {

    /**
     * Both view models are scoped to the activity, so their state, including the timer, outlives
     * this fragment's view and is shared with other screens of the same activity.
     */
    private val viewModel: PhoneViewModel by activityViewModels()
    private val smsTimerViewModel: SmsTimerViewModel by activityViewModels()

    /**
     * Stays null when the fragment has no arguments; verifyPhoneNumber treats null like false.
     */
    private var isChangingNumber: Boolean? = null
    /**
     * Set together with formattedPhone in requestSmsCodeApi and read back in
     * navigateToVerification once codeSent fires.
     */
    private var phone: String? = null
    private var formattedPhone: String? = null

    private lateinit var analytics: PhoneScreenEvents
    private lateinit var exceptionHandler: ContextHolder
    override val screenAnalyticsTag: String = "phone_screen"

    override val viewModels: List<PhoneViewModel> by lazy {
        listOf(viewModel)
    }

    private lateinit var phoneHintActivityResultRegistration: ActivityResultLauncher<IntentSenderRequest>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Recreated on every view creation, since it takes the current context.
        exceptionHandler = ContextHolder(requireContext())
        isChangingNumber = arguments?.getBoolean(CHANGE_NUMBER)
        // Registered here, before the fragment starts, as the Activity Result API requires;
        // registering later in the lifecycle throws.
        phoneHintActivityResultRegistration =
            registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                onPhoneHintResult(result)
            }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before initListeners runs, because every click and result handler logs
        // through it.
        analytics = PhoneScreenEvents(mixPanel)
        analytics.logScreenViewed()

        // The order matters: initListeners binds the picker to the phone field before the
        // observers and the initial validity check read it.
        adjustKeyboard()
        (activity as? MainActivity)?.setStatusBarColorRes(R.color.white)
        initListeners()
        setupOnBackPressed()
        initObservers()
        focusEditText()
    }

    /**
     * Focuses the phone field and asks for the soft keyboard so the user can type straight away.
     */
    private fun focusEditText() {
        binding.etPhone.requestFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etPhone, 0)
    }

    private fun initClickListeners() {
        // Lets the user skip phone entry and sign in with email instead.
        binding.labelTwo.setOnClickListener {
            analytics.logNoPhonePressed()
            navController.navigate(R.id.emailClassicFragment)
        }

        // The divider area opens the picker's country list; the picker itself is not the tap
        // target.
        binding.dividerView.setOnClickListener {
            analytics.logCountryPressed()
            binding.countryPicker.launchCountrySelectionDialog()
        }

        binding.txtTerms.attachBounceAnimationToGroups(emptyArray(), 0.08f)
        binding.txtTerms.setOnClickListener {
            analytics.logTermsOfUsePressed()

            activity?.let { context -> context.openPrivacyPolicy() }
        }

        // Explicit send; verifyPhoneNumber decides between requesting a code and showing a dialog.
        binding.sendButton.setOnClickListener {
            analytics.logNextPressed()
            verifyPhoneNumber()
        }

        binding.txtNeedHelp.attachBounceAnimationToGroups(emptyArray())
        binding.txtNeedHelp.setOnClickListener {
            analytics.logNeedHelpPressed(null)

            val helpItem =
                HelpDialogSimplerItem(
                    getString(R.string.scan_bar_code), R.drawable.phone_help
                )
            val signInWithEmailItem =
                HelpDialogSimplerItem(
                    getString(R.string.sign_in_with_email),
                    R.drawable.icn_sign_up_with_email_while_phone
                )

            // The first item opens a support email draft with a preset subject and empty body, and
            // the second item goes to email sign-in.
            showPhoneHelp(
                item1 = helpItem,
                item2 = signInWithEmailItem,
                onItem2Selected = {
                    analytics.logSigninWithEmailPressed()
                    navController.navigate(R.id.action_phoneFragment_to_emailFragment)
                },
                onItem1Selected = {
                    analytics.logGetHelpPressed()
                    activity?.let {
                        ContextUtils.sendEmail(
                            it,
                            email = "support@mail.example",
                            emailSubject = getString(R.string.question_about_the_app),
                            emailMessage = ""
                        )
                    }
                }
            )
        }
    }

    /**
     * initCcp must run before setupOnTextChangedListener, whose first validateNextButton call asks
     * the picker whether the registered field holds a valid number.
     */
    private fun initListeners() {
        initClickListeners()
        initTextListeners()
        initCcp()
        setupOnTextChangedListener()
    }

    private fun initObservers() {
        // Only a true value acts here; the button is then re-enabled, its label loses the
        // countdown suffix, and any leftover spinner is stopped.
        smsTimerViewModel.timerFinished.observe(viewLifecycleOwner) {
            if (it) {
                binding.sendButton.setEnabledState(enabledState = true)
                binding.sendButton.setText(getString(R.string.send_code))
                if (binding.sendButton.isLoading()) {
                    binding.sendButton.stopLoading()
                }
            }
        }

        // Builds the countdown label: for 12500 ms the integer division gives 12, so the text is
        // the send label plus " (12)". At 0 the button is re-enabled and shows the plain label.
        smsTimerViewModel.remainingMillis.observe(viewLifecycleOwner) { millis ->
            var text = getString(R.string.send_code)
            if (millis == 0L) {
                binding.sendButton.setEnabledState(enabledState = true)
            } else {
                binding.sendButton.isEnabled = false
                text += " (${(millis / 1000).toInt()})"
            }
            binding.sendButton.setText(text)
        }

        // The number and formatted number were stored by requestSmsCodeApi before the request, so
        // they are ready when this event arrives.
        viewModel.codeSent.observe(
            viewLifecycleOwner,
            EventObserver {
                navigateToVerification()
            }
        )

        viewModel.resend.observe(
            viewLifecycleOwner,
            EventObserver {
                // The timer is reset before it is started again, keyed by the full number with
                // plus. isRunningFor later matches against that same string.
                smsTimerViewModel.stopTimer()
                smsTimerViewModel.startTimer(binding.countryPicker.fullNumberWithPlus)
            }
        )

        // Mirrors the request's progress on the send button's spinner.
        viewModel.verificationState.observe(
            viewLifecycleOwner,
            EventObserver { loadingState ->
                when (loadingState) {
                    LoadingState.Loading -> binding.sendButton.startLoading()
                    LoadingState.Idle -> binding.sendButton.stopLoading()
                }
            }
        )

        // Used only for analytics; the successful code is logged and nothing else happens on this
        // screen.
        viewModel.navigation.observe(
            viewLifecycleOwner,
            EventObserver { dto ->
                analytics.logSuccessfullyVerifiedCode(dto.code)
            }
        )

        // Analytics identity is set up before leaving, then navigation goes to the action and
        // bundle supplied by the event.
        viewModel.signInError.observe(viewLifecycleOwner, EventObserver {
            AnalyticsIdentityManager(mixPanel).initialize(requireContext())
            navController.navigate(it.action!!, it.bundle)
        })

        viewModel.phoneAuthError.observe(viewLifecycleOwner, EventObserver { phoneAuthError ->
            val title = phoneAuthError.title
            val message = phoneAuthError.message
            // The OK label comes from the system resources, not the app's own strings.
            val okText = Resources.getSystem().getString(android.R.string.ok)
            activity?.let {
                AlertDialog.Builder(it).setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(okText) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setOnDismissListener { }
                    .show()
            }
        })
    }

    /**
     * Wires the phone field's clipboard hooks and the keyboard's Next action.
     */
    private fun initTextListeners() {
        binding.etPhone.setListenerSafely(object : CustomEditTextListener {
            override fun onCopy() {
                // not used
            }

            override fun onCut() {
                // not used
            }

            // Clears the field whenever a paste is reported; copy and cut do nothing.
            override fun onPaste() {
                binding.etPhone.text?.clear()
            }
        })

        // Next presses the send button only if the field is not blank and the timer is not
        // explicitly unfinished. Returning false lets the keyboard's default handling go on as
        // well.
        binding.etPhone.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT &&
                smsTimerViewModel.timerFinished.value != false
            ) {
                if (textView.text.isBlank().not()) {
                    binding.sendButton.performClick()
                }
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Example: a formatted number "+44 20 1234 5678" with code "44" drops 2 + 2 = 4 characters,
     * leaving "20 1234 5678".
     */
    private fun formattedFullNumberNoCountryCode(): String {
        val formattedFullNumber = binding.countryPicker.formattedFullNumber
        val codeLength = binding.countryPicker.selectedCountryCode.length
        // length + 2 because of "+" and space
        return formattedFullNumber.drop(codeLength + 2)
    }

    private fun initCcp() {
        // Only the open event is used, to replace the dialog's header and search hint with this
        // app's strings.
        binding.countryPicker.setDialogEventsListener(object : CountryCodePicker.DialogEventsListener {
            override fun onCcpDialogOpen(dialog: Dialog?) {
                dialog?.findViewById<TextView>(R.id.headerTitle)?.text = getString(R.string.select_your_country_code)
                dialog?.findViewById<EditText>(R.id.editText_search)?.hint = getString(R.string.search_your_country)
            }

            override fun onCcpDialogCancel(dialog: DialogInterface?) {
                // not used
            }

            override fun onCcpDialogDismiss(dialog: DialogInterface?) {
                // not used
            }
        })
        // From here on, fullNumberWithPlus, formattedFullNumber and isValidFullNumber all read the
        // digits from etPhone.
        binding.countryPicker.registerCarrierNumberEditText(binding.etPhone)
    }

    /**
     * Passes both forms of the number to the verification screen under this class's own keys.
     */
    private fun navigateToVerification() {
        val bundle = Bundle()
        bundle.putString(PHONE_EXTRA, phone)
        bundle.putString(FORMATTED_PHONE_EXTRA, formattedPhone)
        navController.navigate(R.id.smsVerificationFragment, bundle)
    }

    /**
     * A null result is ignored. Otherwise the hinted number is put into the picker and
     * verification runs at once, and any exception while reading it is only logged.
     */
    private fun onPhoneHintResult(result: ActivityResult?) {
        result?.let {
            try {
                val phoneNumber = Identity.getSignInClient(requireActivity())
                    .getPhoneNumberFromIntent(it.data)
                analytics.logSkipCode()
                binding.countryPicker.setFullNumber(phoneNumber)
                verifyPhoneNumber()
            } catch (e: Exception) {
                analytics.logHintFailed(
                    Property.GET_PHONE_NUMBER_FROM_INTENT_PROPERTY,
                    e.message ?: e.toString()
                )
            }
        }
    }

    /**
     * Asks Play services for a phone-number hint and launches its picker through the launcher
     * registered in onCreateView. Failures from building the request and from the asynchronous
     * task are both logged to analytics and the crash logger, under different properties.
     */
    private fun requestPhoneNumberHint() {
        try {
            val request: GetPhoneNumberHintIntentRequest =
                GetPhoneNumberHintIntentRequest.builder().build()
            Identity.getSignInClient(requireActivity())
                .getPhoneNumberHintIntent(request)
                .addOnSuccessListener { result ->
                    phoneHintActivityResultRegistration.launch(
                        IntentSenderRequest.Builder(result.intentSender)
                            .build()
                    )
                }
                .addOnFailureListener { e ->
                    analytics.logHintFailed(
                        Property.HINT_INTENT_PROPERTY,
                        e.message ?: e.toString()
                    )
                    CrashLogger.logException(e, ErrorCategory.SKIP_CODE_VERIFICATION)
                }
        } catch (e: Exception) {
            analytics.logHintFailed(
                Property.REQUEST_PHONE_NUMBER_PROPERTY,
                e.message ?: e.toString()
            )
            CrashLogger.logException(e, ErrorCategory.SKIP_CODE_VERIFICATION)
        }
    }

    /**
     * phone and formattedPhone are stored before the request is sent, so navigateToVerification
     * has them when the view model signals that the code was sent.
     */
    private fun requestSmsCodeApi(number: String) {
        analytics.logSuccessfullyVerifiedPhone(number)
        phone = number
        formattedPhone = formattedFullNumberNoCountryCode()
        viewModel.sendVerificationCode(number, activity)
    }

    /**
     * Back always goes to the welcome screen unless it is already the current destination, in
     * which case the back stack is popped. The callback is tied to the view lifecycle, so it is
     * removed along with the view.
     */
    private fun setupOnBackPressed() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (navController.currentDestination?.id != R.id.welcomeFragment) {
                    navController.navigate(R.id.welcomeFragment)
                } else {
                    navController.popBackStack()
                }
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Clears any spinner left from an earlier view, sets the button's first state, then
     * revalidates on every edit.
     */
    private fun setupOnTextChangedListener() {
        if (binding.sendButton.isLoading()) {
            binding.sendButton.stopLoading()
        }
        validateNextButton()
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // not used
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateNextButton()
                // Auto-submits only when one change adds more than three characters, as a paste or
                // hint fill does. For example, inserting 10 digits into an empty field gives 10 -
                // 0 = 10 and triggers verifyPhoneNumber, while typing one digit gives 1 - 0 = 1
                // and does not.
                if (count - before > 3) {
                    if (binding.countryPicker.isValidFullNumber() &&
                        smsTimerViewModel.timerFinished.value != false
                    ) {
                        verifyPhoneNumber()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // not used
            }
        })
    }

    /**
     * A null timer value counts as finished, so the button then depends only on whether the picker
     * sees a valid full number.
     */
    private fun validateNextButton() {
        // Same rule as the editor action: only an explicit false from timerFinished disables the
        // button, whatever the number.
        if (smsTimerViewModel.timerFinished.value != false) {
            if (binding.countryPicker.isValidFullNumber().not()) {
                binding.sendButton.disable()
            } else {
                binding.sendButton.enable()
            }
        } else {
            binding.sendButton.disable()
        }
    }

    /**
     * A valid number sends a code unless the user is changing their number and the timer is still
     * running for this same number. In that case a wait dialog is shown instead. An invalid number
     * gets an error dialog.
     */
    private fun verifyPhoneNumber() {
        val phone = binding.countryPicker.fullNumberWithPlus
        val validatorIsPhone = binding.countryPicker.isValidFullNumber()
        if (validatorIsPhone) {
            // This local flag shadows the field, so a null argument counts as not changing the
            // number.
            val isChangingNumber = isChangingNumber == true
            if (!isChangingNumber || !smsTimerViewModel.isRunningFor(phone)) {
                requestSmsCodeApi(phone)
            } else {
                // Shows whole seconds left, for example 8700 ms gives 8. When no remaining value
                // has been published, 20 is shown.
                val timerValue = smsTimerViewModel.remainingMillis.value?.let { (it / 1000).toInt() } ?: 20
                val title = getString(R.string.invalid)
                val message = getString(R.string.wait_x_seconds, timerValue)
                val okText = Resources.getSystem().getString(android.R.string.ok)
                activity?.let {
                    AlertDialog.Builder(it).setTitle(title)
                        .setMessage(message)
                        .setCancelable(true)
                        .setPositiveButton(okText) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setOnDismissListener { }
                        .show()
                }
            }
        } else {
            val title = getString(R.string.invalid_phone_number)
            val message = getString(R.string.please_enter_valid_phone_number)
            val okText = Resources.getSystem().getString(android.R.string.ok)
            activity?.let {
                AlertDialog.Builder(it).setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(okText) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setOnDismissListener { }
                    .show()
            }
        }
    }

    /**
     * Keys for the navigation bundle and for the fragment's argument.
     */
    companion object {
        private const val PHONE_EXTRA = "PHONE_EXTRA"
        private const val FORMATTED_PHONE_EXTRA = "FORMATTED_PHONE_EXTRA"
        private const val CHANGE_NUMBER = "CHANGE_NUMBER"
    }
}

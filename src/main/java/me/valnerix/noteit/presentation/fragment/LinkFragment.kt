/*
 * Drives the partner-link screen: it shows the user's own share code and takes a partner's
 * seven-digit code typed into a number field. onViewCreated reads the IS_ADD_PARTNER argument,
 * then wires the click listeners, the LiveData observers and the text watcher, and asks
 * LinkViewModel to share. Share data comes back through sharedState and becomes the text that the
 * share button copies and sends. The watcher keeps the typed code in "123-4567" form and calls
 * fetchLink once seven digits are present. linkResultEvent then picks the navigation target. All
 * three view models are activity-scoped, so other screens of the same activity see the same state.
 */
package me.valnerix.noteit.presentation.fragment

import android.os.Build
import app.ui.util.attachBounceAnimationToGroups
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.core.EventObserver
import app.core.ContextUtils
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DetailScreenBinding
import analytics.events.LinkScreenEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.model.HelpDialogSimplerItem
import me.valnerix.noteit.presentation.util.CustomEditText
import me.valnerix.noteit.presentation.viewmodel.LinkViewModel
import me.valnerix.noteit.presentation.viewmodel.MainActivityViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import app.prefs.PrefsHelper
import app.comments.model.LoadingState
import tracking.PartnerLinkTracker
import app.ui.util.ClickThrottle
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.fadeOutAndSetVisibility
import app.ui.util.hide
import app.ui.util.makeInvisible
import app.ui.util.makeVisibleInteractive
import app.ui.util.show
import app.ui.util.showKeyboard
import app.ui.util.showPhoneHelp
import app.ffmpeg.monitor.broadcastWidgetUpdate
import app.partner.PartnerType

@AndroidEntryPoint
class LinkFragment : Hilt_LinkFragment<DetailScreenBinding>(R.layout.detail_screen) {

    private val viewModel: LinkViewModel by activityViewModels()
    private val viewModelMain: MainActivityViewModel by activityViewModels()
    private val viewModelProfile: ProfileViewModel by activityViewModels()
    /**
     * Set only in initArgs from the IS_ADD_PARTNER argument, and false when the argument is
     * absent. It is passed to every viewModel.share call.
     */
    private var isPartner: Boolean = false
    private lateinit var analytics: LinkScreenEvents
    /**
     * Stays null until sharedState delivers data. Until then the share button logs the press but
     * copies and shares nothing.
     */
    private var loadedShareText: String? = null
    /**
     * The copy-and-share action runs through runThrottled on this instance, so repeated taps all
     * pass the same throttle.
     */
    private val delayedClick: ClickThrottle = ClickThrottle()
    override val screenAnalyticsTag = "link_screen"

    override val viewModels: List<LinkViewModel> get() = listOf(viewModel)

    /**
     * Runs on every return to the screen. It re-enables the share button and refocuses the code
     * field. If the field already holds text, it hides the share button again, matching what the
     * text watcher does once typing starts.
     */
    override fun onResume() {
        super.onResume()
        binding.btnCode.enable()
        binding.etPartnerCode.requestFocus()
        lifecycleScope.launch {
            // The keyboard is requested 100 ms after the focus request. The view is looked up
            // through the activity by id, so nothing happens if that id is not in the activity's
            // views.
            delay(100)
            activity?.findViewById<CustomEditText>(R.id.et_secret_input)?.showKeyboard()
        }
        if (binding.etPartnerCode.length() > 0)
            binding.btnCode.makeInvisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setStatusBarColorRes(R.color.blue_brand_primary, false)
        // analytics is lateinit and the click handlers from initListeners use it, so it must be
        // assigned before initListeners runs.
        analytics = LinkScreenEvents(mixPanel).apply { logLinkScreenViewed() }
        adjustKeyboard()
        // Must run before share below, so that share receives the argument value and not the
        // default false.
        initArgs()
        initListeners()
        initObservers()
        // Runs after initListeners, which has already set the field's input type to numbers.
        startOnTextChangedListener()
        // The first share call passes the view model's pendingLink. The help dialog's refresh
        // action passes null instead.
        viewModel.share(
            isPartner,
            viewModel.pendingLink
        )
        viewModelMain.restoreLinkedSession()
    }

    private fun initArgs() {
        isPartner = arguments?.getBoolean("IS_ADD_PARTNER") ?: false
    }

    private fun initListeners() {
        binding.btnCode.attachBounceAnimationToGroups(scale = 0.08f)
        binding.btnBack.attachBounceAnimationToGroups(scale = 0.2f)

        binding.txtNeedHelp.attachBounceAnimationToGroups(arrayOf(binding.layoutNeedHelp))
        binding.btnCode.setOnClickListener {
            analytics.logShareLinkPressed()
            loadedShareText?.let { shareText ->
                delayedClick.runThrottled {
                    // On API level R and above a Toast confirms the copy; on older levels a
                    // snackbar on the root view does. Either way the text is then copied and the
                    // share sheet opened.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.code_copied),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        activity?.let {
                            ContextUtils.makeSnackbar(it, binding.root, getString(R.string.code_copied))
                        }
                    }
                    activity?.let {
                        ContextUtils.copyToClipboard(it, shareText)
                        ContextUtils.shareText(it, shareText)
                    }
                }
            }
        }

        binding.txtNeedHelp.setOnClickListener {
            analytics.logNeedHelpPressed()
            showPhoneHelp(
                HelpDialogSimplerItem(getString(R.string.paste_from_clipboard), R.drawable.ic_paste),
                HelpDialogSimplerItem(getString(R.string.qr_scanner), R.drawable.ic_qr_scanner),
                HelpDialogSimplerItem(getString(R.string.contact_us), R.drawable.ic_contact_support),
                {
                    analytics.logRefreshCodePressed()
                    viewModel.share(isPartner, null)
                },
                {
                    analytics.logPartnerOnboardingPressed()
                    val partnerCode = activity?.findViewById<TextView>(R.id.tv_partner_code_user)
                    if (partnerCode != null) {
                        val b = Bundle().apply {
                            // Only digits are kept, so a displayed "123-4567" is sent on as
                            // "1234567".
                            putString(PARTNER_CODE, partnerCode.text.filter { it.isDigit() }.toString())
                        }
                        navController.navigate(R.id.scanQrFragment, b)
                    }
                },
                {
                    analytics.logGetHelpFromTeamPressed()
                    // Falls back to an empty string when no user id is stored, so the mail text is
                    // still built.
                    val userId = PrefsHelper.getUserId(requireContext()) ?: ""
                    activity?.let { ContextUtils.sendEmail(it,
                        "support@mail.example",
                        getString(R.string.deab_offer),
                        getString(R.string.mail_text_info, userId, "2.12.0", 176)
                    ) }
                }
            )
        }

        binding.etPartnerCode.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // A fetch is started only for the Next action with a non-blank field. Returning false
            // lets the default editor action handling continue.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!v.text.isBlank()) {
                        viewModel.fetchLink(binding.etPartnerCode.text?.toString())
                    }
                }
                return@setOnEditorActionListener false
            }
        }

        binding.btnWhatIsPartner.attachBounceAnimationToGroups()
        binding.btnWhatIsPartner.setOnClickListener {
            analytics.logPartnerOnboardingPressed()
            val b = Bundle().apply {
                // The key is put only when a pending link exists; otherwise scanQrFragment
                // receives an empty bundle.
                val partnerCode = viewModel.pendingLink
                if (partnerCode != null) {
                    putString(PARTNER_CODE, partnerCode)
                }
            }
            navController.navigate(R.id.scanQrFragment, b)
        }

        binding.btnBack.setOnClickListener {
            navController.popBackStack()
        }
    }

    private fun initObservers() {

        // For each errorState event it records a partner link, pops back to mainFragment (keeping
        // mainFragment), broadcasts a partner widget update and asks the main view model to
        // refresh.
        viewModel.errorState.observe(viewLifecycleOwner, EventObserver {
            PartnerLinkTracker(mixPanel).trackPartnerLinked()
            navController.popBackStack(R.id.mainFragment, false)
            context?.let {
                it.broadcastWidgetUpdate(PartnerType.PARTNER, true)
            }
            viewModelMain.triggerRefresh()
        })
        // With a code, the display shows it hyphenated and the share text becomes "<share text>:
        // <code>". Without one, only the URL text is shared and the display is left as it was.
        viewModel.sharedState.observe(viewLifecycleOwner, EventObserver { data ->
            loadedShareText = if (data.code != null) {
                binding.txtShareCode.text = insertHyphen(data.code)
                binding.etPartnerCode.requestFocus()
                binding.etPartnerCode.showKeyboard()
                "${getString(R.string.share_code_text, data.url)}: ${data.code}"
            } else {
                getString(R.string.share_code_text, data.url)
            }
        })
        viewModel.loginState.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> setLoadingState()
                LoadingState.Idle -> {
                    setIdleState()
                }
            }
        })

        viewModel.shareState.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> {
                    binding.progressEt.show()
                }
                LoadingState.Idle -> {
                    binding.progressEt.hide()
                    // The help menu icon appears 300 ms after sharing goes idle. The activity is
                    // read again when the post runs, so a detached fragment skips it.
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity?.findViewById<ImageView>(R.id.ib_help_menu_partner)?.makeVisibleInteractive()
                    }, 300)
                }
            }
        })

        viewModel.timerText.observe(viewLifecycleOwner) {
            binding.txtPartnerInfo.text = it
        }
        viewModel.realtime.observe(viewLifecycleOwner) {
            viewModelMain.triggerRefresh()
        }

        viewModel.closeState.observe(viewLifecycleOwner, EventObserver {
        })
        // A non-partner result pops this screen if it is the current destination, and otherwise
        // navigates to linkSharedFragment. The same navigation happens when there is no back stack
        // entry. A partner result always navigates to linkSharedFragment.
        viewModel.linkResultEvent().observe(viewLifecycleOwner, EventObserver {
            it?.let {
                activity?.let {
                    ContextUtils.makeSnackbar(it, binding.root, getString(R.string.link_copied_to_clipboard))
                }
                if (it.isPartner == false)
                    navController.currentBackStackEntry?.let { navBackStackEntry ->
                        val currentDestination = navBackStackEntry.destination
                        if (currentDestination?.id == R.id.linkFragment)
                            navController.popBackStack()
                        else
                            navController.navigate(R.id.linkSharedFragment)
                    } ?: navController.navigate(R.id.linkSharedFragment)
                else
                    navController.navigate(R.id.linkSharedFragment)
            }
        })
    }

    private fun setIdleState() {
        binding.txtShareCode.enable()
        binding.progressBar.hide()
    }

    /**
     * Clears and disables the code display while loading; setIdleState re-enables it but does not
     * restore the text, which sharedState supplies.
     */
    private fun setLoadingState() {
        binding.txtShareCode.text = ""
        binding.txtShareCode.disable()
        binding.progressBar.show()
    }

    private fun startOnTextChangedListener() {
        binding.etPartnerCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d("ET_LOG", "start: $start, before: $before, count: $count")
                // Removal without insertion gives before == 1 and count == 0, which is the
                // deletion case checked below.
                charSequence ?: return
                val hasRemovedDigit = before == 1
                // Keeps the code formatted as "123-4567" while typing and deleting
                if (start == 2 && count == 1) {
                    safeBinding?.let {
                        it.etPartnerCode.removeTextChangedListener(this)
                        val numWithHyphen = "${charSequence.filter { digit -> digit.isDigit() }}-"
                        it.etPartnerCode.setText(numWithHyphen)
                        it.etPartnerCode.setSelection(numWithHyphen.length)
                        it.etPartnerCode.addTextChangedListener(this)
                    }
                } else if (start == 4 && hasRemovedDigit) {
                    safeBinding?.let {
                        it.etPartnerCode.removeTextChangedListener(this)
                        val numWithoutHyphen = "${charSequence.filter { digit -> digit.isDigit() }}"
                        it.etPartnerCode.setText(numWithoutHyphen)
                        it.etPartnerCode.setSelection(numWithoutHyphen.length)
                        it.etPartnerCode.addTextChangedListener(this)
                    }
                }
                // Only digits are counted, so both "1234567" and "123-4567" count as ready.
                val isReadyToFetch = charSequence.filter { it.isDigit() }.length == 7
                // A change at position 0 that inserts nothing (for example, clearing the field)
                // brings back the share button and code info. Typing at position 0 fades them out
                // instead.
                if (start == 0 && count == 0) {
                    safeBinding?.btnCode?.makeVisibleInteractive()
                    safeBinding?.layoutCodeInfo?.makeVisibleInteractive()
                } else if (start == 0 && count >= 1) {
                    safeBinding?.btnCode?.fadeOutAndSetVisibility(View.INVISIBLE)
                    safeBinding?.layoutCodeInfo?.fadeOutAndSetVisibility(View.INVISIBLE)
                }

                // fetchLink is called on every change that leaves exactly seven digits, with a
                // string built only from the field's digits, and the partner explainer button is
                // removed from layout.
                if (isReadyToFetch) {
                    safeBinding?.btnWhatIsPartner?.fadeOutAndSetVisibility(View.GONE)
                    safeBinding?.let { currentBinding ->
                        viewModel.fetchLink(
                            currentBinding.etPartnerCode.text?.run {
                                StringBuilder().apply {
                                    this@run.forEach {
                                        if (it.isDigit())
                                            append(it)
                                    }
                                }
                            }.toString()
                        )
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * Inserts a hyphen after the third character only when the input is longer than three. For
     * example, "1234567" becomes "123-4567", while "123" is returned unchanged.
     */
    private fun insertHyphen(inputCode: String): String {
        var code = inputCode
        if (code.length > 3) {
            val firstPart = code.substring(0, 3)
            val secondPart = code.substring(3, code.length)
            code = "$firstPart-$secondPart"
        }
        return code
    }

    companion object {
        /**
         * Bundle key shared by both navigations to scanQrFragment.
         */
        const val PARTNER_CODE = "PARTNER_CODE"
    }
}

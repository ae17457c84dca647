/*
 * Collects a first name and an optional last name, passes them to NameViewModel, and moves to the
 * home screen once the save succeeds. Text watchers enable the send button only while the first
 * name has non-blank text, and the keyboard Done action saves under the same rule. The view
 * model's error stream drives the button's loading state. Its success stream dismisses the name
 * prompt and then navigates. onViewCreated wires analytics, listeners, observers and a back
 * handler, and onResume focuses the first-name field and opens the keyboard.
 */
package me.valnerix.noteit.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.comments.model.LoadingState
import app.core.EventObserver
import app.core.ContextUtils
import app.prefs.PrefsHelper
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.showKeyboard
import app.ui.util.showPhoneHelp
import analytics.events.NameScreenEvents
import app.databinding.ComposeBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.model.HelpDialogSimplerItem
import me.valnerix.noteit.presentation.viewmodel.NameViewModel

@AndroidEntryPoint
class NameFragment : Hilt_NameFragment<ComposeBinding>(R.layout.fragment_name) {

    /**
     * Assigned in onViewCreated. Every click handler below reads it.
     */
    private lateinit var analytics: NameScreenEvents

    override val screenAnalyticsTag: String = "name_screen"

    private val viewModel: NameViewModel by viewModels()

    override val viewModels: List<NameViewModel> get() = listOf(viewModel)

    private fun initObservers() {
        viewModel.success.observe(viewLifecycleOwner, EventObserver {
            viewModel.dismissNamePrompt()
            navController.navigate(R.id.action_name_to_home)
        })
        // Despite its name, this stream carries a LoadingState. Observing with viewLifecycleOwner
        // stops updates once the view is destroyed.
        viewModel.error.observe(viewLifecycleOwner, EventObserver { state ->
            when(state) {
                LoadingState.Loading -> binding.sendButton.startLoading()
                LoadingState.Idle -> binding.sendButton.stopLoading()
            }
        })
    }

    private fun setupListeners() {
        binding.etFirstName.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) { }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

                // Re-checks the button after every edit to the first name.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    validateSaveButton()
                }

            }
        )

        binding.etLastName.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) { }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

                // Last-name edits also trigger a re-check, although the rule reads only the first
                // name.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    validateSaveButton()
                }

            }
        )

        binding.etLastName.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                // Saving from the keyboard needs a non-blank first name, so a first name of only
                // spaces saves nothing. Returning false leaves the action to default handling. The
                // last name may be null or blank.
                EditorInfo.IME_ACTION_DONE -> {
                    val firstName = binding.etFirstName.text?.toString()
                    if (!firstName.isNullOrBlank()) {
                        val lastName = binding.etLastName.text?.toString()
                        viewModel.saveName(firstName, lastName)
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
        }

        // Passes both field texts without checking them, null included. validateSaveButton is what
        // disables the button while the first name is blank.
        binding.sendButton.setOnClickListener {
            analytics.logNextPressed()
            val firstName = binding.etFirstName.text?.toString()
            val lastName = binding.etLastName.text?.toString()
            viewModel.saveName(firstName, lastName)
        }

        binding.etLastName.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Posted so the scroll runs after pending UI work. It scrolls to the scroll view's
                // bottom coordinate and then requests focus on the last-name field again.
                binding.scrollView.post {
                    binding.scrollView.scrollTo(0, binding.scrollView.bottom)
                    binding.etLastName.requestFocus()
                }
            }
        }

        binding.txtNeedHelp.attachBounceAnimationToGroups()

        binding.txtNeedHelp.setOnClickListener {
            analytics.logNeedHelpWithPhone(null)
            showPhoneHelp(
                item1 =
                HelpDialogSimplerItem(
                    getString(R.string.help_phone),
                    R.drawable.help_phone
                ),
                onItem1Selected = {
                    analytics.logGetHelpFromTeamPressed()
                    val id = PrefsHelper.getUserId(requireContext()) ?: ""
                    activity?.let {
                        // A missing user id becomes an empty string in the report template. The
                        // email goes out only while the fragment is attached to an activity.
                        ContextUtils.sendEmail(
                            it,
                            email = "support@mail.example",
                            emailSubject = getString(R.string.report_a_bug),
                            emailMessage = getString(R.string.report_template, id, "2.12.0", 176)
                        )
                    }
                }
            )
        }
    }

    /**
     * Registers an enabled callback tied to the view lifecycle, so system back is consumed while
     * this view exists.
     */
    private fun setupOnBackPressed() {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Left intentionally empty
                }
            }
        )
    }

    private fun validateSaveButton() {
        val binding = safeBinding ?: return
        // Example: a first name of "  " disables the button and "Ann" enables it, whatever the
        // last name holds.
        when {
            binding.etFirstName.text.isNullOrBlank() -> binding.sendButton.disable()

            else -> binding.sendButton.enable()
        }
    }

    /**
     * Waits 200 ms inside lifecycleScope, which cancels the wait if the fragment is destroyed. It
     * then finds the first-name field through the activity and does nothing if either is absent.
     */
    override fun onResume() = super.onResume().also {
        lifecycleScope.launch {
            delay(200L)
            activity?.findViewById<AppCompatEditText>(R.id.etFirstName)?.apply {
                requestFocus()
                showKeyboard()
            }
        }
    }

    /**
     * The status bar colour changes only when the host is a MainActivity. Analytics is created
     * before setupListeners, so the lateinit field is set before any click can read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setStatusBarColorRes(R.color.gray_50)
        analytics = NameScreenEvents(mixPanel).apply {
            trackScreenViewed()
        }
        adjustKeyboard()
        setupListeners()
        initObservers()
        setupOnBackPressed()
    }
}

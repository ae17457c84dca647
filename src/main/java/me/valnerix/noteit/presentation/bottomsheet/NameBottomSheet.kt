/*
 * Shows a bottom sheet where the user enters a first and last name, prefilled from the optional
 * name passed in. Text watchers keep the save button enabled only while the first name is
 * non-blank, and a click hands both texts to the view model's saveName. The view model's error
 * events carry a LoadingState that starts or stops the button's spinner, and its success event
 * signals the activity-scoped banner view model and closes the sheet. The activity-scoped theme
 * view model supplies the background tint.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComposeMessageBaseBinding
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.viewmodel.NameViewModel
import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel
import me.valnerix.noteit.presentation.viewmodel.container.NameBannerViewModel
import app.comments.model.LoadingState
import app.ui.util.NoteitName
import app.ui.util.showKeyboard

@AndroidEntryPoint
class NameBottomSheet(
    private val name: NoteitName? = null,
    private val onDismiss: (() -> Unit)? = null,
) : Hilt_NameBottomSheet<ComposeMessageBaseBinding>(R.layout.compose_message_base) {

    override fun getTheme(): Int = R.style.AppTheme_BottomSheetDialogTheme

    private val viewModel: NameViewModel by viewModels()
    private val bannerViewModel: NameBannerViewModel by activityViewModels()
    private val viewModelTheme: ThemeViewModel by activityViewModels()

    // The save button is only enabled while a first name is entered.
    private fun validateSaveButton() {
        // Only the first name decides the result: null or whitespace-only text, such as "  ",
        // disables the button.
        binding.etFirstName.text
            .let { te -> (te == null || te.isBlank()) }
            .let { isBlank -> if (isBlank) binding.sendButton.disable() else binding.sendButton.enable() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields are prefilled before the watchers are attached, so these setText calls
        // trigger no validation; the explicit validateSaveButton call below sets the initial
        // button state instead.
        name?.firstName?.let { binding.etFirstName.setText(it) }
        name?.lastName?.let { binding.etLastName.setText(it) }
        viewModelTheme.loadThemes()
        setupListeners()
        validateSaveButton()
        initObservers()
        safeBinding?.apply {
            etFirstName.requestFocus()
            etFirstName.showKeyboard()
        }
    }

    private fun initObservers() {
        // The signal goes to the activity-scoped banner view model, which outlives this sheet,
        // before dismiss closes it.
        viewModel.success.observe(viewLifecycleOwner, EventObserver {
            bannerViewModel.emitEventSignal()
            dismiss()
        })
        viewModel.error.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> binding.sendButton.startLoading()
                LoadingState.Idle -> binding.sendButton.stopLoading()
            }
        })
        // A null theme is skipped, so the current background tint stays.
        viewModelTheme.selectedTheme.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.rootLayout.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(),
                it.colorId,
            )
        }
    }

    private fun setupListeners() {
        binding.etFirstName.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateSaveButton()
                }
            },
        )

        // Last-name edits also re-run validation, though the outcome still depends only on the
        // first name.
        binding.etLastName.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateSaveButton()
                }
            },
        )
        binding.sendButton.setOnClickListener {
            val firstName = binding.etFirstName.text?.toString()
            val lastName = binding.etLastName.text?.toString()
            viewModel.saveName(firstName, lastName)
        }

        binding.etLastName.run {
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Posting defers the scroll until the queued work runs after the focus change,
                    // then scrolls to the view's bottom and keeps focus on the last-name field.
                    binding.scrollView.post {
                        binding.scrollView.scrollTo(0, binding.scrollView.bottom)
                        binding.etLastName.requestFocus()
                    }
                }
            }
        }
    }

    /**
     * Both dismiss and onCancel run the callback before the base call, so the caller is notified
     * on a successful save, on a programmatic close, or when the user cancels.
     */
    override fun dismiss() {
        onDismiss?.invoke()
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        onDismiss?.invoke()
        super.onCancel(dialog)
    }

    companion object
}

/*
 * Collects a first and last name in a bottom sheet, prefilled from an optional InitialName, and
 * passes them to SaveNameSheetViewModel when Save is tapped. Text watchers on both fields re-check
 * the first name so Save is enabled only when it has non-blank text. The sheet observes the view
 * model: loading states toggle the button's spinner, and a save-status event clears the
 * activity-wide name banner and dismisses the sheet. Both dismiss() and a cancel run the optional
 * dismiss listener.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentSaveNameBinding
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.viewmodel.SaveNameSheetViewModel
import me.valnerix.noteit.presentation.viewmodel.container.NameBannerViewModel
import model.InitialName
import app.comments.model.LoadingState
import app.core.EventObserver

/**
 * Bottom sheet for saving user name.
 *
 * @property initialName Optional initial name to pre-populate fields.
 * @property dismissListener Optional callback invoked when the sheet is dismissed.
 */
@AndroidEntryPoint
class SaveNameBottomSheet(
    private val initialName: InitialName? = null,
    private val dismissListener: (() -> Unit)? = null
) : KeyboardLayoutBottomSheet<FragmentSaveNameBinding>(R.layout.fragment_save_name) {

    /**
     * Owned by this fragment, while the banner model below is the activity's instance, so clearing
     * the banner here acts on state the sheet does not own.
     */
    private val saveNameViewModel: SaveNameSheetViewModel by viewModels()
    private val nameBannerViewModel: NameBannerViewModel by activityViewModels()

    override fun getTheme(): Int = R.style.KeyboardBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set initial name if provided
        initialName?.firstName?.let { binding.etFirstName.setText(it) }
        initialName?.lastName?.let { binding.etLastName.setText(it) }

        setupListeners()
        // The fields are prefilled before the watchers are attached, so setText does not trigger
        // them and this explicit call sets the button for prefilled text.
        updateSaveButton()
        observeViewModel()
    }

    private fun observeViewModel() {
        saveNameViewModel.saveStatus.observe(viewLifecycleOwner, EventObserver<Unit> {
            // The banner is cleared before dismiss(), which also runs dismissListener.
            nameBannerViewModel.clearBanner()
            this.dismiss()
        })
        saveNameViewModel.nameResult.observe(viewLifecycleOwner, EventObserver<LoadingState> { result ->
            when (result) {
                // Any other state leaves the button as it is.
                LoadingState.Loading -> binding.btnSave.showLoading()
                LoadingState.Idle -> binding.btnSave.hideLoading()
                else -> {}
            }
        })
    }

    private fun setupListeners() {
        binding.etFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both fields call this on every edit, but only the first name decides the result,
                // so the last name never changes the button state.
                updateSaveButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnSave.setOnClickListener {
            // Values go to the view model as read, so they may be null or blank, especially the
            // last name.
            val firstName = binding.etFirstName.text?.toString()
            val lastName = binding.etLastName.text?.toString()
            saveNameViewModel.saveName(firstName, lastName)
        }

        // Scroll to bottom when the last name field gains focus
        binding.etLastName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // post defers the scroll until after work already queued on the view, and focus is
                // requested again so the last-name field keeps it after scrolling.
                binding.scrollView.post {
                    binding.scrollView.scrollTo(0, binding.scrollView.bottom)
                    binding.etLastName.requestFocus()
                }
            }
        }
    }

    private fun updateSaveButton() {
        // isNullOrBlank treats an input of only spaces like empty text, so "   " keeps Save
        // disabled.
        val hasFirstName = !binding.etFirstName.text.isNullOrBlank()
        if (hasFirstName) binding.btnSave.enable() else binding.btnSave.disable()
    }

    /**
     * Runs the listener when dismiss() is called on this fragment, such as after a successful
     * save, and before the dialog is torn down.
     */
    override fun dismiss() {
        // The listener runs before super.dismiss(), while the fragment is still attached.
        dismissListener?.invoke()
        super.dismiss()
    }

    // Swiping down, tapping outside and back cancel the dialog without calling dismiss().
    override fun onCancel(dialog: DialogInterface) {
        dismissListener?.invoke()
        super.onCancel(dialog)
    }

    companion object
}

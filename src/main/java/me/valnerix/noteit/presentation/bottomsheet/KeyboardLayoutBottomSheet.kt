package me.valnerix.noteit.presentation.bottomsheet

import androidx.databinding.ViewDataBinding
import me.valnerix.noteit.presentation.base.BaseBottomSheetDialogFragment

/**
 * Base of the bottom sheets with text fields. The keyboard handling comes from the dialog theme
 * each sheet returns from getTheme.
 */
abstract class KeyboardLayoutBottomSheet<T : ViewDataBinding>(layoutRes: Int) :
    BaseBottomSheetDialogFragment<T>(layoutRes)

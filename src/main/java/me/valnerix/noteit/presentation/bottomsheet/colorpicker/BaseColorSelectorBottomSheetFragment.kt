package me.valnerix.noteit.presentation.bottomsheet.colorpicker

import androidx.databinding.ViewDataBinding

/** The colour selector's slider page base: a bound page like the others. */
abstract class BaseColorSelectorBottomSheetFragment<T : ViewDataBinding>(layoutRes: Int) : BaseScreenFragment<T>(layoutRes)

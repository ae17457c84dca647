package me.valnerix.noteit.presentation.bottomsheet.colorpicker

import androidx.databinding.ViewDataBinding
import me.valnerix.noteit.presentation.base.BaseSupportFragment

/** A page of the colour selector: a bound screen of its own inside the sheet's pager. */
abstract class BaseScreenFragment<T : ViewDataBinding>(layoutRes: Int) : BaseSupportFragment<T>(layoutRes)

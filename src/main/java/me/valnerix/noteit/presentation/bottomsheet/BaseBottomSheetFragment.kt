package me.valnerix.noteit.presentation.bottomsheet

import me.valnerix.noteit.presentation.base.BaseBottomSheetDialogFragment

/** The base bottom sheet under the name the modals of this package extend. */
typealias BaseBottomSheetFragment<T> = BaseBottomSheetDialogFragment<T>

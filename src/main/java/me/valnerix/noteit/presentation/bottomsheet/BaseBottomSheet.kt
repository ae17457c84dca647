package me.valnerix.noteit.presentation.bottomsheet

import me.valnerix.noteit.presentation.base.BaseBottomSheetDialogFragment

/** The base bottom sheet under the name the sheets of this package extend. */
typealias BaseBottomSheet<T> = BaseBottomSheetDialogFragment<T>

package me.valnerix.noteit.presentation.fragment.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/** Supplies the view model store of the fragment's activity. */
class ActivityStoreLambda4(
  private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    // Sharing the activity's store gives all its fragments one view model instance.
    return fragment.requireActivity().viewModelStore
  }
}

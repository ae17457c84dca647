package me.valnerix.noteit.presentation.fragment.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/** Supplies the default view model factory of the fragment's activity. */
class ActivityFactoryLambda12(
  private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // requireActivity throws IllegalStateException if the fragment is detached when this is
    // called.
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}

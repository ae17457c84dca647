package me.valnerix.noteit.presentation.fragment.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/** Supplies the given creation extras, falling back to the activity's default ones. */
class ActivityExtrasLambda14(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // A non-null producer result wins; a null producer or null result uses the activity's extras.
    return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}

/*
 * Yields the host activity's ViewModelStore, so ViewModels kept there outlive this fragment and
 * are shared with the activity's other fragments using that store.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

private class ActivityStoreProducer(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    public override fun invoke() = fragment.requireActivity().viewModelStore
}

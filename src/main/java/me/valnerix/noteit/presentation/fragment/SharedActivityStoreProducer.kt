/*
 * Returns the host activity's ViewModelStore, letting fragments of one activity reach the same
 * ViewModel instances through it.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

private class SharedActivityStoreProducer(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    public override fun invoke() = fragment.requireActivity().viewModelStore
}

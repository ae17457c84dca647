/*
 * Returns the host activity's default ViewModel factory on every call, throwing through
 * requireActivity while the fragment is detached.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

private class SharedActivityFactoryProducer(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    public override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}

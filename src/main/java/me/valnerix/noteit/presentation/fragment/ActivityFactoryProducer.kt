/*
 * Hands out the host activity's default ViewModel factory on each call; requireActivity makes it
 * throw while the fragment has no activity.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

private class ActivityFactoryProducer(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    public override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}

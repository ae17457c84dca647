/*
 * Hands a fragment its hosting activity's default ViewModel factory, for creating view models
 * scoped to that activity.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class TimelineActivityFactoryProducer6(private val thisActivityViewModels: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not yet attached.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}

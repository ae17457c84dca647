/*
 * Gives a fragment its activity's ViewModelStore, so view models are scoped to the activity, not
 * the fragment.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class TimelineActivityStoreProducer7(private val thisActivityViewModels: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws when the fragment is detached.
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}

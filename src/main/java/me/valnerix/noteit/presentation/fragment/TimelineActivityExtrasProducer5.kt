package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras producer, falling back to the activity's default creation extras.
class TimelineActivityExtrasProducer5(private val extrasProducer: (() -> CreationExtras?)?, private val thisActivityViewModels: Fragment): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A producer that returns null also falls back, and requireActivity throws if the fragment
        // is detached.
        return (extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras)
    }
}

/*
 * Supplies view-model creation extras from the given producer, or the hosting activity's defaults
 * when no producer is set or it yields null.
 */
package me.valnerix.noteit.presentation.fragment.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisActivityViewModels: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // requireActivity throws when the fragment is not attached to an activity.
        return thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}

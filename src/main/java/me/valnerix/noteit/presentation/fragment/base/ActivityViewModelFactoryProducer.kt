/*
 * Returns the hosting activity's default view-model factory; requireActivity throws when the
 * fragment is not attached to an activity.
 */
package me.valnerix.noteit.presentation.fragment.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val thisActivityViewModels: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}

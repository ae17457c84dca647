/*
 * Returns the hosting activity's view-model store, so view models kept there are shared with the
 * activity and its other fragments.
 */
package me.valnerix.noteit.presentation.fragment.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val thisActivityViewModels: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}

/*
 * Returns the host activity's ViewModelStore at call time; requireActivity throws if the fragment
 * is detached.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer1(fragment: Fragment) : (() -> ViewModelStore) {

    private val fragment: Fragment = fragment

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

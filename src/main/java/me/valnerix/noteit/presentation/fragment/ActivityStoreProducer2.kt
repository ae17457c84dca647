/*
 * Each call yields the host activity's ViewModelStore; requireActivity throws when no activity is
 * attached.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer2(fragment: Fragment) : (() -> ViewModelStore) {

    private val fragment: Fragment = fragment

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

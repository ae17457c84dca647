/*
 * Looks up the host activity's ViewModelStore on every call; throws if the fragment is detached.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer3(fragment: Fragment) : (() -> ViewModelStore) {

    private val fragment: Fragment = fragment

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

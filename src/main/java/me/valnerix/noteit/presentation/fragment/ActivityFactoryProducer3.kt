/*
 * Each call reads the host activity's default ViewModel factory; requireActivity throws when the
 * fragment has no activity.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer3(fragment: Fragment) : (() -> ViewModelProvider.Factory) {

    private val fragment: Fragment = fragment

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

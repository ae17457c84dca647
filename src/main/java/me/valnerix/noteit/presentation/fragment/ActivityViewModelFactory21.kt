/*
 * Supplies the host activity's default ViewModelProvider.Factory rather than the fragment's own.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class ActivityViewModelFactory21(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

/*
 * Supplies the host activity's view model store, so view models kept there are shared with the
 * activity.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment

import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

import kotlin.jvm.internal.Lambda

internal class ActivityStoreSupplier16(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Throws while the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

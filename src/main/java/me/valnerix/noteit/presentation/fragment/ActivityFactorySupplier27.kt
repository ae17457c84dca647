/*
 * Supplies the host activity's default view model factory, looked up again each time it is
 * invoked.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment

import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

import kotlin.jvm.internal.Lambda

internal class ActivityFactorySupplier27(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * If the fragment is detached, requireActivity throws.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

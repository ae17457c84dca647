/*
 * Supplies view model creation extras for the fragment's host activity, preferring a producer
 * given by the caller.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment

import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0

import kotlin.jvm.internal.Lambda

internal class ActivityExtrasSupplier17(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * The activity's defaults are used only when extrasProducer is null; requireActivity throws if
     * the fragment is unattached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}

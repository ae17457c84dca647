/*
 * Supplies ViewModel creation extras: the given producer's result, or the host activity's defaults
 * when the producer is null.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.viewmodel.CreationExtras

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

class ActivityViewModelExtras20(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException if the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}

package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment

import viewmodel.CreationExtras

import callbacks.NoArgCallback

import kotlin.jvm.internal.Lambda

internal class ActivityExtrasSupplier23(
    private val extrasProducer: NoArgCallback<CreationExtras>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), NoArgCallback<CreationExtras> {
    /**
     * Without a producer, the activity's default extras are used; requireActivity throws when
     * detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}

package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras; the activity is reached only on fallback, which throws if the fragment
 * is detached.
 */
class ActivityExtrasProducer2(
    private val extrasProducer: (() -> CreationExtras)?,
    fragment: Fragment,
) : (() -> CreationExtras) {

    private val fragment: Fragment = fragment

    override fun invoke(): CreationExtras {
        // Falls back to the activity's extras when no producer is set or it yields nothing
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}

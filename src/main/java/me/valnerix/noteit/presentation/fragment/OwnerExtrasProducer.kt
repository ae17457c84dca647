/*
 * Builds CreationExtras for a ViewModel request: a supplied producer's result wins, else the
 * owner's default extras, else empty extras.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    private val ownerDelegate = ownerDelegate

    override operator fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // The owner is resolved here only when no producer was given, so the lookup is deferred
        // until needed.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // An owner without a default factory offers no extras, so creation gets an empty set.
            CreationExtras.Empty
        }
    }
}

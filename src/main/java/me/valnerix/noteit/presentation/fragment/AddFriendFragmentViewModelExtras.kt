/*
 * Acts as a zero-argument lambda that yields CreationExtras for a lazy view model lookup. The
 * owner is only resolved through its Lazy when no producer exists or the producer returns null.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

// Supplies view model creation extras: the producer's, else the owner's defaults, else empty.
class AddFriendFragmentViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producedExtras = this.extrasProducer?.invoke()
        if (producedExtras != null) {
            return producedExtras
        }

        // Owners that don't implement HasDefaultViewModelProviderFactory cast to null here, which
        // leads to Empty.
        val owner = this.ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

private class OwnerStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * The owner is resolved through the Lazy only when the store is first requested.
     */
    public override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}

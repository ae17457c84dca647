package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

private class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    /**
     * Calls the given producer on every invocation, with nothing cached here.
     */
    public override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

/*
 * Returns the ViewModelStore of the owner held by a Lazy; the owner is resolved when invoke runs,
 * not at construction.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer : () -> ViewModelStore {
    private val ownerDelegate: Lazy<ViewModelStoreOwner>

    constructor(ownerDelegate: Lazy<ViewModelStoreOwner>) {
        this.ownerDelegate = ownerDelegate
    }

    override fun invoke() = ownerDelegate.value.viewModelStore
}

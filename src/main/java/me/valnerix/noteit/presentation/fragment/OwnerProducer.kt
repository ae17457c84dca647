/*
 * Forwards each call to the wrapped owner producer, returning whatever it yields.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}

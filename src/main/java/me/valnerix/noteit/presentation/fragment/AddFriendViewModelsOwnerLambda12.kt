/*
 * Narrows the producer's result to a ViewModelStoreOwner; the cast throws if that result is null
 * or another type.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class AddFriendViewModelsOwnerLambda12(
    private val ownerProducer: () -> Any?
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}

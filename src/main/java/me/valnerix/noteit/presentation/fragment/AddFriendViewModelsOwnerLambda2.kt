/*
 * Casts whatever the producer returns to a ViewModelStoreOwner, throwing when it is null or not an
 * owner.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class AddFriendViewModelsOwnerLambda2(
    private val ownerProducer: () -> Any?
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}

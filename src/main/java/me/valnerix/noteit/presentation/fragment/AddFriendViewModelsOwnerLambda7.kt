/*
 * Turns the producer's result into a ViewModelStoreOwner by casting, which fails for null or a
 * non-owner value.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class AddFriendViewModelsOwnerLambda7(
    private val ownerProducer: () -> Any?
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}

/*
 * Pairs any declaration descriptor with a receiver type and an optional label, so the pair acts as
 * a labeled implicit receiver. The type and original value are handed to the base receiver class,
 * and the descriptor stays public for callers.
 */
package app.context

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name as Label
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ReceiverType
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue as ReceiverContext
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitContextReceiver as LabeledReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue as TypeProvider

/**
 * Like the class context, but wraps a declaration; the label may be null.
 */
class DeclarationReceiverContext(val declarationDescriptor: DeclarationDescriptor, receiverType: ReceiverType, override val context: Label?, original: TypeProvider?) : ReceiverContext(receiverType, original), LabeledReceiver {
    /**
     * Unlike the class context's debug text, this one leaves out the receiver type and shows only
     * the declaration descriptor.
     */
    override fun toString() = "Cxt { $declarationDescriptor }"
}

/*
 * Wraps a class descriptor as a labeled implicit receiver. The receiver type and optional original
 * value go to the base receiver class, and the nullable label is exposed as the context property
 * that the labeled-receiver interface requires.
 */
package app.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name as Label
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ReceiverType
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue as ReceiverContext
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitContextReceiver as LabeledReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue as TypeProvider

/**
 * The class descriptor is private and used only to build the debug text, so callers can reach the
 * receiver only through its type, original value and label.
 */
class ClassReceiverContext(private val classDescriptor: ClassDescriptor, receiverType: ReceiverType, override val context: Label?, original: TypeProvider?) : ReceiverContext(receiverType, original), LabeledReceiver {
    /**
     * Debug text shows the receiver type first, then the class descriptor.
     */
    override fun toString() = "$type: Ctx { $classDescriptor }"

}

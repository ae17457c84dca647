package app.context

import descriptors.DeclarationDescriptor
import names.Label
import types.ReceiverType

/**
 * Like the class context, but wraps a declaration; the label may be null.
 */
class DeclarationReceiverContext(val declarationDescriptor: DeclarationDescriptor, receiverType: ReceiverType, override val context: Label?, original: TypeProvider?) : ReceiverContext(receiverType, original), LabeledReceiver {
    override fun toString() = "Cxt { $declarationDescriptor }"
}

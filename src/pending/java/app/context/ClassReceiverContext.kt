package app.context

import descriptors.ClassDescriptor
import names.Label
import types.ReceiverType

class ClassReceiverContext(private val classDescriptor: ClassDescriptor, receiverType: ReceiverType, override val context: Label?, original: TypeProvider?) : ReceiverContext(receiverType, original), LabeledReceiver {
    /**
     * Debug text shows the receiver type first, then the class descriptor.
     */
    override fun toString() = "$type: Ctx { $classDescriptor }"

}

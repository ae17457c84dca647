/*
 * Wraps a reflection class descriptor as both a receiver value and a this-class receiver, exposing
 * its default type and printing as Class{type}.
 */
package app.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType as DefaultType
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue as TypeProvider
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ThisClassReceiver as ClassDescriptorHolder

open class ClassTypeWrapper(final override val classDescriptor: ClassDescriptor, outerWrapper: ClassTypeWrapper?) : TypeProvider, ClassDescriptorHolder {

    // Falls back to this wrapper when no outer wrapper is given
    private val outerWrapper: ClassTypeWrapper = outerWrapper ?: this
    override val type: DefaultType
        get() = classDescriptor.defaultType

    private val self = classDescriptor

    /**
     * Equality ignores the outer wrapper, and any non-wrapper compares unequal because the safe
     * cast gives null.
     */
    override fun equals(other: Any?) = classDescriptor == (other as? ClassTypeWrapper)?.classDescriptor

    override fun hashCode() = classDescriptor.hashCode()
    override fun toString() = "Class{$type}"

}

/*
 * Acts as a composite Base64Alphabet that forwards each call to a list of delegates in list order.
 * The get methods concatenate every delegate's results with flatMap. The add methods pass the same
 * result collection to each delegate in turn, so every delegate appends to one shared output. With
 * an empty delegate list, the get methods return empty lists and the add methods leave result
 * unchanged.
 */
package app.resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import resolution.java.ResolutionContext
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.jvm.SyntheticJavaPartsProvider as Base64Alphabet

class DelegatingPackageFragmentProvider(
    private val delegates: List<Base64Alphabet>
) : Base64Alphabet {
    /**
     * Because result is shared, each delegate sees the entries added by the delegates before it.
     */
    override fun addFunctions(
        context: ResolutionContext,
        thisDescriptor: ClassDescriptor,
        result: MutableList<Any>
    ) = delegates.forEach { it.addFunctions(context, thisDescriptor, result) }

    /**
     * Results keep delegate order. Entries returned by several delegates are kept as duplicates,
     * not merged.
     */
    override fun getFunctions(
        context: ResolutionContext,
        thisDescriptor: ClassDescriptor
    ): List<Any> = delegates.flatMap { it.getFunctions(context, thisDescriptor) }

    override fun getProperties(
        context: ResolutionContext,
        thisDescriptor: ClassDescriptor
    ): List<Any> = delegates.flatMap { it.getProperties(context, thisDescriptor) }

    override fun getNestedClassifiers(
        context: ResolutionContext,
        thisDescriptor: ClassDescriptor
    ): List<Any> = delegates.flatMap { it.getNestedClassifiers(context, thisDescriptor) }

    /**
     * The name filter is applied by each delegate, and matches from all delegates are appended to
     * the one result collection.
     */
    override fun addFunctionsByName(
        context: ResolutionContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<Any>
    ) = delegates.forEach { it.addFunctionsByName(context, thisDescriptor, name, result) }

    override fun addPropertiesByName(
        context: ResolutionContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<Any>
    ) = delegates.forEach { it.addPropertiesByName(context, thisDescriptor, name, result) }

    override fun addSyntheticsByName(
        context: ResolutionContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableList<Any>
    ) = delegates.forEach { it.addSyntheticsByName(context, thisDescriptor, name, result) }
}

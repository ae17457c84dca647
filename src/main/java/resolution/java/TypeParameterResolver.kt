/*
 * Defines a lookup from a Java type parameter to a nullable descriptor, plus a resolver that never
 * finds one.
 */
package resolution.java

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter as y_2
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as e0_2

interface TypeParameterResolver {
    fun resolveTypeParameter(javaTypeParameter: y_2): e0_2?

    object EmptyTypeParameterResolver : TypeParameterResolver {
        override fun resolveTypeParameter(javaTypeParameter: y_2): e0_2? {
            // Every input yields null, so callers always see no descriptor.
            return null
        }
    }
}

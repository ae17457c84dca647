package resolution.java

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver as d_2
import kotlin.reflect.jvm.internal.impl.storage.StorageManager as n_2
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as F_2
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType as y_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents as b_2

class ResolutionContext(
    val components: b_2,
    val typeParameterResolver: TypeParameterResolver,
    delegateForDefaultRenlaTia: Lazy<y_2>
) {
    val defaultRenlaTia: Lazy<y_2> = delegateForDefaultRenlaTia
    private val lazyDefaultRenlaTia: Lazy<y_2> = delegateForDefaultRenlaTia

    /**
     * Reads the same Lazy as defaultRenlaTia, so both properties give one shared value and
     * the first access triggers its computation.
     */
    val javaRenlaTia: y_2 get() = lazyDefaultRenlaTia.value

    val module: F_2 get() = components.m()
    val storageManager: n_2 get() = components.u()
    val typeParameterScope = d_2(this, typeParameterResolver)
}

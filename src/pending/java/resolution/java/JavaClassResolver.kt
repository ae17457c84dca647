/*
 * Adapts a descriptor resolver to the module class resolver interface by forwarding each class
 * lookup to it.
 */
package resolution.java

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as g_2
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver as c_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as e_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ModuleClassResolver as i_2

class JavaClassResolver : i_2 {
    /**
     * Must be assigned before a is first called, because reading an unset lateinit property
     * throws.
     */
    lateinit var resolver: c_2
    override fun a(javaClass: g_2): e_2? {
        return resolver.b(javaClass)
    }
}

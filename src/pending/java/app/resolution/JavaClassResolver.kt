/*
 * Finds the ClassDescriptor for a JavaClass by trying three routes in order. A class from source
 * that has a qualified name comes from the resolver cache. A nested class is looked up in the
 * inner-class scope of its recursively resolved outer class. Any other named class is found in the
 * first package fragment of its parent package. The result is null when the chosen route finds
 * nothing.
 */
package app.resolution

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment as JavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider as JavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation as LookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind as ClassOrigin
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass

class JavaClassResolver (
    val packageFragmentProvider: JavaPackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        when {
            // Source classes with a name always take this route. A null from the cache is returned
            // as is and never falls through to the package lookup.
            javaClass.fqName()!=null && javaClass.origin()== ClassOrigin.SOURCE -> {
                return javaResolverCache.findClassByFqName(javaClass.fqName()!!)
            }
            // The recursion climbs outward one class at a time until it reaches a top-level class.
            // The result is null if the outer class does not resolve or if the classifier found is
            // not a ClassDescriptor.
            javaClass.outerClass()!=null -> {
                // Nested class: look it up in the resolved outer class
                val outerClass =
                    resolveClass(javaClass.outerClass()!!)?.innerClassesScope()
                        ?.findClassifier(javaClass.name, LookupLocation.FROM_JAVA_LOADER)
                return outerClass as? ClassDescriptor
            }
            // Reached only for a top-level class without a qualified name, which no route can
            // resolve.
            javaClass.fqName()==null -> {
                return null
            }
            else -> {
                val fqName = javaClass.fqName()
                // For a.b.C the parent is a.b. Only the first fragment returned is searched, and
                // the cast throws if that fragment is not a JavaPackageFragment.
                val packageFragmentDescriptor =
                    packageFragmentProvider.getPackageFragments(fqName!!.parent())
                        .firstOrNull() as JavaPackageFragment?
                return packageFragmentDescriptor?.findClass(javaClass)

            }
        }
    }
}

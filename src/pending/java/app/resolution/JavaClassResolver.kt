package app.resolution

import resolution.cache.JavaResolverCache
import resolution.descriptors.ClassDescriptor
import resolution.fragments.JavaPackageFragment
import resolution.java.JavaPackageFragmentProvider
import resolution.lookup.LookupLocation
import resolution.structure.ClassOrigin
import resolution.structure.JavaClass

class JavaClassResolver (
    val packageFragmentProvider: JavaPackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {
    /**
     * Branch order matters. Returns null when no route below finds the class.
     */
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        when {
            // Source classes come only from the cache by fully qualified name and never reach the
            // package fragments.
            javaClass.fqName()!=null && javaClass.origin()== ClassOrigin.SOURCE -> {
                return javaResolverCache.findClassByFqName(javaClass.fqName()!!)
            }
            // Recursion walks up through the outer classes. A null at any level yields null.
            javaClass.outerClass()!=null -> {
                // Nested class: look it up in the resolved outer class
                val outerClass =
                    resolveClass(javaClass.outerClass()!!)?.innerClassesScope()
                        ?.findClassifier(javaClass.name, LookupLocation.FROM_JAVA_LOADER)
                return outerClass as? ClassDescriptor
            }
            javaClass.fqName()==null -> {
                return null
            }
            else -> {
                val fqName = javaClass.fqName()
                // Only the first fragment of the parent package is consulted.
                val packageFragmentDescriptor =
                    packageFragmentProvider.getPackageFragments(fqName!!.parent())
                        .firstOrNull() as JavaPackageFragment?
                return packageFragmentDescriptor?.findClass(javaClass)

            }
        }
    }
}

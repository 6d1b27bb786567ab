/*
 * Finds the ClassDescriptor for a JavaClass in one of three ways. Classes from source with a name
 * are looked up in the resolver cache. Nested classes are found by first resolving the outer class
 * and then searching its inner-class scope. Any other named class is found through the first
 * package fragment for its parent name.
 */
package app.resolver.scope

import app.collections.CollectionUtils
import app.resolver.cache.JavaResolverCache
import app.resolver.descriptors.ClassDescriptor
import app.resolver.lookup.LookupLocation
import app.resolver.provider.PackageFragmentProvider
import app.resolver.structure.JavaClass
import app.resolver.structure.OriginKind

class JavaClassResolver(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {

    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val classId = javaClass.fqName
        // This check comes before the nested-class branch, so nested source classes with a name
        // also go to the cache. A miss there returns null with no fallback.
        if (classId != null && javaClass.originKind === OriginKind.SOURCE) {
            return javaResolverCache.findSourceClass(classId)
        }

        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            // Nested class: look it up in the scope of the resolved outer class
            val outerClassDescriptor = resolveClass(outerClass)
            val scope = outerClassDescriptor?.innerClassesScope
            val innerClass = scope?.findClassifier(
                javaClass.name, LookupLocation.FROM_JAVA_LOADER
            )
            return if (innerClass is ClassDescriptor) {
                innerClass
            } else null
        }
        if (classId == null) return null

        val fqName = classId.parent()
        val packages = packageFragmentProvider.getPackageFragments(fqName)

        // Only the first fragment is asked; null if the provider returns none.
        return CollectionUtils.firstOrNull(packages)?.findClass(javaClass)
    }
}

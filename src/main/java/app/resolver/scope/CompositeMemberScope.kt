/*
 * Combines several MemberScope instances into one by sending each query to every inner scope in
 * list order. Lookups by name and constructor lookups add into the collection the caller passes
 * in. The name queries join each scope's list into a new one. An empty list of scopes adds nothing
 * and returns empty name lists.
 */
package app.resolver.scope

import app.collections.CollectionUtils
import app.resolver.descriptors.ClassDescriptor
import app.resolver.descriptors.ConstructorDescriptor
import app.resolver.names.Name
import kotlin.reflect.jvm.internal.impl.descriptors.h_2

class CompositeMemberScope(inner: List<MemberScope>) : MemberScope {

    private val scopes: List<MemberScope> = inner

    /**
     * Each scope adds its matches to the shared result. Nothing here removes duplicates, so a
     * function found in two scopes can appear twice.
     */
    override fun getFunctions(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<h_2>) {
        for (scope in scopes) {
            scope.getFunctions(thisDescriptor, name, result)
        }
    }

    /**
     * Names come out grouped by scope, in the order of the scopes list, with no deduplication step
     * here.
     */
    override fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name> {
        val result: MutableList<Name> = ArrayList()
        for (scope in scopes) {
            CollectionUtils.addAll(result, scope.getFunctionNames(thisDescriptor))
        }

        return result
    }

    /**
     * Constructors from all scopes go into one list, in scope order.
     */
    override fun getConstructors(thisDescriptor: ClassDescriptor, result: MutableList<ConstructorDescriptor>) {
        for (scope in scopes) {
            scope.getConstructors(thisDescriptor, result)
        }
    }

    override fun getVariables(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<h_2>) {
        for (scope in scopes) {
            scope.getVariables(thisDescriptor, name, result)
        }
    }

    override fun getVariableNames(thisDescriptor: ClassDescriptor): List<Name> {
        val result: MutableList<Name> = ArrayList()
        for (scope in scopes) {
            CollectionUtils.addAll(result, scope.getVariableNames(thisDescriptor))
        }
        return result
    }

}

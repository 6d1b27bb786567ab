/*
 * Holds one class's member lookups for a given class descriptor. Function, variable and
 * constructor lookups append into a collection the caller owns, so results from several scopes can
 * pile up in one place. Name queries return a list instead.
 */
package app.resolver.scope

import app.collections.CollectionUtils
import app.resolver.descriptors.ClassDescriptor
import app.resolver.descriptors.ConstructorDescriptor
import app.resolver.names.Name
import kotlin.reflect.jvm.internal.impl.descriptors.h_2

interface MemberScope {

    fun getFunctions(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<h_2>)

    fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name>

    fun getConstructors(thisDescriptor: ClassDescriptor, result: MutableList<ConstructorDescriptor>)

    fun getVariables(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<h_2>)

    fun getVariableNames(thisDescriptor: ClassDescriptor): List<Name>

    /**
     * A composite with no inner scopes, so every lookup adds nothing and both name queries return
     * an empty list.
     */
    companion object EmptyScopeHolder {
        val empty = CompositeMemberScope(CollectionUtils.emptyList())
    }
}

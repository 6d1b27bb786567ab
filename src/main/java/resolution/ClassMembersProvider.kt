/*
 * Declares the per-class lookups a member source answers for a class descriptor: functions
 * matching a name, constructors, sealed subclasses and nested classifiers. It also supplies a
 * shared object that answers each of these lookups with an empty list.
 */
package resolution

import hf.d0_2
import qe.f_2
import rd.b_2
import rd.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.h_2

interface ClassMembersProvider {
    fun getFunctions(name: f_2, classDescriptor: c_2): Collection<h_2>

    fun getConstructors(classDescriptor: c_2): Collection<d0_2>

    fun getSealedSubclasses(classDescriptor: c_2): Collection<b_2>

    fun getNestedClassifiers(classDescriptor: c_2): Collection<f_2>

    /**
     * Serves as a default when no members should be reported, because each method ignores its
     * arguments and returns emptyList().
     */
    object EmptyClassMembers : ClassMembersProvider {

        override fun getFunctions(name: f_2, classDescriptor: c_2): Collection<h_2> {
            return emptyList()
        }

        override fun getConstructors(classDescriptor: c_2): Collection<d0_2> {
            return emptyList()
        }

        override fun getSealedSubclasses(classDescriptor: c_2): Collection<b_2> {
            return emptyList()
        }

        override fun getNestedClassifiers(classDescriptor: c_2): Collection<f_2> {
            return emptyList()
        }
    }
}

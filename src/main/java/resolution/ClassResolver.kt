/*
 * Declares class lookup by id, listing of a package's classes, and name-presence checks.
 */
package resolution

import qe.b_2
import qe.f_2

interface ClassResolver {
    fun resolveClass(classId: b_2): rd.c_2?
    fun getPackageClasses(packageFqName: qe.c_2): Collection<rd.c_2>
    fun containsName(packageFqName: qe.c_2, name: f_2): Boolean
}

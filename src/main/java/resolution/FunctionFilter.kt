/*
 * Decides, per class, whether a function descriptor is kept, with one filter that keeps everything
 * and one that rejects functions through an annotation check.
 */
package resolution

import rd.c_2
import resolution.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.h_2

interface FunctionFilter {
    fun accept(classDescriptor: c_2, functionDescriptor: h_2): Boolean

    object AllowAllFilter : FunctionFilter {

        override fun accept(classDescriptor: c_2, functionDescriptor: h_2): Boolean {
            return true
        }
    }

    object AnnotationExcludingFilter : FunctionFilter {

        override fun accept(classDescriptor: c_2, functionDescriptor: h_2): Boolean {
            // Accepts the function only when the M check on its annotations with d_2.a() returns
            // false.
            return !functionDescriptor.annotations.M(d_2.a())
        }
    }
}

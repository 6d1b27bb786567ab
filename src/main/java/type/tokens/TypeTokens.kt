/*
 * Exposes one shared anonymous a_2.a_3 subclass instance, typed with Any, statically.
 */
package type.tokens

import kotlin.reflect.jvm.internal.impl.descriptors.a_2

object TypeTokens {

    @JvmStatic
    val typeToken = object : a_2.a_3<Any>() {}

}

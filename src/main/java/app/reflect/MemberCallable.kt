/*
 * Describes a reflective wrapper around a Member that is invoked with an argument array and
 * reports its parameter and return types. CallableArgumentChecker guards such calls by comparing
 * the argument count with CallableArity.count.
 */
package app.reflect

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface MemberCallable<M : Member> {
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?
    val parameterTypes: List<Type>
    val member: M
    val returnType: Type

    class CallableArgumentChecker {
        companion object {
            /**
             * require throws IllegalArgumentException on a mismatch; for example, a callable of
             * arity 2 given 3 arguments fails with "Callable expects 2 arguments, but 3 were
             * provided."
             */
            fun <M : Member> checkArgumentCount(callable: MemberCallable<out M>, args: Array<Any?>) {
                require(
                    CallableArity.count(
                        callable
                    ) == args.size
                ) { "Callable expects " + CallableArity.count(callable) + " arguments, but " + args.size + " were provided." }
            }
        }
    }
}

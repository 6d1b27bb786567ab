/*
 * Attaches one throwable to another as suppressed, using reflection to call
 * Throwable.addSuppressed. The method is looked up once, when the nested lookup class is first
 * initialized. If the method isn't found, addSuppressed does nothing.
 */
package app.errors

import java.lang.reflect.Method

open class ThrowableSuppressor {
    fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodLookup.addSuppressedMethod?.invoke(cause, exception)
    }

    private class SuppressedMethodLookup {
        companion object {
            @JvmField
            val addSuppressedMethod: Method?

            init {
                val throwableMethods = Throwable::class.java.methods
                addSuppressedMethod = throwableMethods.find {
                    it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
                }
                throwableMethods.find { it.name == "getSuppressed" }
            }
        }
    }
}

/*
 * Pairs a KotlinType with a flag that says whether that type is nullable.
 */
package app.reflect.descriptors

import types.KotlinType

class TypeWithNullability(
        val type: KotlinType,
        val nullable: Boolean
)

/*
 * A serializable singleton read-only map that never holds entries. Every query reports absence,
 * and each key, value and entry view is empty.
 */
package app.collections

import java.io.Serializable

private object EmptyMap : Map<Any?, Nothing>, Serializable {
    private const val serialVersionUID: Long = 8246714829545688274L

    /**
     * Makes deserialization return this same singleton rather than a new copy.
     */
    private fun readResolve(): Any = EmptyMap

    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun containsKey(key: Any?): Boolean = false
    override fun containsValue(value: Nothing): Boolean = false
    override fun get(key: Any?): Nothing? = null
    override val entries: Set<Map.Entry<Any?, Nothing>> get() = emptySet()
    override val keys: Set<Any?> get() = emptySet()
    override val values: Collection<Nothing> get() = emptyList()

    /**
     * Equal to any empty Map whatever its type; a hash of 0 matches the Map rule that the hash is
     * the sum of the entry hashes.
     */
    override fun equals(other: Any?): Boolean = other is Map<*,*> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"
}

/*
 * Map with a lookup whose return type is V, unlike get's nullable V?.
 */
package app.collections

interface ValueLookupMap<K, V> : Map<K, V> {
    fun lookup(key: K): V
}

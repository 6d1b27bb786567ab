/*
 * AbstractList base whose subclasses must implement both size and removeAt.
 */
package app.collections

import java.util.AbstractList

internal abstract class SizedList<E> protected constructor() : AbstractList<E>() {

    abstract override fun removeAt(index: Int): E

    abstract override val size: Int
}

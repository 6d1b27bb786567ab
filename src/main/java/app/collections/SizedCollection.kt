/*
 * AbstractCollection base whose subclasses must supply size themselves.
 */
package app.collections

import java.util.AbstractCollection

internal abstract class SizedCollection<E> protected constructor() : AbstractCollection<E>() {
    abstract override val size: Int
}

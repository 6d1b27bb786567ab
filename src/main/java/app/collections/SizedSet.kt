/*
 * AbstractSet base whose subclasses must supply size themselves.
 */
package app.collections

import java.util.AbstractSet

internal abstract class SizedSet<E> protected constructor() : AbstractSet<E>() {
    abstract override val size: Int
}

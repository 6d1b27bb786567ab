package app.reflect.descriptors

import annotations.DeclarationDescriptor

/**
 * Provides retrieval of getter default implementation state
 */
interface GetterDescriptor : DeclarationDescriptor {

    /**
     * True when the getter uses the default implementation rather than a custom body.
     */
    val hasDefaultGetter: Boolean

}

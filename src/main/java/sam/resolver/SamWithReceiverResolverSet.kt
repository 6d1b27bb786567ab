/*
 * A resolver set that keeps the given resolvers and calls the storage manager's createCache when
 * it is built.
 */
package sam.resolver

import storage.StorageManager

class SamWithReceiverResolverSet(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<Any>
) : SamResolver {

    private val samWithReceiverResolvers = samWithReceiverResolvers

    init {
        storageManager.createCache()
    }
}

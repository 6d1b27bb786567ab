package io.support;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class coordinates the caching of suppressed exceptions, keyed weakly by the
 * exception they are suppressed in.
 */
final class SuppressedExceptionCache {

    // We use reference queues to keep track of
    // garbage-collected exceptions. Each time that getSuppressedList is called,
    // we first remove all the entries in the map that correspond to
    // previously garbage-collected keys.
    private final ConcurrentHashMap<WeakThrowableRef, List<Throwable>> suppressedMap
            = new ConcurrentHashMap<WeakThrowableRef, List<Throwable>>(
            16, 0.75f, 10);

    /**
     * Only the map keys are registered with this queue, so only they are reported once their
     * throwable is collected.
     */
    private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<Throwable>();

    /**
     * Get the cached list of the suppressed exceptions for throwable t. If it is not
     * present in the cache, an empty list is created, cached and returned.
     */
    public final List<Throwable> getSuppressedList(Throwable t, boolean createIfMissing) {
        // check to see if we can free up any entries.
        Reference<? extends Throwable> referenceFromQueue;
        // Drains collected keys first so dead entries do not accumulate. Removal finds them
        // because a polled reference is the very key object stored in the map.
        while ((referenceFromQueue = referenceQueue.poll()) != null) {
            suppressedMap.remove(referenceFromQueue);
        }

        // Lookup key without a queue: it is dropped after the call and must never be enqueued.
        WeakThrowableRef weakT = new WeakThrowableRef(t, null);

        List<Throwable> olderList = suppressedMap.get(weakT);
        if (olderList == null) {
            // Vector, so additions from several threads are synchronized.
            Vector<Throwable> newList = new Vector<Throwable>(2);
            // putIfAbsent settles races: if another thread stored a list first, that list is
            // returned and ours is dropped.
            olderList = suppressedMap.putIfAbsent(
                    new WeakThrowableRef(t, referenceQueue), newList);
            return olderList == null ? newList : olderList;
        } else {
            return olderList;
        }
    }
}

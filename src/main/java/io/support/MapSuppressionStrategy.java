/*
 * Records suppressed throwables by appending each one to a per-throwable list held in
 * SuppressedExceptionCache.
 */
package io.support;

import java.util.List;

/**
 * Suppression strategy that records suppressed throwables in a weakly keyed cache.
 */
final class MapSuppressionStrategy extends SuppressionStrategy {

    private final SuppressedExceptionCache cache = new SuppressedExceptionCache();

    @Override
    public final void addSuppressed(Throwable t, Throwable suppressed) {
        // Compared by identity, so passing the same object throws with it as the cause. Adding the
        // same different throwable twice appends it twice.
        if (suppressed == t) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        boolean alwaysTrue = true;
        // The cache creates and stores an empty list the first time t is seen, so this never gets
        // null.
        List<Throwable> suppressedList = cache.getSuppressedList(t, alwaysTrue);
        suppressedList.add(suppressed);
    }
}

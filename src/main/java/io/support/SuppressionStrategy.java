package io.support;

/**
 * Encapsulation of a strategy by which throwables can have other Throwables suppressed.
 */
abstract class SuppressionStrategy {

    /**
     * Records that suppressed was suppressed while handling t; implementations may discard it.
     */
    public abstract void addSuppressed(Throwable t, Throwable suppressed);
}

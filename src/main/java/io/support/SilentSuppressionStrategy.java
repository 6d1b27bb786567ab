package io.support;

/**
 * Strategy that ignores suppressed throwables.
 */
final class SilentSuppressionStrategy extends SuppressionStrategy {

    /**
     * Discards the pair, so suppressed throwables are lost.
     */
    @Override
    public final void addSuppressed(Throwable t, Throwable suppressed) {
    }
}

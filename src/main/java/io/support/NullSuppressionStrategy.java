/*
 * Suppression strategy that drops every suppressed throwable, even a throwable suppressing itself,
 * without any check.
 */
package io.support;

final class NullSuppressionStrategy extends SuppressionStrategy {

    @Override
    public final void addSuppressed(Throwable t, Throwable suppressed) {
        // intentional no-op
    }
}

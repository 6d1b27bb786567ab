package io.support;

/**
 * Holds the current suppressor, which starts out as a no-op instance.
 */
public final class SuppressorHolder {

    private static final Suppressor NO_OP = new NullSuppressor(null);

    /**
     * Volatile, so every thread reads the most recently published instance.
     */
    private static volatile Suppressor suppressor = NO_OP;

    public static Suppressor getSuppressor() {
        return suppressor;
    }
}

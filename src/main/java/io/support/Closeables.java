/*
 * Closes an InputStream without letting an IOException escape, logging it at WARNING instead.
 */
package io.support;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Utility methods for closing streams.
 */
public final class Closeables {

    static final Logger logger
            = Logger.getLogger(Closeables.class.getName());

    private Closeables() {
    }

    /**
     * A null stream is skipped. Only IOException is caught, so a runtime exception from close
     * still reaches the caller.
     */
    public static void closeQuietly(@NullableDecl InputStream inputStream) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            // The fixed source class and method names are what the log record reports, whatever
            // the real caller.
            logger.logp(Level.WARNING, "com.google.common.io.Closeables", "close",
                    "IOException thrown while closing Closeable.", e);
        }
    }
}
